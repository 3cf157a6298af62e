/*
 * Immutable FlagAware holding one boolean that isEnabled returns; toString passes "Active" when it
 * is true, or "New" when false, plus a closing brace to TextEditUtils.appendTo after "Empty{".
 */
package garteto;

public final class EmptyState2 implements FlagAware {
    public final boolean value;

    public EmptyState2(boolean value) {
        this.value = value;
    }

    @Override
    public boolean isEnabled() {
        return this.value;
    }

    @Override
    public FlagAwareStub withDefaults() {
        // No stub is produced here, so callers always get null.
        return null;
    }

    @Override
    public String toString() {
        return TextEditUtils.appendTo(new StringBuilder("Empty{"), 
                this.value ? "Active" : "New", '}');
    }
}
