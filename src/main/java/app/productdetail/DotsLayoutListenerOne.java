/*
 * Layout-change listener that holds a key view, its container, a value view and a dots view, and
 * on every layout pass calls ViewExtensions.placeDotsBetweenKeyAndValue with all four, so the dots
 * follow size changes of the key or value.
 */
package app.productdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ui.ViewExtensions;
import kotlin.jvm.internal.Intrinsics;

/**
 * Places the dots between key and value again whenever the layout changes.
 */
public final class DotsLayoutListenerOne implements View.OnLayoutChangeListener {
   public final TextView key;
   public final ViewGroup container;
   public final TextView value;
   public final View dots;

   public DotsLayoutListenerOne(TextView key, ViewGroup container, TextView value, View dots) {
      this.key = key;
      this.container = container;
      this.value = value;
      this.dots = dots;
   }

   /**
    * The new and old bounds are ignored: placement is recomputed from the views on each call, even
    * when nothing moved.
    */
   @Override
   public final void onLayoutChange(
      View v,
      int left,
      int top,
      int right,
      int bottom,
      int oldLeft,
      int oldTop,
      int oldRight,
      int oldBottom
   ) {
      TextView key = this.key;
      ViewGroup container = this.container;
      TextView value = this.value;
      View dots = this.dots;
      // Each of the four views is checked for null first, so a missing view throws before any
      // placement is done.
      Intrinsics.checkNotNullParameter(key, "$key");
      Intrinsics.checkNotNullParameter(container, "$this_placeDotsBetweenKeyAndValue");
      Intrinsics.checkNotNullParameter(value, "$value");
      Intrinsics.checkNotNullParameter(dots, "$dots");
      ViewExtensions.placeDotsBetweenKeyAndValue(key, container, value, dots);
   }
}
