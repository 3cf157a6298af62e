/*
 * Concrete FactoryBase that adds nothing of its own and only passes the given FactorySource up.
 */
package garteto;

public final class FactoryDelegate extends FactoryBase {
    public FactoryDelegate(FactorySource factorySource) {
        super(factorySource);
    }
}
