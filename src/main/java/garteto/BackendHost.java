package garteto;

import io.ktor.http.URLBuilder;
import io.ktor.http.URLUtilsKt;
import io.ktor.http.Url;

/**
 * The one setting that points every backend host the app names at another server, such as the
 * local stand-in: the system property "backend.url" (for example http://127.0.0.1:8080). Unset,
 * the app keeps its own hosts and https.
 */
public final class BackendHost {
    private BackendHost() {
    }

    /** The setting's URL, or null when it is unset or empty. */
    public static String setting() {
        String setting = System.getProperty("backend.url");
        return setting == null || setting.isEmpty() ? null : setting;
    }

    /** Gives the URL the setting's scheme, host and port when the setting is there. */
    public static void applyTo(URLBuilder url) {
        String setting = setting();
        if (setting == null) {
            return;
        }
        Url backend = URLUtilsKt.Url(setting);
        url.setProtocol(backend.getProtocol());
        url.setHost(backend.getHost());
        url.setPort(backend.getPort());
    }
}
