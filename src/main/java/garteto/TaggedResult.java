/*
 * Immutable triple of an integer code, a RemoteConfigValues kind and a message, each set once by
 * the constructor.
 */
package garteto;

public final class TaggedResult {
    public final int code;
    public final RemoteConfigValues kind;
    public final String message;

    public TaggedResult(int code, RemoteConfigValues kind, String message) {
        this.code = code;
        this.kind = kind;
        this.message = message;
    }
}
