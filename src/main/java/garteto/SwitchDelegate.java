/*
 * Implements several callback interfaces in one class, with mode deciding each method's behavior.
 * transferCurve maps values through sign-preserving piecewise power curves for modes 2 and 3 and
 * through TransferCurves otherwise. apply turns session data into UTF-8 bytes, and createComponent
 * builds or fetches components and executors. getErrorCode maps mode 24 to 403, identity returns
 * its input unchanged, and the ComponentSource constructor fixes the mode at 19.
 */
package garteto;

import android.util.Log;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.nio.charset.Charset;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchDelegate implements FloatTransform, ObjectTransform, it6, ErrorCodeProvider, ResultResolver {
    public final int mode;

    public SwitchDelegate(int i) {
        this.mode = i;
    }

    @Override
    public double transferCurve(double d) {
        switch (this.mode) {
            case 2:
                {
                    double magnitude;
                    // Works on the magnitude and restores the sign with copySign, so f(-d) =
                    // -f(d).
                    if (d < 0.0) {
                        magnitude = -d;
                    } else {
                        magnitude = d;
                    }
                    // Inverse of mode 3: 0.214 passes the threshold and maps back to about 0.5.
                    // Values below the threshold are divided by the slope that mode 3 multiplies
                    // by.
                    return Math.copySign(magnitude >= 0.0031308049535603718
                            ? (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                            : magnitude / 0.07739938080495357, d);
                }
            case 3:
                {
                    double magnitude;
                    if (d < 0.0) {
                        magnitude = -d;
                    } else {
                        magnitude = d;
                    }
                    // Example: d = 0.5 gives (0.9479 * 0.5 + 0.0521)^2.4 ≈ 0.214. d = 0.01 is
                    // below 0.04045 and gives 0.01 * 0.0774 ≈ 0.00077.
                    return Math.copySign(magnitude >= 0.04045 ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                            : magnitude * 0.07739938080495357, d);
                }
            case 4:
                {
                    float[] referenceValues = TransferCurves.REFERENCE_VALUES;
                    return TransferCurves.encodePrimary(TransferCurves.PRIMARY_PARAMS, d);
                }
            case 5:
                {
                    float[] referenceValues = TransferCurves.REFERENCE_VALUES;
                    return TransferCurves.decodePrimary(TransferCurves.PRIMARY_PARAMS, d);
                }
            case 6:
                {
                    float[] referenceValues = TransferCurves.REFERENCE_VALUES;
                    return TransferCurves.encodeSecondary(TransferCurves.SECONDARY_PARAMS, d);
                }
            // Any mode outside 2 to 6 uses the secondary decode curve.
            default:
                {
                    float[] referenceValues = TransferCurves.REFERENCE_VALUES;
                    return TransferCurves.decodeSecondary(TransferCurves.SECONDARY_PARAMS, d);
                }
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            // The argument must be a SessionReport; its JSON encoding is returned as UTF-8 bytes.
            case 14:
                {
                    SessionReport sessionReport = (SessionReport) obj;
                    TransportFactory.jsonTransformer.getClass();
                    return JsonEncoder.INSTANCE.encode(sessionReport).getBytes(Charset.forName("UTF-8"));
                }
            default:
                {
                    // Every other mode treats the argument as SessionEventData, always logs the
                    // event type as SESSION_START, and returns the encoded text as bytes in
                    // charset du0.a.
                    SessionEventData sessionEventData = (SessionEventData) obj;
                    String encode = AppInfoFactory.ENCODER.encode(sessionEventData);
                    // A null encoding throws here, before getBytes is reached.
                    Intrinsics.checkNotNullExpressionValue(encode, "encode(...)");
                    EventType eventType = EventType.SESSION_START;
                    Log.d("FirebaseSessions", "Session Event Type: SESSION_START");
                    byte[] bytes = encode.getBytes(du0.a);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    return bytes;
                }
        }
    }

    @Override
    public Object createComponent(ProviderInfoDto providerInfoDto) {
        switch (this.mode) {
            case 0:
                return AbtRegistrar.a(providerInfoDto);
            // Collects all ComponentEntry registrations and pairs them with a shared
            // SupportAdapter.
            case 15:
                {
                    Set set = providerInfoDto.getAll(ComponentEntry.class);
                    // Double-checked creation: the unlocked read skips locking once the adapter
                    // exists. The re-read under the class lock means this path creates at most one
                    // SupportAdapter(0).
                    SupportAdapter instance = SupportAdapter.instance;
                    if (instance == null) {
                        synchronized (SupportAdapter.class) {
                            instance = SupportAdapter.instance;
                            if (instance == null) {
                                instance = new SupportAdapter(0);
                                SupportAdapter.instance = instance;
                            }
                        }
                    }
                    return new EntrySetHolder(set, instance);
                }
            // Mode 21 reads field c and mode 22 reads field b, so mode order does not follow field
            // order.
            case 20:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 21:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 22:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            // Every other mode, including 19 from the second constructor, returns
            // SharedExecutor.INSTANCE.
            default:
                {
                    LazyReference lazyReference = ExecutorsRegistrar.a;
                    return SharedExecutor.INSTANCE;
                }
        }
    }

    @Override
    public float identity(float f) {
        return f;
    }

    @Override
    public Object getErrorCode(u28 task) {
        // Only mode 24 yields 403; every other mode, including 0, yields -1.
        switch (this.mode) {
            case 24:
                return Integer.valueOf(403);
            default:
                return Integer.valueOf(-1);
        }
    }

    /**
     * Mode is fixed at 19, which no switch names, so each method takes its default: the secondary
     * decode curve, SessionEventData encoding, SharedExecutor and -1.
     */
    public SwitchDelegate(ComponentSource componentSource) {
        this.mode = 19;
    }
}
