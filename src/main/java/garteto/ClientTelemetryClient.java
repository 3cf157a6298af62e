/*
 * Client for the telemetry API. The static block builds its ApiSpec from a ServiceKey and a
 * ClientFactory. sendTelemetry wraps a TelemetryRecord in a write request that names the telemetry
 * feature and returns the PendingTask from doWrite.
 */
package garteto;

import android.content.Context;

public final class ClientTelemetryClient extends ClientBase {
    public static final ApiSpec API;

    static {
        ServiceKey clientKey = new ServiceKey();
        ClientFactory clientFactory = new ClientFactory(2);
        API = new ApiSpec("ClientTelemetry.API", clientFactory, clientKey);
    }

    public final PendingTask sendTelemetry(TelemetryRecord telemetryData) {
        RefillSelection builder = new RefillSelection();
        builder.method = 0;
        builder.features = new ApiFeature[]{ResponseStatusHelper.TELEMETRY_FEATURE};
        builder.skipIfUnavailable = false;
        builder.listener = new TaggedValue2(7, telemetryData);
        // The builder's features, skipIfUnavailable and method are passed explicitly into a second
        // RefillSelection, and that second object is the one handed to doWrite.
        return doWrite(2, new RefillSelection(builder, (ApiFeature[]) builder.features, builder.skipIfUnavailable, builder.method));
    }

    public ClientTelemetryClient(Context context, ApiSpec api, ConstantsHolder7 constantsHolder7, MainThreadDispatcher mainThreadDispatcher) {
        super(context, api, constantsHolder7, mainThreadDispatcher);
    }
}
