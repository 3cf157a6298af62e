package garteto;

/**
 * The shared resource holder the login screen reads before tinting its fingerprint icon; one
 * instance for the app.
 */
public final class ResourceCache {
    public static final ResourceCache instance = new ResourceCache();

    private ResourceCache() {
    }
}
