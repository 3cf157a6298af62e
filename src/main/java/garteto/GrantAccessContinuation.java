/*
 * Continuation for a suspended grantAccessWithStatus call. When it is resumed, it stores the
 * result, sets the high bit of label and calls grantAccessWithStatus again with itself and two
 * null arguments.
 */
package garteto;

public final class GrantAccessContinuation extends Continuation2 {
    public final UserSettingsAccessApi api;
    public Object result;
    public int label;

    public GrantAccessContinuation(UserSettingsAccessApi usersettingsaccessapi,
            Continuation2 continuation) {
        super(continuation);
        api = usersettingsaccessapi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // mark the call as resumed
        label |= 0x80000000;
        return api.grantAccessWithStatus(null, null, this);
    }
}
