/*
 * Key and value pair whose equality and hash use both strings. Both must be non-null, because
 * equals and hashCode call methods on them.
 */
package garteto;

public final class CustomAttribute extends be1
{
    public final String key;
    public final String value;
    
    public CustomAttribute(final String key, final String value) {
        this.key = key;
        this.value = value;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof be1) {
            final CustomAttribute customAttribute = (CustomAttribute)(be1)o;
            if (this.key.equals(customAttribute.key) && this.value.equals(customAttribute.value)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // 0xF4243 is 1000003, the same number used as the multiplier, so the key's hash is xored
        // with it, multiplied by it and then xored with the value's hash.
        return (this.key.hashCode() ^ 0xF4243) * 1000003 ^ this.value.hashCode();
    }
    
    @Override
    public final String toString() {
        // Builds the text up to ", value=" and hands it to yr0.E with the value and the closing
        // brace.
        return yr0.E(new StringBuilder("CustomAttribute{key=").append(this.key).append(", value="), this.value, "}");
    }
}
