/*
 * Holds one string token, fixed at construction.
 */
package garteto;

public final class TokenHolder {
    public final String token;

    public TokenHolder(String str) {
        this.token = str;
    }
}
