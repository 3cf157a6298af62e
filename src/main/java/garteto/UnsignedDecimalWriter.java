/*
 * Writes bytes, shorts, ints and longs as the decimal text of their unsigned value, so negative
 * inputs come out as large positive numbers. Each method builds the same digits in both branches;
 * unsigned only picks whether the text goes to appendQuotedString or appendEscaped.
 */
package garteto;

public final class UnsignedDecimalWriter extends ParametersAdapter
{
    public final boolean unsigned;
    
    public UnsignedDecimalWriter(final TextSink sink, final boolean unsigned) {
        super(sink);
        this.unsigned = unsigned;
    }
    
    @Override
    public final void appendByte(final byte b) {
        if (this.unsigned) {
            // Masking widens without the sign: byte -1 becomes 255.
            this.appendQuotedString(String.valueOf(b & 0xFF));
            return;
        }
        this.appendEscaped(String.valueOf(b & 0xFF));
    }
    
    @Override
    public final void appendInt(final int n) {
        if (this.unsigned) {
            // The long mask reads the 32 bits as unsigned: int -1 gives 4294967295, printed in
            // base 10.
            this.appendQuotedString(Long.toString(n & 0xFFFFFFFFL, 10));
            return;
        }
        this.appendEscaped(Long.toString(n & 0xFFFFFFFFL, 10));
    }
    
    @Override
    public final void appendLongValue(final long n) {
        if (this.unsigned) {
            String s;
            if (n == 0L) {
                s = "0";
            }
            else if (n > 0L) {
                s = Long.toString(n, 10);
            }
            else {
                // unsigned decimal form of a negative long, written from the last digit backwards
                final char[] array = new char[64];
                int n2 = 63;
                // Shifting right once without sign and then dividing by 5 gives the unsigned
                // quotient by 10 in signed arithmetic, and n minus ten times it is the last digit.
                // For n = -1 (2^64-1): the quotient is 1844674407370955161 and the digit is 5, so
                // the text becomes 18446744073709551615; the 64-slot buffer easily holds the 20
                // digits at most.
                long n3 = (n >>> 1) / 5L;
                array[63] = Character.forDigit((int)(n - n3 * 10L), 10);
                for (long n4 = n3; n4 > 0L; n4 /= 10L) {
                    --n2;
                    array[n2] = Character.forDigit((int)(n4 % 10L), 10);
                }
                s = new String(array, n2, 64 - n2);
            }
            this.appendQuotedString(s);
            return;
        }
        String s2;
        if (n == 0L) {
            s2 = "0";
        }
        else if (n > 0L) {
            s2 = Long.toString(n, 10);
        }
        else {
            // Same digit building as the quoted branch above; only the final sink call differs.
            final char[] array2 = new char[64];
            int n5 = 63;
            long n6 = (n >>> 1) / 5L;
            array2[63] = Character.forDigit((int)(n - n6 * 10L), 10);
            for (long n7 = n6; n7 > 0L; n7 /= 10L) {
                --n5;
                array2[n5] = Character.forDigit((int)(n7 % 10L), 10);
            }
            s2 = new String(array2, n5, 64 - n5);
        }
        this.appendEscaped(s2);
    }
    
    @Override
    public final void appendShort(final short n) {
        if (this.unsigned) {
            // Short -1 masks to 65535.
            this.appendQuotedString(String.valueOf(n & 0xFFFF));
            return;
        }
        this.appendEscaped(String.valueOf(n & 0xFFFF));
    }
}
