/*
 * Protocol-buffer style message with three int fields, each read through a getter that maps the
 * raw number to a code and never returns 0. dynamicMethod answers the message runtime by operation
 * number: 1 returns the byte 1, 3 the message info with the PRIORITY, MODE and LEVEL names, 4 a
 * new instance, 5 a ProtoInstance on the default, and 6 the default itself. 2 and every other
 * number throw NullPointerException through throw null.
 */
package garteto;

public final class DisplaySettings extends GeneratedMessage {
    private static final DisplaySettings DEFAULT_INSTANCE;
    private int bitField;
    private int mode_;
    private int priority_;
    private int level_;

    static {
        DisplaySettings displaySettings = new DisplaySettings();
        DEFAULT_INSTANCE = displaySettings;
        // This runs once at class load, so DEFAULT_INSTANCE exists before any dynamicMethod call
        // returns it.
        GeneratedMessage.registerDefaultInstance(DisplaySettings.class, displaySettings);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ProtoFieldNames.PRIORITY, "", ProtoFieldNames.MODE, "", ProtoFieldNames.LEVEL});
            case 3:
                return new DisplaySettings();
            case 4:
                return new ProtoInstance(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final int getMode() {
        int mode = DisplayModeCodes.fromNumber(this.mode_);
        // The raw number is mapped by DisplayModeCodes.fromNumber, and a result of 0 reads as 1.
        return mode == 0 ? 1 : mode;
    }

    public final int getPriority() {
        // Maps raw 0 to 1, 1 to 2 and 2 to 3, and any other value to 0, which the last line turns
        // into 1. Example: raw 7 reads as 1, the same as raw 0.
        int i = this.priority_;
        int i2;
        if (i != 0) {
            i2 = 2;
            if (i != 1) {
                i2 = i != 2 ? 0 : 3;
            }
        } else {
            i2 = 1;
        }
        return i2 == 0 ? 1 : i2;
    }

    public final int getLevel() {
        // Same mapping as getPriority: 0, 1 and 2 become 1, 2 and 3, and any other raw value ends
        // as 1.
        int i = this.level_;
        int i2;
        if (i != 0) {
            i2 = 2;
            if (i != 1) {
                i2 = i != 2 ? 0 : 3;
            }
        } else {
            i2 = 1;
        }
        return i2 == 0 ? 1 : i2;
    }
}
