package garteto;

public abstract class TextCase {
    /**
     * Lower-cases the text, then upper-cases the first letter of every word. Words are split at the
     * given delimiters, or at whitespace when the delimiters are null.
     */
    public static String capitalize(String str, char... cArr) {
        int length = cArr == null ? -1 : cArr.length;
        // INDEX_NOT_FOUND of the string utilities this was copied from; not read below.
        int notFound = -1;
        if (str != null && str.length() != 0) {
            // An empty delimiter array returns str unchanged, not even lower-cased.
            if (length == 0) {
                return str;
            }
            // Uses the default locale, so results can differ between devices.
            String lowerCase = str.toLowerCase();
            int length2 = cArr == null ? -1 : cArr.length;
            if (lowerCase == null || lowerCase.length() == 0 || length2 == 0) {
                return lowerCase;
            }
            char[] charArray = lowerCase.toCharArray();
            int length3 = charArray.length;
            boolean capitalizeNext = true;
            for (int index = 0; index < length3; index++) {
                char c = charArray[index];
                boolean isDelimiter = false;
                if (cArr != null) {
                    for (int k = 0; k < cArr.length; k++) {
                        if (c == cArr[k]) {
                            isDelimiter = true;
                            break;
                        }
                    }
                } else if (Character.isWhitespace(c)) {
                    isDelimiter = true;
                }
                if (isDelimiter) {
                    capitalizeNext = true;
                } else if (capitalizeNext) {
                    // Title case, not upper case. For example, "hELLO wORLD" becomes "Hello
                    // World", and with '-' as the delimiter "jean-PAUL" becomes "Jean-Paul".
                    charArray[index] = Character.toTitleCase(c);
                    capitalizeNext = false;
                }
            }
            return new String(charArray);
        }
        return str;
    }

    // ZigZag decoding: maps 0, 1, 2, 3, ... back to 0, -1, 1, -2, ...
    public static int zigZagDecode(int i) {
        return (i >>> 1) ^ (-(i & 1));
    }

    /**
     * Same mapping on 64 bits: 4 gives 2, 5 gives -3, and -1 gives Long.MIN_VALUE. The >>> keeps
     * the sign bit from spreading.
     */
    public static long zigZagDecodeLong(long j) {
        return (j >>> 1) ^ (-(1 & j));
    }
}
