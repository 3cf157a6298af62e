/*
 * Holds the constant DEFAULT_VALUE of 0 and loads SchemaRegistry.DEFAULT when the class
 * initializes.
 */
package garteto;

public abstract class PlaceholderDefaults {

    public static final int DEFAULT_VALUE = 0;

    static {
        // Forces SchemaRegistry to initialize.
        SchemaRegistry registry = SchemaRegistry.DEFAULT;
    }
}
