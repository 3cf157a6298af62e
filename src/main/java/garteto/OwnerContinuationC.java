/*
 * Resume state for OverlayController.runOverlay. invokeSuspend saves the resumed value in
 * rawResult and sets the sign bit of resultState. It then calls runOverlay again with null for
 * both other arguments and this continuation.
 */
package garteto;

public final class OwnerContinuationC extends ContinuationImpl {
    public jd3 flow;
    public int index;
    public final OverlayController owner;
    public Object rawResult;
    public Object result;
    public int resultState;
    public int stage;

    public OwnerContinuationC(OverlayController overlayController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = overlayController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawResult = obj;
        this.resultState |= Integer.MIN_VALUE;
        return OverlayController.runOverlay(this.owner, null, null, this);
    }
}
