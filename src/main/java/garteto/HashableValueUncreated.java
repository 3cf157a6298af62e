package garteto;

/*
 * Kinds 20 and 23 of HashableValue (their toString labels, renamed library internals), moved out of it unchanged.
 * No code in the tree creates these kinds (DefaultValues creates only kind 21), so this file stays out of the build
 * (README's list).
 */

/**
 * Stateless apart from kind, which only changes what toString returns.
 */
public class HashableValueUncreated {
    public final int kind;

    public HashableValueUncreated(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        // Only kinds 20 and 23 have their own labels.
        switch (kind) {
            case 20:
                return "SharingStarted.Lazily";
            case 23:
                return "ReusedSlotId";
            default:
                return super.toString();
        }
    }
}
