/*
 * Message type built on bw7 with a shared default instance, which the static block registers with
 * bw7.m. Presence of three fields is tracked in bitField0. o answers bw7's requests by integer
 * code. Text defaults to an empty string and the item list to lx7.u; the getters read these
 * directly.
 */
package garteto;

public final class ProtoDataModel extends bw7 {
    private static final ProtoDataModel DEFAULT_INSTANCE = new ProtoDataModel();
    private int bitField0;
    private int statusCode;
    private boolean flag;
    private String text_ = "";
    private jw7 items_ = lx7.u;

    static {
        bw7.m(ProtoDataModel.class, DEFAULT_INSTANCE);
    }

    public static ProtoDataModel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object o(int i) {
        // Dispatch is on i - 1: 0 gives the byte 1, 2 gives an mx7 schema, 3 gives a new instance,
        // 4 gives a zo7 around the default, and 5 gives the default. Any other value throws a
        // NullPointerException. For example, i = 1 returns 1, and i = 2 throws.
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
                    return new zo7(DEFAULT_INSTANCE);
                }
                return new ProtoDataModel();
            }
            return new mx7(DEFAULT_INSTANCE, "", new Object[]{"", "", ap7.c, "", "", ""});
        }
        return (byte) 1;
    }

    /**
     * Each has-method tests one bit of bitField0: 1, 2 and 4 in turn.
     */
    public final boolean hasFirstFlag() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasSecondFlag() {
        return (this.bitField0 & 2) != 0;
    }

    public final String getText() {
        return this.text_;
    }

    public final boolean hasThirdFlag() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean getFlag() {
        return this.flag;
    }

    public final jw7 getItems() {
        return this.items_;
    }

    public final int getItemCount() {
        return this.items_.size();
    }

    /**
     * Codes 0 through 6 map to 1 through 7. Any other code maps to 0 and is then returned as 1, so
     * unknown codes read the same as 0. For example, 3 gives 4 and 9 gives 1.
     */
    public final int getStatus() {
        int i;
        switch (this.statusCode) {
            case 0:
                i = 1;
                break;
            case 1:
                i = 2;
                break;
            case 2:
                i = 3;
                break;
            case 3:
                i = 4;
                break;
            case 4:
                i = 5;
                break;
            case 5:
                i = 6;
                break;
            case 6:
                i = 7;
                break;
            default:
                i = 0;
                break;
        }
        if (i == 0) {
            return 1;
        }
        return i;
    }
}
