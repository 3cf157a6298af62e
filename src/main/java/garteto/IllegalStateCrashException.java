package garteto;

/**
 * The unchecked exception the code throws where a state can't be reached: a when with no matching
 * branch (the boolean form), a call that returns Nothing having returned (the kind form), or a
 * checked exception rethrown unchecked (the cause form).
 */
public final class IllegalStateCrashException extends RuntimeException {
    public final int kind;

    public IllegalStateCrashException(boolean unused) {
        super();
        this.kind = 0;
    }

    public IllegalStateCrashException(int kind) {
        super();
        this.kind = kind;
    }

    public IllegalStateCrashException(Throwable cause, int kind) {
        super(cause);
        this.kind = kind;
    }
}
