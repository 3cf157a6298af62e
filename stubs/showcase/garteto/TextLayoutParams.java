// Stand-in for the spotlight (showcase) overlay library's shared look of its steps (a renamed copy that no served artifact has).
package garteto;

import android.graphics.Color;

/** Colours a showcase step takes from setConfig. */
public class TextLayoutParams {
    public static final int DEFAULT_MASK_COLOR = 0xDD000000;

    public int maskColor = DEFAULT_MASK_COLOR;
    public int contentTextColor = Color.WHITE;
    public int dismissTextColor = Color.WHITE;
}
