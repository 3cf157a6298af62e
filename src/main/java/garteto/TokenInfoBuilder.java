/*
 * Mutable builder for a token record. build succeeds only when both required numeric fields are
 * flagged as set and the source is non-zero; otherwise it throws, naming each missing property.
 */
package garteto;

public final class TokenInfoBuilder
{
    /**
     * Bit 0 marks expiresInSecs as set and bit 1 marks the creation time; build needs the value 3,
     * meaning both bits.
     */
    public byte setBits;
    public long expiresInSecs;
    public long iat;
    public int source;
    public String sub;
    public String token;
    public String type;
    public String username;
    
    public final TokenInfo build() {
        if (this.setBits == 3 && this.source != 0) {
            return new TokenInfo(this.token, this.source, this.username, this.type, this.expiresInSecs, this.iat, this.sub);
        }
        final StringBuilder sb = new StringBuilder();
        if (this.source == 0) {
            sb.append(" registrationStatus");
        }
        if ((this.setBits & 0x1) == 0x0) {
            sb.append(" expiresInSecs");
        }
        if ((this.setBits & 0x2) == 0x0) {
            sb.append(" tokenCreationEpochInSecs");
        }
        // For example, setBits 1 with source 0 names registrationStatus and
        // tokenCreationEpochInSecs as missing.
        throw new IllegalStateException(CommonUtils2.concatBuilder(sb, "Missing required properties:"));
    }
}
