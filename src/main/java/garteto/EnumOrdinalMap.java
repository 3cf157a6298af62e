/*
 * Builds a lookup from EntryType ordinal to switch case number, so a switch can branch on dense
 * numbers 1 to 15. Ordinals without an entry, such as 14 and 15, keep 0.
 */
package garteto;

abstract public class EnumOrdinalMap {
    // Maps enum ordinals to switch case numbers
    public static final int[] $SwitchMap$garteto$EntryType;

    static {
        // The array is sized by EntryType.values().length, so writing index 16 requires at least
        // 17 constants.
        int[] ordinals = new int[EntryType.values().length];
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Entries follow case-number order, not ordinal order: ordinal 6 maps to 5, and
            // ordinal 4 maps to 9.
            ordinals[6] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[10] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[7] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[11] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[4] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[5] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[8] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[9] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[12] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[13] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[16] = 15;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$garteto$EntryType = ordinals;
    }
}
