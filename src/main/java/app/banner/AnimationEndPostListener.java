/*
 * Animation listener for a BannerView that acts only when an animation ends, posting a
 * PostRunnable built from the banner and code 1 to the banner's message queue. Start and repeat
 * events only check that their argument is non-null.
 */
package app.banner;

import android.view.View;
import android.view.animation.Animation;

import flow.PostRunnable;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndPostListener implements Animation.AnimationListener {
   public final BannerView view;

   public AnimationEndPostListener(BannerView view) {
      this.view = view;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      Intrinsics.checkNotNullParameter(animation, "animation");
      View bannerView = this.view;
      // A null banner throws NullPointerException here, before anything is posted.
      Objects.requireNonNull(bannerView);
      bannerView.post(new PostRunnable(bannerView, 1));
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
