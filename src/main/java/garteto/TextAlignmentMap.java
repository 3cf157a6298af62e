/*
 * Table indexed by Layout.Alignment ordinal: ALIGN_CENTER holds 1 and every other entry holds 0.
 */
package garteto;

import android.text.Layout;

public abstract class TextAlignmentMap {
    public static final int[] $SwitchMap$android$text$Layout$Alignment;

    static {
        int[] ordinals = new int[Layout.Alignment.values().length];
        // If the constant is missing at run time, the error is swallowed and the table still
        // loads.
        try {
            ordinals[Layout.Alignment.ALIGN_CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$text$Layout$Alignment = ordinals;
    }
}
