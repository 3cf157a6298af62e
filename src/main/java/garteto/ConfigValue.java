/*
 * Value object with three final fields, two long amounts and a set of flags, compared by value:
 * equals, hashCode and toString all use the same three fields.
 */
package garteto;

import java.util.Set;

public final class ConfigValue {
    public final Set flags;
    public final long maxAllowedDelay;
    public final long delta;

    public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ConfigValue) {
            ConfigValue other = (ConfigValue) object;
            // The longs compare with == and the set with Set.equals, so sets holding the same
            // elements in any order count as equal.
            if (this.delta == other.delta && this.maxAllowedDelay == other.maxAllowedDelay && this.flags.equals(other.flags)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long delta = this.delta;
        long maxAllowedDelay = this.maxAllowedDelay;
        // Each long is folded to an int by XOR of its high and low halves. For example, delta (1L
        // << 32) | 5 gives 1 ^ 5 = 4. The folded parts are mixed with the multiplier 1000003, so
        // swapping delta and maxAllowedDelay changes the hash.
        return (((int) (delta ^ delta >>> 32) ^ 1000003) * 1000003 ^ (int) (maxAllowedDelay ^ maxAllowedDelay >>> 32)) * 1000003 ^ this.flags.hashCode();
    }

    @Override
    public final String toString() {
        String string = String.valueOf(this.delta);
        String string2 = String.valueOf(this.maxAllowedDelay);
        String string3 = String.valueOf(this.flags);
        StringBuilder sb = new StringBuilder();
        sb.append("ConfigValue{delta=");
        sb.append(string);
        sb.append(", maxAllowedDelay=");
        sb.append(string2);
        sb.append(", flags=");
        sb.append(string3);
        sb.append("}");
        return sb.toString();
    }
}
