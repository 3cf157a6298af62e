package garteto;

/**
 * The outcome of a vaccine claim round that VaccineViewModel's adapterList carries: allVerified is
 * true once every queued vaccine update has answered, false when there were no claims to verify.
 */
public final class VerifyClaimsState {
    public final boolean allVerified;

    public VerifyClaimsState(boolean allVerified) {
        this.allVerified = allVerified;
    }
}
