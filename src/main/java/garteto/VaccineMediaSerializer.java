package garteto;

import com.ixrilix.modules.vaccine.models.network.VaccineMedia;

/**
 * Embeds a VaccineMedia as a JSON element by delegating to its generated serializer through ng3.d.
 */
public final class VaccineMediaSerializer implements cj3 {
    public static final VaccineMediaSerializer INSTANCE = new VaccineMediaSerializer();
    public static final f26 descriptor;

    static {
        d26[] elementDescriptors = new d26[0];
        if (je6.b1("VaccineMedia")) {
            throw new IllegalArgumentException("Blank serial names are prohibited");
        }
        uw0 serialDescriptorBuilder = new uw0("VaccineMedia");
        descriptor = new f26("VaccineMedia", ue6.j, serialDescriptorBuilder.b.size(), gx.n0(elementDescriptors), serialDescriptorBuilder);
    }

    @Override
    public final void a(pc2 encoder, Object obj) {
        VaccineMedia value = (VaccineMedia) obj;
        ee3.q("value", value);
        // Only JSON encoders receive output; any other encoder writes nothing and raises no error.
        if (encoder instanceof lh3) {
            lh3 jsonEncoder = (lh3) encoder;
            ng3 jsonFormat = ng3.d;
            jsonEncoder.v(jsonFormat.c(VaccineMedia.Companion.serializer(), value));
        }
    }

    @Override
    public final Object c(tm1 decoder) {
        // The decoder is cast unconditionally, so a non-JSON decoder fails with
        // ClassCastException.
        gh3 element = ((ch3) decoder).t();
        try {
            ng3 jsonFormat = ng3.d;
            return (VaccineMedia) jsonFormat.a(VaccineMedia.Companion.serializer(), element);
        } catch (j26 e) {
            String strConcat = CommonUtils2.concat("Error deserializing VaccineMedia object: ", e.getMessage());
            System.out.println((Object) strConcat);
            throw e;
        }
    }

    @Override
    public final d26 d() {
        return descriptor;
    }
}
