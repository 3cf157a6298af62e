package garteto;

public final class KoinProvider implements Supplier {

    public final int kind;
    public final ProfileContactsFragment scope;

    public KoinProvider(ProfileContactsFragment profileContactsFragment, int i) {
        this.kind = i;
        this.scope = profileContactsFragment;
    }

    /**
     * Kind 0 resolves Sentinel and kind 1 the EmailViewModel (ProfileContactsFragment's emailViewModel) from the fragment's scope; any other kind
     * returns the fragment itself.
     */
    @Override
    public final Object invoke() {
        int i = this.kind;
        ProfileContactsFragment profileContactsFragment = this.scope;
        switch (i) {
            case 0:
                return CoroutineUtils.scopeOf(profileContactsFragment).get(Reflection.a(Sentinel.class), null, null);
            case 1:
                return CoroutineUtils.scopeOf(profileContactsFragment).get(Reflection.a(EmailViewModel.class), null, null);
            default:
                return profileContactsFragment;
        }
    }
}
