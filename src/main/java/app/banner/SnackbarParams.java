/*
 * Immutable value holder for a snackbar's message, icon, colors, display duration and vertical
 * placement. Its equals, hashCode and toString cover all ten fields. Values come from a masked
 * constructor in which each set bit swaps an argument for its default. Action text, action
 * listener and action color are always null or 0, because no constructor accepts them.
 */
package app.banner;

import java.time.Duration;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SnackbarParams {
   public final int actionColor;
   public final String action;
   public final int backgroundColor;
   public final Duration duration;
   /**
    * Nullable, unlike the color ints, which fall back to 0.
    */
   public final Integer iconResId;
   public final int iconColor;
   public final LayoutGravity layoutGravity;
   public final Function0<Unit> onActionClickListener;
   public final String message;
   public final int messageColor;

   /**
    * 1023 sets every bit from 1 to 512, so all arguments are replaced: message and icon become
    * null, colors 0, duration two seconds and gravity TOP.
    */
   public SnackbarParams() {
      this((String)null, (Integer)null, 0, 0, 0, (Duration)null, 1023);
   }

   // Each set bit of the mask replaces the matching argument with its default value.
   public SnackbarParams(String message, Integer iconResId, int backgroundColor, int iconColor, int messageColor, Duration duration, int mask) {
      // Bits 2, 4 and 128 are never tested, so setting them changes nothing. For example, mask 264
      // (8 plus 256) keeps the message and colors from the arguments, drops iconResId and uses two
      // seconds.
      if ((mask & 1) != 0) {
         message = null;
      }

      if ((mask & 8) != 0) {
         iconResId = null;
      }

      if ((mask & 16) != 0) {
         backgroundColor = 0;
      }

      if ((mask & 32) != 0) {
         iconColor = 0;
      }

      if ((mask & 64) != 0) {
         messageColor = 0;
      }

      // When bit 256 is clear, the caller's duration is used as given and must be non-null, or the
      // check below throws NullPointerException.
      if ((mask & 256) != 0) {
         duration = Duration.ofSeconds(2L);
         Intrinsics.checkNotNullExpressionValue(duration, "ofSeconds(2)");
      }

      LayoutGravity layoutGravity;
      // Bit 512 is the only source of a gravity, and it always yields TOP.
      if ((mask & 512) != 0) {
         layoutGravity = LayoutGravity.TOP;
      } else {
         layoutGravity = null;
      }

      Intrinsics.checkNotNullParameter(duration, "duration");
      Intrinsics.checkNotNullParameter(layoutGravity, "layoutGravity");
      this.message = message;
      this.action = null;
      this.onActionClickListener = null;
      this.iconResId = iconResId;
      this.backgroundColor = backgroundColor;
      this.iconColor = iconColor;
      this.messageColor = messageColor;
      this.actionColor = 0;
      this.duration = duration;
      this.layoutGravity = layoutGravity;
   }

   @Override
   public final boolean equals(Object other) {
      // Fields are compared in declaration order. The listener is compared with equals, so two
      // params match only if they hold equal function objects.
      if (this == other) {
         return true;
      } else if (!(other instanceof SnackbarParams)) {
         return false;
      } else {
         SnackbarParams params = (SnackbarParams)other;
         if (!Intrinsics.areEqual(this.message, params.message)) {
            return false;
         } else if (!Intrinsics.areEqual(this.action, params.action)) {
            return false;
         } else if (!Intrinsics.areEqual(this.onActionClickListener, params.onActionClickListener)) {
            return false;
         } else if (!Intrinsics.areEqual(this.iconResId, params.iconResId)) {
            return false;
         } else if (this.backgroundColor != params.backgroundColor) {
            return false;
         } else if (this.iconColor != params.iconColor) {
            return false;
         } else if (this.messageColor != params.messageColor) {
            return false;
         } else if (this.actionColor != params.actionColor) {
            return false;
         } else if (!Intrinsics.areEqual(this.duration, params.duration)) {
            return false;
         } else {
            // Enum constants are singletons, so a reference comparison is enough.
            return this.layoutGravity == params.layoutGravity;
         }
      }
   }

   @Override
   public final int hashCode() {
      String message = this.message;
      int messageHash = message == null ? 0 : message.hashCode();

      String action = this.action;
      int actionHash = action == null ? 0 : action.hashCode();

      Function0<Unit> listener = this.onActionClickListener;
      int listenerHash = listener == null ? 0 : listener.hashCode();

      Integer iconResId = this.iconResId;
      int iconResIdHash = iconResId != null ? iconResId.hashCode() : 0;

      // Folds the fields with multiplier 31 in the same order equals uses. Null references
      // contribute 0, and the color ints enter as their own values.
      int result = ((((((((messageHash * 31 + actionHash) * 31 + listenerHash) * 31 + iconResIdHash) * 31 + this.backgroundColor) * 31 + this.iconColor) * 31 + this.messageColor) * 31 + this.actionColor) * 31 + this.duration.hashCode()) * 31;
      // layoutGravity and duration are dereferenced directly, and the constructor has already
      // checked both for null.
      return this.layoutGravity.hashCode() + result;
   }

   @Override
   public final String toString() {
      // The output is labelled Params, not the class name.
      return "Params(message=" + this.message + ", action=" + this.action + ", onActionClickListener=" + this.onActionClickListener + ", iconResId=" + this.iconResId + ", backgroundColor=" + this.backgroundColor + ", iconColor=" + this.iconColor + ", messageColor=" + this.messageColor + ", actionColor=" + this.actionColor + ", duration=" + this.duration + ", layoutGravity=" + this.layoutGravity + ')';
   }
}
