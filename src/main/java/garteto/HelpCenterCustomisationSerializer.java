/*
 * Serializer for HelpCenterCustomisation built on kotlinx.serialization, with seven optional
 * elements: three nullable strings followed by four nullable integers. The descriptor and the
 * single INSTANCE are created once in the static block. childSerializers, serialize and
 * deserialize all rely on the same element order. Writing is delegated to the model's
 * write$Self$network_prod between beginStructure and endStructure. Reading loops over element
 * indices and passes a presence bit mask to the model's constructor.
 */
package garteto;

import com.ixrilix.modules.alertsnotification.models.HelpCenterCustomisation;

public final class HelpCenterCustomisationSerializer implements GeneratedSerializer {
    public static final HelpCenterCustomisationSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        HelpCenterCustomisationSerializer helpCenterCustomisationSerializer = new HelpCenterCustomisationSerializer();
        INSTANCE = helpCenterCustomisationSerializer;
        // The count 7 must equal the number of addElement calls below, and each element's index is
        // its position in this list.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.alertsnotification.models.HelpCenterCustomisation", helpCenterCustomisationSerializer, 7);
        // The true argument marks the element optional, so input may leave it out.
        pluginGeneratedSerialDescriptor.addElement("helpCenterText", true);
        pluginGeneratedSerialDescriptor.addElement("contactSupportPhone", true);
        pluginGeneratedSerialDescriptor.addElement("contactSupportEmail", true);
        pluginGeneratedSerialDescriptor.addElement("isContactSupportPhoneFlag", true);
        pluginGeneratedSerialDescriptor.addElement("isContactSupportEmailFlag", true);
        pluginGeneratedSerialDescriptor.addElement("suppressContactSupportEmail", true);
        pluginGeneratedSerialDescriptor.addElement("isHelpCenterTextFlag", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        HelpCenterCustomisation helpCenterCustomisation = (HelpCenterCustomisation) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        HelpCenterCustomisation.write$Self$network_prod(helpCenterCustomisation, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer helpCenterText = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer contactSupportPhone = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer contactSupportEmail = BuiltinSerializersKt.getNullable(stringSerializer);
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // Serializer order matches the descriptor indices: 0 to 2 are strings and 3 to 6 are
        // integers, each allowing null.
        return new KSerializer[]{helpCenterText, contactSupportPhone, contactSupportEmail, BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        boolean decoding = true;
        // Bit n is set once element n has been read. For input with only helpCenterText and
        // isHelpCenterTextFlag the mask is 1 | 64 = 65, which tells the constructor which fields
        // were present.
        int seenMask = 0;
        String helpCenterText = null;
        String contactSupportPhone = null;
        String contactSupportEmail = null;
        Integer isContactSupportPhoneFlag = null;
        Integer isContactSupportEmailFlag = null;
        Integer suppressContactSupportEmail = null;
        Integer isHelpCenterTextFlag = null;
        while (decoding) {
            int decodeElementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
            switch (decodeElementIndex) {
                // -1 is the decoder's signal that no elements remain.
                case -1:
                    decoding = false;
                    break;
                case 0:
                    // The previous value is passed in as the old value; if the key repeats, the
                    // last value read is kept.
                    helpCenterText = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, helpCenterText);
                    seenMask |= 1;
                    break;
                case 1:
                    contactSupportPhone = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, contactSupportPhone);
                    seenMask |= 2;
                    break;
                case 2:
                    contactSupportEmail = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, contactSupportEmail);
                    seenMask |= 4;
                    break;
                case 3:
                    isContactSupportPhoneFlag = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, IntSerializer.INSTANCE, isContactSupportPhoneFlag);
                    seenMask |= 8;
                    break;
                case 4:
                    isContactSupportEmailFlag = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, IntSerializer.INSTANCE, isContactSupportEmailFlag);
                    seenMask |= 16;
                    break;
                case 5:
                    suppressContactSupportEmail = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, IntSerializer.INSTANCE, suppressContactSupportEmail);
                    seenMask |= 32;
                    break;
                case 6:
                    isHelpCenterTextFlag = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, IntSerializer.INSTANCE, isHelpCenterTextFlag);
                    seenMask |= 64;
                    break;
                default:
                    // An index outside 0..6 is an element this descriptor does not define, so
                    // decoding stops with an exception.
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // The trailing null fills the serialization-constructor marker parameter.
        return new HelpCenterCustomisation(seenMask, helpCenterText, contactSupportPhone, contactSupportEmail, isContactSupportPhoneFlag, isContactSupportEmailFlag, suppressContactSupportEmail, isHelpCenterTextFlag, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
