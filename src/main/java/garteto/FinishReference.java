package garteto;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to an activity's finish(), as the launcher's home and startup destinations
 * take it (indices 4 and 5 both bind finish).
 */
public final class FinishReference extends FunctionReferenceImpl implements Function0 {
    public final int index;

    public FinishReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, int unused, int index) {
        super(arity, receiver, owner, name, signature, flags);
        this.index = index;
    }

    @Override
    public Object invoke() {
        ((Activity) this.receiver).finish();
        return Unit.INSTANCE;
    }
}
