/*
 * Immutable value that holds an installation token with its expiration and creation timestamps.
 * Equality, hash and string form are all built over those three fields.
 */
package garteto;

public final class InstallationTokenResult {
    public final String token;
    public final long tokenCreationTimestamp;
    public final long tokenExpirationTimestamp;

    /**
     * The argument order is token, expiration, creation, which differs from the field declaration
     * order. Swapping the two longs still compiles.
     */
    public InstallationTokenResult(final String token, final long tokenExpirationTimestamp, final long tokenCreationTimestamp) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.tokenCreationTimestamp = tokenCreationTimestamp;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof InstallationTokenResult) {
            final InstallationTokenResult installationTokenResult = (InstallationTokenResult)o;
            // The token is compared by value and both timestamps must match exactly.
            if (this.token.equals(installationTokenResult.token) && this.tokenExpirationTimestamp == installationTokenResult.tokenExpirationTimestamp && this.tokenCreationTimestamp == installationTokenResult.tokenCreationTimestamp) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final int hashCode = this.token.hashCode();
        final long i = this.tokenExpirationTimestamp;
        final long j = this.tokenCreationTimestamp;
        // Each field is mixed with the multiplier 1000003, and each long is folded to an int by
        // XOR of its high and low halves. For example, 2^32 + 5 folds to 1 ^ 5 = 4.
        return ((1000003 * (hashCode ^ 1000003) ^ (int)(i ^ i >>> 32)) * 1000003 ^ (int)(j ^ j >>> 32));
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("InstallationTokenResult{token=");
        sb.append(this.token);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(this.tokenExpirationTimestamp);
        sb.append(", tokenCreationTimestamp=");
        // appendWithSuffix builds the last piece from the creation timestamp and a closing brace.
        return TextEditUtils.appendWithSuffix(this.tokenCreationTimestamp, "}", sb);
    }
}
