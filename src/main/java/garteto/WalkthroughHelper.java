package garteto;

/**
 * What a walkthrough step needs beside WalkthroughManager: the session store, looked up in Koin
 * on first use, and the step a showcase stands for.
 */
public final class WalkthroughHelper implements KoinComponent {

    /** The session store (Koin's Sentinel, which UserAccountStore is), resolved on first getValue. */
    public static final Object userStoreLazy;

    static {
        WalkthroughHelper helper = new WalkthroughHelper();
        userStoreLazy = Lazies.lazy(LazyMode.SYNCHRONIZED, new KoinLookupLambda(helper, 20));
    }

    /** The step key the showcase was built for (WalkthroughManager builds one showcase per key). */
    public static int getStepIndex(ShowcaseView showcaseView) {
        return showcaseView.showcaseId;
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        return KoinHolder.get();
    }
}
