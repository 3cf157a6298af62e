/*
 * Pairs a fixed original text with a mutable substitute, a flag for whether the substitute is
 * shown, and an optional LayoutCache. equals and hashCode cover all four fields, while toString
 * prints only the cache and the flag.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class TextSubstitution {
    public final String originalText;
    public String substitutedText;
    public boolean isShowingSubstitution;
    public LayoutCache layoutCache;

    public TextSubstitution(String str, String str2) {
        this.originalText = str;
        this.substitutedText = str2;
        this.isShowingSubstitution = false;
        // A new instance starts with the substitute not shown and no cached layout.
        this.layoutCache = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextSubstitution)) {
            return false;
        }
        TextSubstitution textSubstitution = (TextSubstitution) obj;
        if (!Intrinsics.areEqual(this.originalText, textSubstitution.originalText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.substitutedText, textSubstitution.substitutedText)) {
            return false;
        }
        if (this.isShowingSubstitution != textSubstitution.isShowingSubstitution) {
            return false;
        }
        // Because mutable fields take part in equality, changing one changes equals and hashCode,
        // so an instance must not be mutated while it is a hash key.
        if (!Intrinsics.areEqual(this.layoutCache, textSubstitution.layoutCache)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Passes substitutedText, the original's hash times 31, and 31 to xa6.i.
        int hash = xa6.i(this.substitutedText, this.originalText.hashCode() * 31, 31);
        // Adds 1231 for true or 1237 for false, the same values Boolean.hashCode uses, then
        // multiplies by 31.
        int i2 = (hash + (this.isShowingSubstitution ? 1231 : 1237)) * 31;
        LayoutCache cache = this.layoutCache;
        // A null cache adds 0.
        return i2 + (cache == null ? 0 : cache.hashCode());
    }

    @Override
    public final String toString() {
        return "TextSubstitution(layoutCache=" + this.layoutCache + ", isShowingSubstitution=" + this.isShowingSubstitution + ")";
    }
}
