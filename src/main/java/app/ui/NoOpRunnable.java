/*
 * Stateless Runnable whose run does nothing; INSTANCE offers one shared instance.
 */
package app.ui;

public final class NoOpRunnable implements Runnable {
	public static final NoOpRunnable INSTANCE = new NoOpRunnable();
	@Override
	public void run() {
		// Intentionally does nothing.
	}
}
