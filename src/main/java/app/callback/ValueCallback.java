/*
 * Callback interface whose single method receives one value typed as plain Object.
 */
package app.callback;

public interface ValueCallback<S> {
	public abstract void accept(Object value);
}
