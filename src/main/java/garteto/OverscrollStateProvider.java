/*
 * Answers one of three requests about an hy5 owner, chosen by the kind passed at construction.
 * Kind 0 acts on the owner's pending u16 and returns Unit. Kind 1 returns true only when nothing
 * is scrolling and no edge effect is stretched. Any other kind returns the owner's D flag.
 */
package garteto;

import android.os.Build;
import android.widget.EdgeEffect;

public final class OverscrollStateProvider implements ou2 {
    public final int kind;
    public final hy5 owner;

    public OverscrollStateProvider(hy5 owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        boolean result;
        switch (this.kind) {
            case 0: {
                // Feeds k32.a to the pending u16 when one exists; either way, kotlin.Unit.INSTANCE is returned.
                u16 pending = this.owner.K;
                if (pending != null) {
                    pending.q(k32.a);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                oy5 scrollingLogic = this.owner.U;
                // busy while scrolling or while any edge effect is still stretched
                boolean busy;
                // If scrollableState.b() is true, the state is busy at once. Otherwise the edge
                // effects d, e, f and g are tested in order, stopping at the first one that is
                // stretched.
                if (!scrollingLogic.scrollableState.b()) {
                    // Without an overscroll effect nothing can be stretched, so the answer depends
                    // on scrolling alone.
                    bi overscrollEffect = scrollingLogic.b;
                    if (overscrollEffect != null) {
                        ca2 edgeEffects = overscrollEffect.c;
                        EdgeEffect firstEffect = edgeEffects.d;
                        // sr.b is consulted only on API 31 and later; older versions use 0 for
                        // every effect, so only scrolling can make the state busy there.
                        if (firstEffect != null && (Build.VERSION.SDK_INT >= 31 ? sr.b(firstEffect) : 0.0F) != 0.0F) {
                            busy = true;
                        } else {
                            EdgeEffect secondEffect = edgeEffects.e;
                            if (secondEffect != null && (Build.VERSION.SDK_INT >= 31 ? sr.b(secondEffect) : 0.0F) != 0.0F) {
                                busy = true;
                            } else {
                                EdgeEffect thirdEffect = edgeEffects.f;
                                if (thirdEffect != null && (Build.VERSION.SDK_INT >= 31 ? sr.b(thirdEffect) : 0.0F) != 0.0F) {
                                    busy = true;
                                } else {
                                    EdgeEffect fourthEffect = edgeEffects.g;
                                    if (fourthEffect != null && (Build.VERSION.SDK_INT >= 31 ? sr.b(fourthEffect) : 0.0F) != 0.0F) {
                                        busy = true;
                                    } else {
                                        busy = false;
                                    }
                                }
                            }
                        }
                    } else {
                        busy = false;
                    }
                } else {
                    busy = true;
                }
                result = !busy;
                break;
            }
            default:
                result = this.owner.D;
                break;
        }
        return result;
    }
}
