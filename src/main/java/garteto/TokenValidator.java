/*
 * Decides from an auth token's issue time and lifetime whether it must be refreshed.
 */
package garteto;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator
{
    public static TokenValidator instance;
    public static final long EXPIRY_SECONDS;
    public static final Pattern TOKEN_PATTERN;
    public final Clock clock;
    
    static {
        EXPIRY_SECONDS = TimeUnit.HOURS.toSeconds(1L);
        TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    }
    
    public TokenValidator(final Clock clock) {
        this.clock = clock;
    }
    
    /**
     * True for an empty value or a token expiring within EXPIRY_SECONDS of now. For example,
     * issuedAt 1000 plus lifetime 3600 is 4600, which still passes at now 1000 but needs refresh
     * from now 1001.
     */
    public final boolean needsRefresh(final AuthToken authToken) {
        if (!TextUtils.isEmpty(authToken.value)) {
            final long expiresAt = authToken.issuedAt + authToken.lifetime;
            final TimeUnit unit = TimeUnit.MILLISECONDS;
            this.clock.getClass();
            if (expiresAt >= unit.toSeconds(System.currentTimeMillis()) + TokenValidator.EXPIRY_SECONDS) {
                return false;
            }
        }
        return true;
    }
}
