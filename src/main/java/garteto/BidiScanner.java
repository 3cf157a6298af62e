/*
 * Walks a char sequence backwards one code point at a time and reports each code point's bidi
 * directionality. Chars below the table's size are looked up in the table; other chars and
 * surrogate pairs go through the Character API. Before each step the caller must leave index above
 * 0, and each step moves index back past the code point it read.
 */
package garteto;

public final class BidiScanner {
    public static final byte[] DIRECTIONALITY_TABLE;

    // Cached directionality of every char below U+0700.
    static {
        byte[] bArr = new byte[1792];
        DIRECTIONALITY_TABLE = bArr;
        for (int i = 0; i < 1792; i++) {
            DIRECTIONALITY_TABLE[i] = (byte) Character.getDirectionality(i);
        }
    }

    public char lastChar;
    public final int length;
    public final CharSequence text;
    public int index;

    public BidiScanner(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    /**
     * The char before index is read first. If it is a low surrogate, codePointBefore joins it with
     * a preceding high surrogate, so a pair moves index back by two, while a lone low surrogate
     * moves it back by one. lastChar keeps the raw char, not the joined code point. Index 0 makes
     * charAt throw.
     */
    public final byte previousDirectionality() {
        this.lastChar = this.text.charAt(this.index - 1);

        if (Character.isLowSurrogate(this.lastChar)) {
            int cp = Character.codePointBefore(this.text, this.index);
            this.index -= Character.charCount(cp);
            return (byte) Character.getDirectionality(cp);
        } else {
            this.index--;
            return this.lastChar < DIRECTIONALITY_TABLE.length
                    ? DIRECTIONALITY_TABLE[this.lastChar]
                    : (byte) Character.getDirectionality(this.lastChar);
        }
    }
}
