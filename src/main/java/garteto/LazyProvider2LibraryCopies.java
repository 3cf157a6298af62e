package garteto;

/*
 * Kind 12 of LazyProvider2, moved out of it unchanged: a renamed copy of Compose internals (the
 * colour tint of ExpandedPanelContent, itself a copy) that no app class creates. This file stays out
 * of the build (README's list); the app uses the real libraries.
 */

public final class LazyProvider2LibraryCopies implements Supplier
{
    public final int kind;
    public final Object target;

    public LazyProvider2LibraryCopies(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 12: {
                // A ColorTint interpolated between colors.start and colors.end, at the position
                // FloatMappings.DEFAULT maps 0.0F to.
                return new ColorTint(ResultUtils.lerp(((DateRangeHolder)this.target).colors.start, ((DateRangeHolder)this.target).colors.end, FloatMappings.DEFAULT.map(0.0F)));
            }
            default:
                throw new IllegalArgumentException("no case for kind " + this.kind);
        }
    }
}
