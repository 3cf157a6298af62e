/*
 * Continuation that resumes a suspended getNewViewAccess call: it stores the result, sets the sign
 * bit of resultFlags, and calls the method again with itself.
 */
package garteto;

public final class OwnerContinuation2 extends Continuation2 {
    public Object result;
    public int resultFlags;
    public final UserSettingsAccessApi owner;

    public OwnerContinuation2(UserSettingsAccessApi owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultFlags |= Integer.MIN_VALUE;

        return owner.getNewViewAccess(this);
    }
}
