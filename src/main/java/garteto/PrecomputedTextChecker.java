/*
 * Cache configuration whose isPrecomputed check is true only for android.text.PrecomputedText
 * instances; maxCapacity goes to the superclass.
 */
package garteto;

import android.text.PrecomputedText;

public final class PrecomputedTextChecker extends CacheConfig {

    public PrecomputedTextChecker(int maxCapacity) {
        super(maxCapacity);
    }

    @Override
    public boolean isPrecomputed(CharSequence charSequence) {
        return charSequence instanceof PrecomputedText;
    }
}
