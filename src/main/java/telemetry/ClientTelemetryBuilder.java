package telemetry;

import android.content.Context;
import android.os.Looper;

import app.api.Api;
import app.api.internal.ConnectionCallbacks;
import app.api.internal.ConnectionFailedListener;
import app.di2.ClientSettings;
import app.di2.TelemetryOptions;

public final class ClientTelemetryBuilder extends Api.ClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        // The options object must be a TelemetryOptions; any other type fails here with
        // ClassCastException.
        TelemetryOptions options = (TelemetryOptions) obj;
        return new ClientTelemetryServiceClient(context, looper, clientSettings, options, connectionCallbacks, connectionFailedListener);
    }
}
