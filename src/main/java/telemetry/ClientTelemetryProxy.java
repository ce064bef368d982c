/*
 * Binder proxy for the client telemetry service, tagged with that service's interface descriptor.
 */
package telemetry;

import android.os.IBinder;

import app.binder.BinderProxy;

public final class ClientTelemetryProxy extends BinderProxy {
    public ClientTelemetryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
