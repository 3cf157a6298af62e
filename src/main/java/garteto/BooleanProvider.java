package garteto;

public final class BooleanProvider implements ou2 {
    public final int kind;
    public final boolean flag;

    public BooleanProvider(int i, boolean z) {
        this.kind = i;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns the flag boxed; any other kind passes it through AppContext.E.
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(this.flag);
            default:
                return AppContext.mutableStateOf(this.flag);
        }
    }
}
