/*
 * Animation listener for a BannerView that, when an animation ends, schedules a ViewRunnable built
 * from the banner and code 4 to run after the banner's displayDuration. Start and repeat events
 * only check that their argument is non-null.
 */
package app.banner;

import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

import runnables.ViewRunnable;

public final class AnimationEndRestartListener implements Animation.AnimationListener {
   public final BannerView view;

   public AnimationEndRestartListener(BannerView view) {
      this.view = view;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      BannerView bannerView = this.view;
      // postDelayed takes displayDuration as milliseconds, read at the moment the animation ends.
      bannerView.postDelayed(new ViewRunnable(bannerView, 4), bannerView.displayDuration);
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
   }

   @Override
   public final void onAnimationStart(Animation animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
   }
}
