/*
 * A protobuf-lite style message with a boolean flag, a presence bit field and four repeated
 * fields. The static block builds the single default instance and registers it for the class
 * through bw7.m. The runtime then calls o with a method index to obtain that default, a new
 * instance, a builder or the schema.
 */
package garteto;

import java.util.List;

public final class Settings2 extends bw7 {
    private static final Settings2 DEFAULT_INSTANCE;
    private int bitField;
    private boolean flag;
    /**
     * Every list starts as the shared empty ArrayProtoList.u rather than null.
     */
    private ProtoList firstList = ArrayProtoList.u;
    private ProtoList thirdList = ArrayProtoList.u;
    private ProtoList secondList = ArrayProtoList.u;
    private ProtoList fourthList = ArrayProtoList.u;

    static {
        Settings2 instance = new Settings2();
        DEFAULT_INSTANCE = instance;
        bw7.m(Settings2.class, instance);
    }

    public static Settings2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the protobuf runtime's requests by index: initialization flag, message info, new instance, builder, default instance.
    @Override
    public final Object o(int i) {
        // The index is 1-based: i 1 yields byte 1, i 3 the message info, i 4 a new instance, i 5 a
        // builder over the default, and i 6 the default. Index 2 and any other value end in the
        // throw.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoInstance(DEFAULT_INSTANCE);
                }
                return new Settings2();
            }
            return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", DisplaySettings.class, "", SettingsEntry.class, "", SettingsRecord.class, "", "", DisplaySettings.class});
        }
        return (byte) 1;
    }

    public final List getFirstList() {
        return this.firstList;
    }

    public final List getSecondList() {
        return this.secondList;
    }

    public final List getThirdList() {
        return this.thirdList;
    }

    /**
     * Tests bit 0 of bitField, so a bitField of 3 gives true and 2 gives false.
     */
    public final boolean hasFirstField() {
        return (this.bitField & 1) != 0;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    /**
     * Typed as ProtoList, unlike the other three list getters, which return List.
     */
    public final ProtoList getFourthList() {
        return this.fourthList;
    }
}
