/*
 * Text watcher that calls requestLayout on the given TextView after each text change, so the view
 * is measured and laid out again; the before and during callbacks are left empty.
 */
package app.productdetail;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class RequestLayoutTextWatcherTwo implements TextWatcher {
   public final TextView view;

   public RequestLayoutTextWatcherTwo(TextView view) {
      this.view = view;
   }

   @Override
   public final void afterTextChanged(Editable s) {
      view.requestLayout();
   }

   @Override
   public final void beforeTextChanged(
      CharSequence s,
      int start,
      int count,
      int after
   ) {
   }

   @Override
   public final void onTextChanged(
      CharSequence s,
      int start,
      int before,
      int count
   ) {
   }

}
