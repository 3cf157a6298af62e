/*
 * Returns a long chosen by kind: kind 0 reads an ElementHolder's time source with two lookup
 * fallbacks, and any other kind returns a PaddingValue's value.
 */
package garteto;

public final class TimeoutProvider implements LongSupplier {

    public final int kind;
    public final Object target;

    public TimeoutProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final long getTimeout() {
        long timeout;
        switch (this.kind) {
            case 0:
                timeout = ((ElementHolder)this.target).timeSource.getTimeout();
                // 16 marks an unspecified value, so fall back to the looked-up ones
                if (timeout == 16L) {
                    // First fallback: a RippleConfiguration found under StrokeKey wins when it is
                    // present and its color is not 16.
                    RippleConfiguration configuration = (RippleConfiguration) SharedHelpers.find((ElementHolder)this.target, StrokeKey.KEY);
                    if (configuration != null) {
                        timeout = configuration.color;
                        if (timeout != 16L) {
                            return timeout;
                        }
                    }

                    // Last fallback: the ColorTint found under TintKey is used even if its value
                    // is also 16.
                    timeout = ((ColorTint) SharedHelpers.find((ElementHolder)this.target, TintKey.KEY)).value;
                }

                return timeout;
            default:
                return ((PaddingValue)this.target).value;
        }
    }

}
