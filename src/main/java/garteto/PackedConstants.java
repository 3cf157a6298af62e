package garteto;

public abstract class PackedConstants {

    // Integer.MIN_VALUE packed into both 32-bit halves
    public static final long UNSPECIFIED;

    static {
        long l = Integer.MIN_VALUE;
        // Masking keeps the sign-extended l out of the high half, giving 0x8000000080000000.
        UNSPECIFIED = l & 0xffffffffL | l << 32;
    }
}
