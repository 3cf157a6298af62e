/*
 * State holder with two modes chosen by the constructor. Kind 0 wraps a function in a
 * ComputedValueHolder, which also serves as its store. Kind 1 uses the supplied factory and passes
 * UtilityFactory into each event. toEvent builds an event for a value and flags nulls, and
 * getStore returns the store that belongs to the mode.
 */
package garteto;

import kotlin.jvm.functions.Function1;

public final class KindSwitchedBuilder extends StateHolder {
    public final int kind;
    public final Object delegate;

    public KindSwitchedBuilder(Function1 function) {
        super(new ChildSerializersInitializer(5));
        this.kind = 0;
        this.delegate = new ComputedValueHolder(function);
    }

    public KindSwitchedBuilder(ou2 factory) {
        super(factory);
        this.kind = 1;
        this.delegate = UtilityFactory.INSTANCE;
    }

    @Override
    public final CompoundButtonTintHelper toEvent(Object result) {
        switch (this.kind) {
            case 0: {
                // The third argument is true exactly when result is null, and kind 0 passes no
                // delegate.
                return new CompoundButtonTintHelper(this, result, result == null, null, true);
            }
            default: {
                // Only kind 1 reaches this branch, so the delegate is UtilityFactory.INSTANCE, and
                // the cast requires it to be a StateValue.
                return new CompoundButtonTintHelper(this, result, result == null, (StateValue) this.delegate, true);
            }
        }
    }

    @Override
    public RequestMapper getStore() {
        switch (this.kind) {
            case 0: {
                return (ComputedValueHolder) this.delegate;
            }
            default: {
                return super.getStore();
            }
        }
    }

}
