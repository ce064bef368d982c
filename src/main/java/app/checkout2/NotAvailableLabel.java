/*
 * List item whose text resource is fixed to R.string.notAvailable for every instance.
 */
package app.checkout2;

import app.decoration.DiffItem;
import com.melrovio.il.R;

public final class NotAvailableLabel implements DiffItem {

    public final int textResId;

    public NotAvailableLabel() {
        int resId = R.string.notAvailable;
        this.textResId = resId;
    }
}
