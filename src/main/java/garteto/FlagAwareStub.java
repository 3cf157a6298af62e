/*
 * Fixed FlagAware implementation that is never closed and always enabled; withDefaults returns
 * this same instance rather than a copy.
 */
package garteto;

public final class FlagAwareStub extends BaseStub implements FlagAware {
    @Override
    public final FlagAwareStub withDefaults() {
        return this;
    }

    @Override
    public final boolean isClosed() {
        return false;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
