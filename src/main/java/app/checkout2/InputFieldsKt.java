/*
 * Installs a key listener on an edit text. When the listener fires, it expands a collapse view and
 * then moves focus to another input field.
 */
package app.checkout2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melrovio.il.screens.cart.ui.CollapseView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InputFieldsKt {

    /**
     * Only the receiver gets the listener. collapseView, til and et are captured by the action and
     * used when the key listener fires.
     */
    public static final void attachKeyListener(TextInputEditText textInputEditText, CollapseView collapseView, TextInputLayout textInputLayout, TextInputEditText textInputEditText2) {
        Intrinsics.checkNotNullParameter(textInputEditText, "<this>");
        Intrinsics.checkNotNullParameter(collapseView, "collapseView");
        Intrinsics.checkNotNullParameter(textInputLayout, "til");
        Intrinsics.checkNotNullParameter(textInputEditText2, "et");
        final class AttachKeyAction extends Lambda<Unit> implements Function0<Unit> {

            public AttachKeyAction() {
                super(0);
            }

            @Override // y8.Function0
            public final Unit invoke() {
                TextInputEditText textInputEditText3 = textInputEditText2;
                CollapseView collapseView2 = collapseView;
                TextInputLayout textInputLayout2 = textInputLayout;
                Intrinsics.checkNotNullParameter(textInputEditText3, "<this>");
                Intrinsics.checkNotNullParameter(collapseView2, "collapseView");
                Intrinsics.checkNotNullParameter(textInputLayout2, "til");
                // The view is expanded first so the target field is shown before focus is
                // requested.
                collapseView2.setCollapsed(false);
                // The focus request is posted to the field's queue rather than run now. It
                // therefore executes on a later UI-thread pass, after the expansion call has
                // returned.
                textInputEditText3.post(new RequestFocusRunnable(textInputLayout2, textInputEditText3));
                return Unit.INSTANCE;
            }
        }
        textInputEditText.setOnKeyListener(new EnterKeyListener(new AttachKeyAction()));
    }
}
