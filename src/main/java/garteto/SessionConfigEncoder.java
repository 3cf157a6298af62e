/*
 * Singleton encoder that writes a DeviceInfo's three values under the keys performance,
 * crashlytics and sessionSamplingRate into an ObjectEncoderContext. Both untyped arguments are
 * cast first, so a wrong argument type throws ClassCastException before anything is written.
 */
package garteto;

import java.io.IOException;

public final class SessionConfigEncoder implements ManagedHandle {
    public static final SessionConfigEncoder INSTANCE = new SessionConfigEncoder();
    public static final Key2 performanceKey = Key2.a("performance");
    public static final Key2 crashlyticsKey = Key2.a("crashlytics");
    public static final Key2 samplingRateKey = Key2.a("sessionSamplingRate");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        DeviceInfo session = (DeviceInfo) obj;
        ObjectEncoderContext dataEncoder = (ObjectEncoderContext) obj2;
        dataEncoder.a(performanceKey, session.a);
        dataEncoder.a(crashlyticsKey, session.b);
        dataEncoder.f(samplingRateKey, session.c);
    }
}
