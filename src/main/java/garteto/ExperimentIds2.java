/*
 * A value type that pairs a clear byte array with an encrypted one. Equality, hashing and printing
 * go by the content of the arrays rather than their identity.
 */
package garteto;

import java.util.Arrays;

public final class ExperimentIds2 extends ExperimentIds
{
    public final byte[] clearBlob;
    public final byte[] encryptedBlob;
    
    public ExperimentIds2(final byte[] clearBlob, final byte[] encryptedBlob) {
        this.clearBlob = clearBlob;
        this.encryptedBlob = encryptedBlob;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ExperimentIds) {
            final ExperimentIds2 other = (ExperimentIds2)o;
            // Arrays.equals treats two null arrays as equal, so null blobs match each other.
            if (Arrays.equals(this.clearBlob, other.clearBlob)) {
                if (Arrays.equals(this.encryptedBlob, other.encryptedBlob)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // 0xF4243 is 1000003, the same multiplier. The clear hash is mixed first and the encrypted
        // hash is XORed last; a null array hashes to 0.
        return (Arrays.hashCode(this.clearBlob) ^ 0xF4243) * 1000003 ^ Arrays.hashCode(this.encryptedBlob);
    }
    
    @Override
    public final String toString() {
        return "ExperimentIds{clearBlob=" + Arrays.toString(this.clearBlob) + ", encryptedBlob=" + Arrays.toString(this.encryptedBlob) + "}";
    }
}
