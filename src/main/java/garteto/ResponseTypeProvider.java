/*
 * Type provider that ignores its argument and always returns ResponseTypes.DEFAULT.
 */
package garteto;

public final class ResponseTypeProvider implements TypeProvider {
    @Override
    public final ResponseType provideType(String it) {
        return ResponseTypes.DEFAULT;
    }
}
