/*
 * Runs commands on a Looper's thread by posting them to a Handler, on the main looper by default
 * (mode 1) or on a given one (mode 0).
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;


import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    public MainThreadExecutor() {
        this.mode = 1;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public MainThreadExecutor(Looper looper) {
        this.mode = 0;
        this.handler = new Handler(looper);
    }

    @Override
    public void execute(Runnable command) {
        // post returns false if the looper is quitting, and the command is then dropped silently.
        handler.post(command);
    }
}
