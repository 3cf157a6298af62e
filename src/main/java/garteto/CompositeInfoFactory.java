/*
 * Picks a message-info factory from the ordered factories array: create delegates to the first
 * entry whose supports accepts the class, so earlier entries win when several match, and supports
 * reports whether any entry would match. The array must be set before either call.
 */
package garteto;

public final class CompositeInfoFactory implements InfoFactory {

    public InfoFactory[] factories;

    @Override
    public final RawMessageInfo create(Class class1) {
        InfoFactory[] factoryArray = factories;
        int i = factoryArray.length;
        for (int j = 0; j < i; j++) {
            InfoFactory factory = factoryArray[j];
            if (factory.supports(class1)) {
                return factory.create(class1);
            }
        }

        // Reached when nothing matches, including when the array is empty.
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(class1.getName()));
    }

    @Override
    public final boolean supports(Class class1) {
        InfoFactory[] factoryArray = factories;
        int i = factoryArray.length;
        for (int j = 0; j < i; j++) {
            InfoFactory factory = factoryArray[j];
            if (factory.supports(class1)) {
                return true;
            }
        }

        return false;
    }
}
