/*
 * StatefulDrawableBase subclass that hands its model to the base and always reports itself
 * stateful.
 */
package garteto;

public final class StatefulElement extends StatefulDrawableBase {
    @Override // garteto.StatefulDrawableBase
    public final boolean isStateful() {
        return true;
    }

    public StatefulElement(n46 model) {
        super(model);
    }
}
