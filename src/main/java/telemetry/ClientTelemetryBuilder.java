/*
 * Factory that the API uses to create its service client when connecting; it hands the context,
 * looper, settings, options and callbacks to ClientTelemetryServiceClient.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class ClientTelemetryBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // The options object must be a TelemetryLoggingOptions; any other type fails here with
        // ClassCastException.
        TelemetryLoggingOptions options = (TelemetryLoggingOptions) obj;
        // Each call creates a new client, and the options become that client's source for the
        // extra service-request arguments.
        return new ClientTelemetryServiceClient(context, looper, clientSettings, options, connectionCallbacks, connectionFailedListener);
    }
}
