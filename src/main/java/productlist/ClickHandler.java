/*
 * Click listener whose behavior depends on kind, holding three untyped arguments that each branch
 * casts for itself. With kind 0, it passes a product card tap to the listener, together with the
 * holder's current adapter position. With any other kind, it closes a dialog, hides the keyboard
 * and hands the typed text to a callback. The argument order must match the branch: listener,
 * model, holder for kind 0; dialog, binding, callback otherwise.
 */
package productlist;

import android.content.DialogInterface;
import android.view.View;

import app.util.CommonUtilsKt;

import com.google.android.material.textfield.TextInputEditText;

import ui.binding.ItemCardBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: only 0 is special, and every other value takes the dialog
     * branch.
     */
    public final int kind;

    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ProductAdapter.ProductListener listener = (ProductAdapter.ProductListener) this.arg1;
                ListItem.ProductModel model = (ListItem.ProductModel) this.arg2;
                ProductAdapter.ProductViewHolder holder = (ProductAdapter.ProductViewHolder) this.arg3;
                Intrinsics.checkNotNullParameter(model, "$model");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // A null listener makes the tap a no-op, but model and holder must be non-null or
                // the checks above throw.
                if (listener != null) {
                    listener.onProductClick(model.product, holder.getAdapterPosition());
                }
                break;
            }
            default: {
                DialogInterface dialog = (DialogInterface) this.arg1;
                ItemCardBinding dialogVb = (ItemCardBinding) this.arg2;
                Function1<? super String, Unit> onEnter = (Function1) this.arg3;
                Intrinsics.checkNotNullParameter(dialogVb, "$dialogVb");
                Intrinsics.checkNotNullParameter(onEnter, "$onEnter");
                // The dialog is dismissed and the keyboard hidden before onEnter runs, so the
                // callback always sees a closed dialog.
                dialog.dismiss();
                TextInputEditText textInputEditText = (TextInputEditText) dialogVb.secondView;
                Intrinsics.checkNotNullExpressionValue(textInputEditText, "dialogVb.captchaInput");
                CommonUtilsKt.hideKeyboard(textInputEditText);
                onEnter.invoke(String.valueOf(((TextInputEditText) dialogVb.secondView).getText()));
                break;
            }
        }
    }

    public ClickHandler(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }
}
