/*
 * Suspension frame for AuthRefreshTokenService.verifyOtp, keeping two ApiCallResult slots, the
 * label and the latest result across resumptions.
 */
package garteto;

public final class ResumableCall extends Continuation2 {
    public ApiCallResult first;
    public int label;
    public Object result;
    public ApiCallResult second;
    public final AuthRefreshTokenService service;

    public ResumableCall(AuthRefreshTokenService authRefreshTokenService, Continuation2 continuation) {
        super(continuation);
        this.service = authRefreshTokenService;
    }

    @Override // garteto.Continuation2
    public final Object invokeSuspend(Object obj) {
        // Records the resumed value and sets label's top bit, then re-enters verifyOtp with a null
        // argument and this frame.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.verifyOtp(null, this);
    }
}
