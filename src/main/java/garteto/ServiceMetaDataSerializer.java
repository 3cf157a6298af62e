/*
 * Converts ServiceMetaData to and from an encoded form with one nullable string element,
 * serviceTag. Decoding reads element indexes until -1, keeping index 0 and throwing nh3 for any
 * other index. Encoding hands the value to ServiceMetaData's own write method between opening and
 * closing the composite.
 */
package garteto;

import com.ixrilix.common.network.ServiceMetaData;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceMetaDataSerializer implements wv2 {
    public static final ServiceMetaDataSerializer INSTANCE = new ServiceMetaDataSerializer();
    private static final d26 descriptor;

    static {
        a55 coreInterceptor2 = new a55("com.ixrilix.common.network.ServiceMetaData", INSTANCE, 1);
        coreInterceptor2.l("serviceTag", true);
        descriptor = coreInterceptor2;
    }

    @Override
    public final Object c(tm1 compositeDecoder5) {
        d26 descriptor0 = descriptor;
        t41 compositeDecoder = compositeDecoder5.b(descriptor0);
        boolean isRunning = true;
        // Bit 0 of i records that serviceTag appeared, and the constructor receives this mask.
        // Example: empty input returns -1 at once, so i = 0 and the tag stays null.
        int i = 0;
        String decodeNullableSerializableElement = null;
        while (isRunning) {
            int index = compositeDecoder.r(descriptor0);
            if (index == -1) {
                isRunning = false;
            } else if (index != 0) {
                throw new nh3(index);
            } else {
                decodeNullableSerializableElement = (String) compositeDecoder.k(descriptor0, 0, de6.a, decodeNullableSerializableElement);
                i |= 1;
            }
        }
        // Reached only after the loop ends; an nh3 thrown above skips this call.
        compositeDecoder.c(descriptor0);
        return new ServiceMetaData(i, decodeNullableSerializableElement, null);
    }

    @Override
    public final cj3[] b() {
        return new cj3[]{kt7.u(de6.a)};
    }

    @Override
    public final void a(pc2 encoder, Object obj) {
        ServiceMetaData serviceMetaData = (ServiceMetaData) obj;
        Intrinsics.checkNotNullParameter(serviceMetaData, "value");
        d26 descriptor0 = descriptor;
        v41 composite = encoder.b(descriptor0);
        ServiceMetaData.write$Self$network_prod(serviceMetaData, composite, descriptor0);
        composite.c(descriptor0);
    }

    @Override
    public final d26 d() {
        return descriptor;
    }
}
