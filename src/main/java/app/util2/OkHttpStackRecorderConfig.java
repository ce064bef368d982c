/*
 * Reads one system property once, at class initialization, into stackRecorderEnabled: unset, empty
 * or "off" give false, and "on" gives true.
 */
package app.util2;

public final class OkHttpStackRecorderConfig {
    public static final boolean stackRecorderEnabled;

    static {
        String property = System.getProperty("com.melrovio.coroutines.okhttp.stackrecorder");
        boolean enabled;
        if (property == null) {
            enabled = false;
        } else {
            switch (property) {
                case "":
                case "off":
                    enabled = false;
                    break;
                case "on":
                    enabled = true;
                    break;
                // Matching is case-sensitive, so "ON" lands here; an IllegalStateException thrown
                // in a static initializer surfaces as ExceptionInInitializerError on first use of
                // the class.
                default:
                    String message = "System property 'com.melrovio.coroutines.okhttp.stackrecorder' has unrecognized value '" + System.getProperty("com.melrovio.coroutines.okhttp.stackrecorder") + '\'';
                    throw new IllegalStateException(message.toString());
            }
        }

        stackRecorderEnabled = enabled;
    }
}
