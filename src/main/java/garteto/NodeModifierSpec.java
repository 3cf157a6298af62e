/*
 * Modifier spec that builds ContextBoundWrapper nodes from its owner navigator and animation spec;
 * createNode makes a fresh node on each call, and getNode narrows the inherited node to that type.
 */
package garteto;

public final class NodeModifierSpec extends ModifierNodeSpec {
    public final AnimationSpec factory;
    public final ComposableNavigator owner;

    public NodeModifierSpec(ComposableNavigator composableNavigator, String str, AnimationSpec animationSpec) {
        super(composableNavigator, str);
        this.owner = composableNavigator;
        this.factory = animationSpec;
    }

    @Override
    public final ModifierNode getNode() {
        // Throws ClassCastException if the base holds a node of another type.
        return (ContextBoundWrapper) super.getNode();
    }

    @Override
    public final ModifierNode createNode() {
        return new ContextBoundWrapper(this.owner, this.factory);
    }
}
