package garteto;

public final class LazyValueProvider2 implements ou2 {
    public final AutoRefillFragment owner;
    public final int id;

    public LazyValueProvider2(AutoRefillFragment owner, int id) {
        this.id = id;
        this.owner = owner;
    }

    @Override
    public  final Object invoke() {
        final int  id = this.id;
        final Object invoke;
        // Id 0 resolves CartRepository through CoroutineUtils.q(owner), and every other id returns the owner
        // itself. Nothing is cached, so each call repeats the lookup.
        switch (id) {
            default:
                invoke = this.owner;
          break;

                case 0:
                    invoke = CoroutineUtils.q(this.owner).get(Reflection.getOrCreateKotlinClass(CartRepository.class), null, null);
                    break;
        }
    return invoke;
    }
}
