/*
 * Callback that publishes each non-null Outcome it receives to the view model's favoriteState, so
 * observers of that state see every result passed in.
 */
package app.favorites;

import app.checkout.Outcome;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProductUpdateAction extends Lambda<Unit> implements Function1<Outcome, Unit> {
    public final FavoritesViewModel viewModel;

    public ProductUpdateAction(FavoritesViewModel favoritesViewModel) {
        super(1);
        this.viewModel = favoritesViewModel;
    }

    @Override
    public final Unit invoke(Outcome outcome) {
        Intrinsics.checkNotNullParameter(outcome, "it");
        this.viewModel.favoriteState.setValue(outcome);
        return Unit.INSTANCE;
    }
}
