/*
 * Keeps the current SeldeVoStateModel in a field, publishes it through stateLiveData, and sends
 * PaymentResult values through a SingleLiveEvent. The nested factory supplies the one use case to
 * each instance.
 */
package app.seldevo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.livedata.SingleLiveEvent;

import app.payment.PaymentResult;

import kotlin.jvm.internal.Intrinsics;

public final class SeldeVoViewModel extends ViewModel {
    public final SingleLiveEvent<PaymentResult> events;
    public final SeldeVoUseCase seldeVoUseCase;
    public final MutableLiveData<SeldeVoStateModel> stateLiveData;
    public SeldeVoStateModel state;
    /**
     * Null until a caller sets it; nothing here assigns it.
     */
    public String cardNumber;

    public SeldeVoViewModel(SeldeVoUseCase seldeVoUseCase) {
        Intrinsics.checkNotNullParameter(seldeVoUseCase, "seldeVoUseCase");
        this.seldeVoUseCase = seldeVoUseCase;
        this.state = new SeldeVoStateModel();
        // Seeding the LiveData with the same state object means an observer gets the initial state
        // as soon as it subscribes, without any post.
        this.stateLiveData = new MutableLiveData<>(this.state);
        this.events = new SingleLiveEvent<>();
    }

    public static final class SeldeVoViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        public final SeldeVoUseCase seldeVoUseCase;

        public SeldeVoViewModelFactory(SeldeVoUseCase seldeVoUseCase) {
            super();
            this.seldeVoUseCase = seldeVoUseCase;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // Ignores modelClass and always builds a SeldeVoViewModel around the one shared use
            // case.
            return (T)(new SeldeVoViewModel(this.seldeVoUseCase));
        }
    }
}
