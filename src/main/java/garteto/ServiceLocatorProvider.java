/*
 * Supplies a value tied to a SetNewPasswordFragment. Kind 0 resolves a StateHolder2 through the
 * lookup that CoroutineUtils.q returns, and every other kind returns the fragment itself.
 */
package garteto;

public final class ServiceLocatorProvider implements ou2 {
    public final int kind;
    public final SetNewPasswordFragment owner;

    public ServiceLocatorProvider(SetNewPasswordFragment setNewPasswordFragment, int i) {
        this.kind = i;
        this.owner = setNewPasswordFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CoroutineUtils.q(this.owner).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            case 1:
                return this.owner;
            case 2:
                return this.owner;
            default:
                return this.owner;
        }
    }
}
