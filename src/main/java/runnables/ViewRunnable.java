package runnables;

import app.banner.BannerView;

/**
 * A delayed step of a view's own animation; kind picks the step. 4: a banner that has been shown
 * for its display time starts its hide animation.
 */
public final class ViewRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ViewRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                BannerView bannerView = (BannerView) this.target;
                bannerView.startAnimation(bannerView.hideAnimation);
                return;
            }
            default:
                return;
        }
    }
}
