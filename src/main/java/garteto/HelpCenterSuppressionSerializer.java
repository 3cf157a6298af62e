/*
 * Reads and writes HelpCenterSuppression as a structure of seven nullable Integer fields, named in
 * a static descriptor. Decoding asks the decoder for element indices until it signals the end,
 * storing each value and setting that field's bit in a presence mask. The model is then built from
 * the mask and the values. Encoding opens the structure, lets the model's write$Self method emit
 * its fields, then closes the structure.
 */
package garteto;

import com.ixrilix.modules.alertsnotification.models.HelpCenterSuppression;
import kotlin.jvm.internal.Intrinsics;

public final class HelpCenterSuppressionSerializer implements wv2 {
    public static final HelpCenterSuppressionSerializer INSTANCE = new HelpCenterSuppressionSerializer();
    private static final d26 descriptor;

    static {
        // Element names are registered in index order with a true flag each; the decode switch
        // relies on indices 0 to 6 matching this order.
        a55 pluginDescriptor = new a55("com.ixrilix.modules.alertsnotification.models.HelpCenterSuppression", INSTANCE, 7);
        pluginDescriptor.l("HelpCenter", true);
        pluginDescriptor.l("CommonQuestions", true);
        pluginDescriptor.l("ContactSupport", true);
        pluginDescriptor.l("GlossaryOfTerms", true);
        pluginDescriptor.l("GenericDrugGuide", true);
        pluginDescriptor.l("IxrilixDirectSupport", true);
        pluginDescriptor.l("IxrilixDirectSpecialtySupport", true);
        descriptor = pluginDescriptor;
    }

    @Override
    public final cj3[] b() {
        // One element serializer per field, in the same order as the descriptor's names.
        ld3 intSerializer = ld3.a;
        return new cj3[]{kt7.u(intSerializer), kt7.u(intSerializer), kt7.u(intSerializer), kt7.u(intSerializer), kt7.u(intSerializer), kt7.u(intSerializer), kt7.u(intSerializer)};
    }

    @Override
    public final d26 d() {
        return descriptor;
    }

    @Override
    public final Object c(tm1 decoder) {
        d26 serialDescriptor = descriptor;
        t41 beginStructure = decoder.b(serialDescriptor);
        // Presence mask where bit n (value 1 << n) is set once element n is read. Example: reading
        // only fields 0 and 3 leaves i = 1 | 8 = 9, and the other five values stay null.
        int i = 0;
        Integer num = null;
        Integer num2 = null;
        Integer num3 = null;
        Integer num4 = null;
        Integer num5 = null;
        Integer num6 = null;
        Integer num7 = null;
        int i3 = 1;
        // Loops until the decoder returns -1; any index outside -1 to 6 throws nh3 with that
        // index.
        while (i3 != 0) {
            int decodeElementIndex = beginStructure.r(serialDescriptor);
            switch (decodeElementIndex) {
                case -1:
                    i3 = 0;
                    continue;
                case 0:
                    // The current value is passed back to k together with the field's index and
                    // serializer.
                    num = (Integer) beginStructure.k(serialDescriptor, 0, ld3.a, num);
                    i |= 1;
                    continue;
                case 1:
                    num2 = (Integer) beginStructure.k(serialDescriptor, 1, ld3.a, num2);
                    i |= 2;
                    continue;
                case 2:
                    num3 = (Integer) beginStructure.k(serialDescriptor, 2, ld3.a, num3);
                    i |= 4;
                    continue;
                case 3:
                    num4 = (Integer) beginStructure.k(serialDescriptor, 3, ld3.a, num4);
                    i |= 8;
                    continue;
                case 4:
                    num5 = (Integer) beginStructure.k(serialDescriptor, 4, ld3.a, num5);
                    i |= 16;
                    continue;
                case 5:
                    num6 = (Integer) beginStructure.k(serialDescriptor, 5, ld3.a, num6);
                    i |= 32;
                    continue;
                case 6:
                    num7 = (Integer) beginStructure.k(serialDescriptor, 6, ld3.a, num7);
                    i |= 64;
                    continue;
                default:
                    throw new nh3(decodeElementIndex);
            }
        }
        // The structure is closed only after the end signal, before the model is built.
        beginStructure.c(serialDescriptor);
        return new HelpCenterSuppression(i, num, num2, num3, num4, num5, num6, num7, null);
    }

    @Override
    public final void a(pc2 encoder, Object obj) {
        HelpCenterSuppression helpCenterSuppression = (HelpCenterSuppression) obj;
        // A null value throws before the structure is opened.
        Intrinsics.checkNotNullParameter(helpCenterSuppression, "value");
        d26 serialDescriptor = descriptor;
        v41 beginStructure = encoder.b(serialDescriptor);
        HelpCenterSuppression.write$Self$network_prod(helpCenterSuppression, beginStructure, serialDescriptor);
        beginStructure.c(serialDescriptor);
    }
}
