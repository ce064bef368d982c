package app.signin;

import android.view.MotionEvent;
import android.view.View;

public final class NoScrollTouchListener implements View.OnTouchListener {
    public static final NoScrollTouchListener INSTANCE = new NoScrollTouchListener();

    // Consumes move events so the captcha page cannot be scrolled.
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Taps and all other actions return false, so they still reach the WebView.
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
