/*
 * Protobuf-lite style message for a lookup request with a count, a text, a nested
 * DrugPriceSettings and three flags, where bitField0_ records which optional fields are present.
 * dynamicMethod serves the runtime's requests for the default instance, a new instance, a builder
 * and the message info, each selected by number.
 */
package garteto;

public final class LookupRequestMessage extends ProtoMessage {
    /**
     * Created by the field initializer before the static block runs, so both registration and
     * newBuilder find it set.
     */
    private static final LookupRequestMessage DEFAULT_INSTANCE = new LookupRequestMessage();
    private int bitField0_;
    private int count_;
    private DrugPriceSettings nestedMsg_;
    private String text_ = "";
    private boolean flag3_;
    private boolean flagOne_;
    private boolean flagTwo_;

    public static LookupRequestBuilder newBuilder() {
        return (LookupRequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        ProtoMessage.registerDefaultInstance(LookupRequestMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Numbers are shifted by one: 1 returns the byte 1, 3 the info, 4 a new message, 5 a
        // LookupRequestBuilder and 6 the default instance.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "",
                        new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new LookupRequestMessage();
            case 4:
                return new LookupRequestBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final boolean hasCount() {
        // Bit 1 is count presence; setText uses bit 2 and hasNestedMessage uses bit 32.
        return (this.bitField0_ & 1) != 0;
    }

    public final int getCount() {
        return this.count_;
    }

    public final String getText() {
        return this.text_;
    }

    public final DrugPriceSettings getNestedMessage() {
        DrugPriceSettings drugPriceSettings = this.nestedMsg_;
        // Never returns null: an unset nested message reads as the DrugPriceSettings default
        // instance.
        return drugPriceSettings == null ? DrugPriceSettings.getDefaultInstance() : drugPriceSettings;
    }

    public final boolean getFlagOne() {
        return this.flagOne_;
    }

    public final boolean getFlagTwo() {
        return this.flagTwo_;
    }

    public final boolean hasNestedMessage() {
        return (this.bitField0_ & 32) != 0;
    }

    public final boolean getFlagThree() {
        return this.flag3_;
    }

    public final void setText(String str) {
        this.bitField0_ |= 2;
        this.text_ = str;
    }

}
