package garteto;

/**
 * One verified claim: code is the NDC code the claim verification returned, matched against each
 * config's NDC codes (VaccineViewModel.markConfigsByNdc). getFilterCards also builds one per filter
 * with its own kind.
 */
public final class ClaimResult {
    public final String code;
    public final int kind;
    public final int flags;

    public ClaimResult(String code, int kind, int flags) {
        this.code = code;
        this.kind = kind;
        this.flags = flags;
    }
}
