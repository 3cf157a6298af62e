/*
 * Protobuf-lite style message holding one repeated field, elements_, which starts as the shared
 * empty list.
 */
package garteto;

public final class ListMessage extends ProtoMessage {
    private static final ListMessage DEFAULT_INSTANCE;
    private ProtoList elements_ = ProtoArrayList.EMPTY;

    static {
        ListMessage listMessage = new ListMessage();
        DEFAULT_INSTANCE = listMessage;
        ProtoMessage.registerDefaultInstance(ListMessage.class, listMessage);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // i - 1 picks the case: 1 returns the byte 1, 3 the message info, 4 a new message, 5 a
        // ScrollFrame builder and 6 the default instance.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "",
                        new Object[]{""});
            case 3:
                return new ListMessage();
            case 4:
                return new ScrollFrame(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

}
