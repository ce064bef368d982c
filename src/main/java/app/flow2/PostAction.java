package app.flow2;

import app.map.pickup.PickUpMapController;

/**
 * A deferred step posted to a view's message queue, chosen by kind. Kind 2: the user location
 * layer has shown its placemark, so the map moves to the user's position.
 */
public final class PostAction implements Runnable {
    public final Object target;
    public final int kind;

    public PostAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                ((PickUpMapController) this.target).moveToUserLocation();
                return;
        }
    }
}
