/*
 * Protocol-buffer style message with five int fields that start at nonzero values, and a shared
 * default instance registered at class load. dynamicMethod answers by operation number as
 * DisplaySettings does: 1 returns the byte 1, 3 the message info, 4 a new instance, 5 a
 * ProtoInstance on the default, and 6 the default itself. 2 and every other number throw.
 */
package garteto;

public final class SizeSettings extends GeneratedMessage {
    private static final SizeSettings DEFAULT_INSTANCE;
    private int bitField;
    /**
     * Every new instance, DEFAULT_INSTANCE included, starts with these field values.
     */
    private int width_ = 14;
    private int height_ = 11;
    private int duration_ = 60;
    private int padding_ = 13;
    private int margin_ = 11;

    static {
        SizeSettings sizeSettings = new SizeSettings();
        DEFAULT_INSTANCE = sizeSettings;
        GeneratedMessage.registerDefaultInstance(SizeSettings.class, sizeSettings);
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
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new SizeSettings();
            case 4:
                return new ProtoInstance(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
