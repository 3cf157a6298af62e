package garteto;

public final class ScopedFactory implements ou2 {
    // Selects which value invoke() provides.
    public final int kind;
    public final DrawerMenuFragment fragment;

    public ScopedFactory(DrawerMenuFragment drawerMenuFragment, int n) {
        this.kind = n;
        this.fragment = drawerMenuFragment;
    }

    /**
     * Kinds 2 to 5 look a type up through CoroutineUtils.q(fragment). Kinds 0 and 1 both return fragment.requireActivity().
     * Any other kind returns the fragment itself rather than failing.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return this.fragment;
            }
            case 5: {
                return CoroutineUtils.q(this.fragment).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
            }
            case 4: {
                return CoroutineUtils.q(this.fragment).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
            }
            case 3: {
                return CoroutineUtils.q(this.fragment).get(Reflection.getOrCreateKotlinClass(TeamSubscriptionError.class), null, null);
            }
            case 2: {
                return CoroutineUtils.q(this.fragment).get(Reflection.getOrCreateKotlinClass(MemberRepository.class), null, null);
            }
            case 1: {
                return this.fragment.requireActivity();
            }
            case 0: 
        }
        return this.fragment.requireActivity();
    }
}
