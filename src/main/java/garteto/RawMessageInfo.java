/*
 * Holds a message schema, its info string and its object array, and decodes an int of flags packed
 * at the start of the string. getSyntax maps two of those flag bits to a syntax number.
 */
package garteto;

public final class RawMessageInfo {
    public final BaseMessage schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(LiteMessage syntax, String str, Object[] objArr) {
        this.schema = syntax;
        this.info = str;
        this.objects = objArr;
        // The flags are packed at the start of the info string, 13 bits per char above 0xD800.
        char cCharAt = str.charAt(0);
        // Example: a first char of 0x0012 gives flags of 18, with no loop.
        if (cCharAt < 55296) {
            this.flags = cCharAt;
            return;
        }
        // Example: the chars 0xE005 and then 0x0003 give 5 | 3 << 13 = 24581. The string must be
        // non-empty, and any run of chars at or above 0xD800 must end with a lower one, or charAt
        // throws.
        int i = cCharAt & 8191;
        int i2 = 1;
        int i3 = 13;
        while (true) {
            int i4 = i2 + 1;
            char cCharAt2 = str.charAt(i2);
            if (cCharAt2 < 55296) {
                this.flags = i | (cCharAt2 << i3);
                return;
            } else {
                i |= (cCharAt2 & 8191) << i3;
                i3 += 13;
                i2 = i4;
            }
        }
    }

    public final int getSyntax() {
        // Bit 1 takes precedence over bit 4: flags of 5 give 1, flags of 4 give 3, and flags of 0
        // give 2.
        if ((this.flags & 1) != 0) {
            return 1;
        }
        return (this.flags & 4) == 4 ? 3 : 2;
    }
}
