package garteto;

public final class CmsV2Serializer implements wv2 {
    public static final CmsV2Serializer INSTANCE;
    private static final PharmacyInfo2 descriptor;

    @Override
    public final cj3[] b() {
        return new cj3[]{CmsParentSerializer.INSTANCE};
    }

    @Override
    public final Object c(tm1 decoder) {
        t41 compositeDecoder = decoder.b(descriptor);
        CmsConfig parent = null;
        int mask = 0;
        boolean reading = true;
        while (reading) {
            int index = compositeDecoder.r(descriptor);
            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                throw new nh3(index);
            } else {
                parent = (CmsConfig) compositeDecoder.C(descriptor, 0, CmsParentSerializer.INSTANCE, parent);
                mask |= 1;
            }
        }
        compositeDecoder.c(descriptor);
        return new ParentWrapper(mask, parent);
    }

    @Override
    public final PharmacyInfo2 d() {
        return descriptor;
    }

    @Override
    public final void a(pc2 encoder, Object obj) {
        ParentWrapper value = (ParentWrapper) obj;
        ee3.q("value", value);
        CmsConfig parent = value.parent;
        PharmacyInfo2 descriptor2 = descriptor;
        v41 compositeEncoder = encoder.b(descriptor2);
        if (compositeEncoder.o(descriptor2) || !ee3.j(parent, new CmsConfig())) {
            compositeEncoder.e(descriptor2, 0, CmsParentSerializer.INSTANCE, parent);
        }
        compositeEncoder.c(descriptor2);
    }

    static {
        CmsV2Serializer cmsV2Serializer = new CmsV2Serializer();
        INSTANCE = cmsV2Serializer;
        a55 pluginGeneratedSerialDescriptor = new a55("com.ixrilix.common.network.Api.CMS.V2", cmsV2Serializer, 1);
        pluginGeneratedSerialDescriptor.l("parent", true);
        StringFormatter.initialize("", pluginGeneratedSerialDescriptor);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
