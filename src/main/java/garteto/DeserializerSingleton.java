package garteto;

import com.ixrilix.common.network.Api;

public final class DeserializerSingleton implements wv2 {
    public static final DeserializerSingleton INSTANCE;
    private static final d26 descriptor;

    static {
        DeserializerSingleton serializer = new DeserializerSingleton();
        INSTANCE = serializer;
        a55 serialDescriptor = new a55("com.ixrilix.common.network.Api.User", serializer, 1);
        serialDescriptor.l("parent", true);
        StringFormatter.annotate("/user", serialDescriptor);
        descriptor = serialDescriptor;
    }

    @Override
    public cj3[] b() {
        return new cj3[]{ApiSerializer.INSTANCE};
    }

    @Override
    public Object c(tm1 decoder) {
        d26 descriptor = DeserializerSingleton.descriptor;
        t41 input = decoder.b(descriptor);
        Api api = null;
        boolean reading = true;
        int i = 0;
        while (reading) {
            // Reads element indices until -1. Index 0 is the only one handled; any other throws
            // nh3.
            int elementIndex = input.r(descriptor);
            if (elementIndex == -1) {
                reading = false;
            } else if (elementIndex == 0) {
                api = (Api) input.C(descriptor, 0, ApiSerializer.INSTANCE, api);
                // i records whether parent appeared, 0 if absent and 1 if read, and is passed to
                // ApiUser with it.
                i = 1;
            } else {
                throw new nh3(elementIndex);
            }
        }
        // Closes the composite opened by decoder.b, after all elements are read.
        input.c(descriptor);
        return new ApiUser(i, api);
    }

    @Override
    public d26 d() {
        return descriptor;
    }

    @Override
    public void a(pc2 encoder, Object value) {
        ApiUser data = (ApiUser) value;
        ee3.q("value", data);
        Api api = data.parent;
        d26 descriptor = DeserializerSingleton.descriptor;
        v41 outputComposite = encoder.b(descriptor);
        // parent is written only when o returns true or it differs from a fresh Api.
        if (outputComposite.o(descriptor) || !ee3.j(api, new Api())) {
            outputComposite.e(descriptor, 0, ApiSerializer.INSTANCE, api);
        }
        outputComposite.c(descriptor);
    }
}
