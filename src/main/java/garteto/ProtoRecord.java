/*
 * Message type with an int, two strings and a nested NestedRecord; its shared default instance is
 * built and registered when the class loads.
 */
package garteto;

public final class ProtoRecord extends ProtoMessageBase {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private int zzb;
    private NestedRecord zzf;
    private String zzd = "";
    private String zze = "";

    static {
        ProtoRecord record = new ProtoRecord();
        DEFAULT_INSTANCE = record;
        ProtoMessageBase.registerDefault(ProtoRecord.class, record);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument is shifted down by one, so an argument of 2, or one outside 1 to 6, reaches
        // default, where throw null raises NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoRecord();
            case 4:
                return new ProtoInstance(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
