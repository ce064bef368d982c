/*
 * Exposes a client telemetry API through the GoogleApi framework. The static block registers the
 * API name with its client builder and key, and fetchTelemetryData sends a TelemetryData record to
 * the remote service and returns the resulting task.
 */
package telemetry;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import app.binder.ClientFeatures;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;

public final class ClientTelemetryApi extends GoogleApi<TelemetryLoggingOptions> {
    public static final ClientTelemetryBuilder CLIENT_BUILDER;
    public static final Api<TelemetryLoggingOptions> API;

    static {
        // This single static key identifies the API's client to the framework for every instance.
        Api.ClientKey clientKey = new Api.ClientKey<>();
        CLIENT_BUILDER = new ClientTelemetryBuilder();
        API = new Api<>("ClientTelemetry.API", CLIENT_BUILDER, clientKey);
    }

    public ClientTelemetryApi(Context context) {
        super(context, null, API, TelemetryLoggingOptions.zaa, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public final Task fetchTelemetryData(TelemetryData telemetryData) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(new Feature[]{ClientFeatures.TELEMETRY});
        // The call requires the telemetry feature on the service side and does not try to resolve
        // it when it is missing.
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new RemoteCall(telemetryData, 1));
        // A best-effort write (method 2).
        return doBestEffortWrite(builder.build());
    }
}
