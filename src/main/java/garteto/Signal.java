/*
 * Value pairing a name and a code string with a long address. Equality and hash cover all three
 * fields. name and code must be non-null because both methods dereference them directly.
 */
package garteto;

public final class Signal extends SignalBase {
    public final long address;
    public final String code;
    public final String name;

    public Signal(long address, String name, String code) {
        this.name = name;
        this.code = code;
        this.address = address;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SignalBase) {
            Signal signal = (Signal) ((SignalBase) obj);
            return this.name.equals(signal.name) && this.code.equals(signal.code) && this.address == signal.address;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes (nameHash ^ 1000003) × 1000003, XORs in codeHash, then multiplies by 1000003
        // again before the address is mixed in.
        int hashCode = (((this.name.hashCode() ^ 1000003) * 1000003) ^ this.code.hashCode()) * 1000003;
        long j = this.address;
        // Folds the 64-bit address into 32 bits by XOR of its halves; for example, address
        // 0x1_0000_0001 gives 1 ^ 1 = 0.
        return hashCode ^ ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        return "Signal{name=" + this.name + ", code=" + this.code + ", address=" + this.address + "}";
    }
}
