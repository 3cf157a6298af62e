/*
 * Wraps a MutableState that AppContext.mutableStateOf creates holding Boolean.FALSE.
 */
package garteto;

public final class BooleanStateHolder implements ValueContainer {

    public final MutableState state;

    public BooleanStateHolder() {
        this.state = AppContext.mutableStateOf(Boolean.FALSE);
    }
}
