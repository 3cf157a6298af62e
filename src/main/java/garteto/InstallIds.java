/*
 * Immutable value holding three installation identifiers, of which only crashlyticsInstallId is
 * required. equals, hashCode and toString each use all three fields, and a null optional field is
 * equal only to null.
 */
package garteto;

public final class InstallIds {

    public final String crashlyticsInstallId;
    public final String firebaseAuthenticationToken;
    public final String firebaseInstallationId;

    public InstallIds(String crashlyticsInstallId, String firebaseInstallationId, String firebaseAuthenticationToken) {
        // A null crashlyticsInstallId throws NullPointerException before any field is set; the
        // other two may be null.
        if (crashlyticsInstallId != null) {
            this.crashlyticsInstallId = crashlyticsInstallId;
            this.firebaseInstallationId = firebaseInstallationId;
            this.firebaseAuthenticationToken = firebaseAuthenticationToken;
            return;
        }
        throw new NullPointerException("Null crashlyticsInstallId");
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InstallIds)) {
            return false;
        }
        InstallIds installIds = (InstallIds) obj;
        String otherToken = installIds.firebaseAuthenticationToken;
        String otherInstallationId = installIds.firebaseInstallationId;
        // The required id is compared directly, since the constructor guarantees it is non-null.
        if (!this.crashlyticsInstallId.equals(installIds.crashlyticsInstallId)) {
            return false;
        }
        String installationId = this.firebaseInstallationId;
        if (installationId == null) {
            if (otherInstallationId != null) {
                return false;
            }
        } else if (!installationId.equals(otherInstallationId)) {
            return false;
        }
        String token = this.firebaseAuthenticationToken;
        if (token == null) {
            if (otherToken != null) {
                return false;
            }
        } else if (!token.equals(otherToken)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Each field is XORed in and then multiplied by 1000003, and a null field counts as 0.
        // With both optional fields null the result is (h ^ 1000003) * 1000003 * 1000003, wrapping
        // on int overflow, where h is the required id's hash.
        int hash = (this.crashlyticsInstallId.hashCode() ^ 1000003) * 1000003;
        String installationId = this.firebaseInstallationId;
        int hash2 = (hash ^ (installationId == null ? 0 : installationId.hashCode())) * 1000003;
        String token = this.firebaseAuthenticationToken;
        return hash2 ^ (token != null ? token.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("InstallIds{crashlyticsInstallId=");
        builder.append(this.crashlyticsInstallId);
        builder.append(", firebaseInstallationId=");
        builder.append(this.firebaseInstallationId);
        builder.append(", firebaseAuthenticationToken=");
        // The token and the closing brace are handed to appendTwo to finish the text.
        return CommonUtils2.appendTwo(builder, this.firebaseAuthenticationToken, "}");
    }
}
