/*
 * Supplies the GmsClient base with what it needs to reach the client telemetry service: the bind
 * action, interface descriptor, minimum APK version, required features and request extras.
 * createServiceInterface wraps the binder that comes back. The options provide an optional API
 * name, which is sent as an extra argument with the service request.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.Objects;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import app.binder.ClientFeatures;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.Feature;

public final class ClientTelemetryServiceClient extends GmsClient {
    public final TelemetryLoggingOptions options;

    public ClientTelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryLoggingOptions telemetryOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.options = telemetryOptions;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        ClientTelemetryProxy clientTelemetryProxy;
        // A null binder yields a null interface.
        if (iBinder == null) {
            clientTelemetryProxy = null;
        } else {
            // This descriptor string must stay the same as in getServiceDescriptor and
            // ClientTelemetryProxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // queryLocalInterface returns an interface only for a binder in this process. An
            // existing ClientTelemetryProxy is reused, and anything else is wrapped in a new
            // proxy.
            if (queryLocalInterface instanceof ClientTelemetryProxy) {
                clientTelemetryProxy = (ClientTelemetryProxy) queryLocalInterface;
            } else {
                clientTelemetryProxy = new ClientTelemetryProxy(iBinder);
            }
        }
        return clientTelemetryProxy;
    }

    @Override
    public final int getMinApkVersion() {
        // The minimum service APK version that the base client requires before it uses this
        // service.
        return 203400000;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return ClientFeatures.API_FEATURES;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        TelemetryLoggingOptions telemetryOptions = this.options;
        // Throws NullPointerException when the client was built without options.
        Objects.requireNonNull(telemetryOptions);
        Bundle bundle = new Bundle();
        String str = telemetryOptions.apiName;
        // A null apiName leaves the bundle empty; otherwise the name is stored under the key
        // "api".
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final boolean usesLocalBinder() {
        return true;
    }
}
