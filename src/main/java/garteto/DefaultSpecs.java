/*
 * Holds a zero stability constant; loading the class builds two ComposableBlock objects, one per
 * dispatcher, and keeps neither.
 */
package garteto;

public abstract class DefaultSpecs {
    public static final int stability;

    static {
        stability = 0;
        final FactoryDispatcher default1 = FactoryDispatcher.DEFAULT;
        new ComposableBlock(default1, false, 954879418);
        final FactoryDispatcher alternate = FactoryDispatcher.ALTERNATE;
        new ComposableBlock(alternate, false, 1918065384);
    }
}
