package garteto;

public final class DispatchAction implements su2 {

    public final int variant;

    public final int resId;

    public final long tint;

    public final int changedFlags;

    public DispatchAction(int resId, int changedFlags, int variant, long tint) {
        super();
        this.variant = variant;
        this.resId = resId;
        this.tint = tint;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object f(Object composer, Object changed) {
        q41 composerArg = (q41) composer;
        switch (this.variant) {
            case 0 -> ComposeHelpers.ThemedTint(this.resId, this.tint, composerArg, HttpClientFactory.updateChangedFlags(this.changedFlags | 1));
            default -> ComposeHelpers.ThemedTint(this.resId, this.tint, composerArg, HttpClientFactory.updateChangedFlags(this.changedFlags | 1));
        }
        return kotlin.Unit.INSTANCE;
    }
}
