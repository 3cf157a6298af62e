package garteto;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Each instance runs one of several unrelated functions, picked by kind. Kinds outside 0..28 fall
 * to the default branch, which casts the argument to Character, so any other input type there
 * throws ClassCastException. The library kinds this class once held are in
 * CallbackDispatcher2LibraryCopies; the kinds nothing creates are in CallbackDispatcher2Uncreated.
 */
public final class CallbackDispatcher2 implements Function1 {

    public final int kind;

    public CallbackDispatcher2(int kind) {
        this.kind = kind;
    }

    /**
     * The adapter argument is not stored. This constructor always yields kind 7, which ignores its
     * Boolean and returns Unit.
     */
    public CallbackDispatcher2(DpcAndVaccineAdapter dpcAndVaccineAdapter) {
        this.kind = 7;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 7:
                Boolean bool = (Boolean) obj;
                return Unit.INSTANCE;
            default:
                // True only for the '-' character.
                return Boolean.valueOf(((Character) obj).charValue() == '-');
        }
    }
}
