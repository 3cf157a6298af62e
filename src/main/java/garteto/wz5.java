package garteto;

public abstract class wz5 {
    public static final float a;
    public static final float b;
    public static final k16 c;

    static {
        a = 25;
        b = a;
        c = new k16("SelectionHandleInfo");
    }

    // Unpacks two floats from the high and low halves, lowers the second by one and packs them again.
    public static final long a(long n) {
        float f = Float.intBitsToFloat((int)(n >> 32));
        float f2 = Float.intBitsToFloat((int)(n & 0xFFFFFFFFL)) - 1.0f;
        long l = Float.floatToRawIntBits(f);
        // The mask stops a negative second float's sign extension from overwriting the first.
        // Example: (3.0, 5.0) becomes (3.0, 4.0).
        return l << 32 | (long)Float.floatToRawIntBits(f2) & 0xFFFFFFFFL;
    }
}
