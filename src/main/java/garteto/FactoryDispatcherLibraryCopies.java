package garteto;

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). It was kind
 * 7 of FactoryDispatcher, which no app class creates: Compose's color saver (an unspecified color
 * saves as false, any other as its ARGB int). The app uses the real library. The body is
 * unchanged, under its old kind number.
 */
public final class FactoryDispatcherLibraryCopies implements SuspendFunction2 {
    public final int kind;

    public FactoryDispatcherLibraryCopies(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 7: {
                StateHolder4 target = (StateHolder4) obj;
                // The caller gets either Boolean.FALSE for the unspecified value or an Integer
                // ARGB color, so it must handle both types.
                long value = ((ColorTint) obj2).value;
                // 16L marks an unspecified color
                return value == 16L ? (Object) Boolean.FALSE : Integer.valueOf(ResultUtils.toArgb(value));
            }
            default:
                throw new IllegalStateException();
        }
    }
}
