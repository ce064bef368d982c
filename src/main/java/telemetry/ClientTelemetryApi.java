package telemetry;

import android.content.Context;

import app.api.Api;
import app.api.ServiceApi;
import app.api.internal.RemoteCall;
import app.api.internal.TaskApiCall;
import app.binder.ClientFeatures;
import app.di2.TelemetryData;
import app.di2.TelemetryOptions;
import app.feature.Feature;
import app.tasks.Task;

public final class ClientTelemetryApi extends ServiceApi<TelemetryOptions> {
    public static final ClientTelemetryBuilder CLIENT_BUILDER;
    public static final Api<TelemetryOptions> API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        CLIENT_BUILDER = new ClientTelemetryBuilder();
        API = new Api<>("ClientTelemetry.API", CLIENT_BUILDER, clientKey);
    }

    public ClientTelemetryApi(Context context) {
        // Every instance uses the shared static API and the default options and settings.
        super(context, null, API, TelemetryOptions.DEFAULT, ServiceApi.Settings.DEFAULT);
    }

    public final Task fetchTelemetryData(TelemetryData telemetryData) {
        TaskApiCall.Builder builder = new TaskApiCall.Builder<>();
        // The call needs the service to support the TELEMETRY feature.
        builder.features = new Feature[]{ClientFeatures.TELEMETRY};
        // Automatic resolution is turned off for this call.
        builder.autoResolve = false;
        builder.call = new RemoteCall(telemetryData, 1);
        // Method 2 marks the call as a write.
        return execute(2, builder.build());
    }
}
