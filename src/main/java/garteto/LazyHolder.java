/*
 * Keeps one shared lazy value, created through AppContainer when the class loads.
 */
package garteto;

public abstract class LazyHolder implements LazyHolderContract {
    public static final LazyValue lazyValue = AppContainer.createLazy(new PointerKeyboardModifiers(0));
}
