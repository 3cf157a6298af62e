/*
 * Holds the five values that identify a typeface lookup and gives them value semantics, so
 * instances can act as map keys: equals and hashCode use the same five fields, and toString spells
 * out the integer style and synthesis codes by name.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

/**
 * The information needed to construct a typeface.
 *
 * @param fontFamilyFk the key specifying the font family
 * @param fontWeight the [FontWeight] to use
 * @param fontStyle the font style to use
 * @param fontSynthesis the font synthesis mode to use
 * @param resourceLoaderCacheKey the resource loader's cache key
 */
public final class TypefaceRequest {

    public final FontFamilyKey fontFamily;
    public final FontWeight fontWeight;
    public final int fontStyle;
    public final int fontSynthesis;
    public final Object resourceLoaderCacheKey;

    public TypefaceRequest(FontFamilyKey fontFamilyFk, FontWeight fontWeight, int fontStyle, int fontSynthesis, Object resourceLoaderCacheKey) {
        this.fontFamily = fontFamilyFk;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.resourceLoaderCacheKey = resourceLoaderCacheKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypefaceRequest)) {
            return false;
        }

        TypefaceRequest other = (TypefaceRequest) obj;

        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals, so a null
        // family or cache key still compares correctly.
        if (!Intrinsics.areEqual(this.fontFamily, other.fontFamily)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.fontWeight, other.fontWeight)) {
            return false;
        }

        // Style and synthesis are plain ints compared by value.
        if (this.fontStyle != other.fontStyle || this.fontSynthesis != other.fontSynthesis) {
            return false;
        }

        if (!Intrinsics.areEqual(this.resourceLoaderCacheKey, other.resourceLoaderCacheKey)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        // A null family hashes as 0, in line with the null-tolerant equality check.
        if (this.fontFamily == null) {
            hashCode = 0;
        } else {
            hashCode = this.fontFamily.hashCode();
        }

        // Multiply-by-31 chain over family, the int weight of fontWeight, style, synthesis and
        // key. Example: null family, weight 400, style 0, synthesis 1, null key: 0*31+400=400,
        // 400*31+0=12400, 12400*31+1=384401, 384401*31=11916431, plus key hash 0.
        int result = ((((((hashCode * 31) + this.fontWeight.weight) * 31) + this.fontStyle) * 31) + this.fontSynthesis) * 31;
        Object obj = this.resourceLoaderCacheKey;
        int keyHash = obj != null ? obj.hashCode() : 0;
        return result + keyHash;
    }

    @Override
    public final String toString() {
        String str;
        StringBuilder sb = new StringBuilder();
        sb.append("TypefaceRequest(fontFamily=");
        sb.append(this.fontFamily);
        sb.append(", fontWeight=");
        sb.append(this.fontWeight);
        sb.append(", fontStyle=");

        // Codes other than 0 and 1 print as Invalid rather than as the number.
        int i = this.fontStyle;
        if (i == 0) {
            str = "Normal";
        } else if (i == 1) {
            str = "Italic";
        } else {
            str = "Invalid";
        }
        sb.append(str);

        sb.append(", fontSynthesis=");

        // 65535 maps to All; any code outside the four listed prints Invalid.
        int i2 = this.fontSynthesis;
        if (i2 == 0) {
            str = "None";
        } else if (i2 == 1) {
            str = "Weight";
        } else if (i2 == 2) {
            str = "Style";
        } else if (i2 == 65535) {
            str = "All";
        } else {
            str = "Invalid";
        }
        sb.append(str);

        sb.append(", resourceLoaderCacheKey=");
        sb.append(this.resourceLoaderCacheKey);
        sb.append(')');

        return sb.toString();
    }
}
