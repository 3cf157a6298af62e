package garteto;

// Transformer that returns the input unchanged.
public final class IdentityTransformer implements Transformer {

    @Override
    public final Modifier2 apply(Modifier2 element) {
        // The same instance is returned, so callers never get a copy.
        return element;
    }
}
