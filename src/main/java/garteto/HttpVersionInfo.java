/*
 * Value object for a protocol name with major and minor version numbers, equal only when all three
 * match. HTTP_1_1 is a shared instance for "HTTP" 1.1.
 */
package garteto;

public final class HttpVersionInfo {
    public static final HttpVersionInfo HTTP_1_1;
    public final int major;
    public final int minor;
    public final String protocol;

    static {
        HTTP_1_1 = new HttpVersionInfo("HTTP", 1, 1);
    }

    public HttpVersionInfo(String str, int i, int i2) {
        this.protocol = str;
        this.major = i;
        this.minor = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HttpVersionInfo)) {
            return false;
        }
        HttpVersionInfo httpVersionInfo = (HttpVersionInfo) obj;
        if (Checks.areEqual(this.protocol, httpVersionInfo.protocol) && this.major == httpVersionInfo.major && this.minor == httpVersionInfo.minor) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Combines the three fields with multiplier 31, so equal instances produce equal hashes.
        return (((this.protocol.hashCode() * 31) + this.major) * 31) + this.minor;
    }

    public final String toString() {
        // Renders protocol, slash, major, dot and minor, so HTTP_1_1 prints as HTTP/1.1.
        return this.protocol + '/' + this.major + '.' + this.minor;
    }
}
