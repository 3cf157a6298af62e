/*
 * Handles pointer input in B by tracking one h55 change in a0, from the time xi6.e accepts an
 * event until the change is released or tracking is dropped through G0. On the Main pass with
 * nothing tracked, it stores the first change and, when L is set and G is present, launches either
 * z, with its job kept in X, or y, with the offset kept in R, as E0 decides. With a change
 * tracked, one change failing vw2.o sends the event to a bounds check. Otherwise the w or y
 * coroutine is launched, M is invoked when L is set, and a0 clears. On the Final pass, another
 * change for which b() holds drops tracking.
 */
package garteto;

import android.view.KeyEvent;

import java.util.Collection;
import java.util.List;

public class dx0 extends c0 {
    public h55 a0;

    @Override
    public final eh6 D0() {
        return null;
    }

    @Override
    public final boolean J0(KeyEvent keyEvent) {
        return false;
    }

    @Override
    public final void K0(KeyEvent keyEvent) {
        // K0 invokes M for any key event passed to it, while J0 returns false for every event.
        this.M.invoke();
    }

    @Override
    public final void X() {
        super.X();
        // G0 runs only when a change was being tracked, and a0 is cleared first.
        if (this.a0 != null) {
            this.a0 = null;
            G0();
        }
    }

    public dx0(ub4 selectionContainer, ja3 selectionConfig, boolean firstFlag, boolean secondFlag, String label, sr5 selectionState, ou2 supplier) {
        super(selectionContainer, selectionConfig, firstFlag, secondFlag, label, selectionState, supplier);
    }

    @Override
    public final void B(b55 touchHoverState, c55 pointerEventPass, long packedSize) {
        super.B(touchHoverState, pointerEventPass, packedSize);
        c55 mainPass = c55.Main;
        // This counter is shared by the Main-pass bounds loop and the Final-pass loop, and each
        // starts it from 0.
        int i = 0;
        if (pointerEventPass == mainPass) {
            h55 listItem = this.a0;
            if (listItem != null) {
                Object list = touchHoverState.a;
                int size = ((Collection) list).size();
                // A single change for which vw2.o is false sends the whole event to the bounds
                // check. Only when every change passes does the release path below run.
                for (int k = 0; k < size; k++) {
                    if (!vw2.o((h55) ((List) list).get(k))) {
                        long configSize = ((q77) vg.A(this, j51.s)).g();
                        long configSizePx = ee3.S(this).N.R(configSize);
                        // Half the amount by which the configured size exceeds this node's size, per axis, packed as two floats.
                        float extraX = Math.max(0.0f, Float.intBitsToFloat((int) (configSizePx >> 32)) - (int) (packedSize >> 32)) / 2.0f;
                        float extraY = Math.max(0.0f,
                                Float.intBitsToFloat((int) (configSizePx & 0xffffffffL)) - (int) (packedSize & 0xffffffffL)) / 2.0f;
                        long highBits = Float.floatToRawIntBits(extraX);
                        // extraX goes back into the high half and extraY into the low half,
                        // matching the layout of configSizePx.
                        long extra = Float.floatToRawIntBits(extraY) & 0xffffffffL | highBits << 32;
                        int size1 = ((Collection) list).size();
                        for (; i < size1; i++) {
                            h55 change = (h55) ((List) list).get(i);
                            // The first change for which b() holds, or for which vw2.H with the
                            // node size and this slack holds, clears a0 and calls G0. If no change
                            // matches, tracking continues.
                            if (change.b() || vw2.H(change, packedSize, extra)) {
                                this.a0 = null;
                                G0();
                                return;
                            }
                        }
                        return;
                    }
                }
                ((h55) ((List) list).get(0)).a();
                if (this.L) {
                    long offset = listItem.c;
                    ub4 selectionContainer = this.G;
                    if (selectionContainer != null) {
                        kg3 suspendCall = this.X;
                        // When X exists and X.d() holds, w is launched with the tracked change's
                        // offset. Otherwise y is launched only if the press branch left an offset
                        // in R.
                        if (suspendCall != null && suspendCall.d()) {
                            CoroutineLauncher.launch(l0(), null, null, new w(this, offset, selectionContainer, null, 1), 3);
                        } else {
                            ob5 pointerOffset = this.R;
                            if (pointerOffset != null) {
                                CoroutineLauncher.launch(l0(), null, null, new y(pointerOffset, selectionContainer, null, 1), 3);
                            }
                        }
                        // R is cleared whenever G is present, whether or not a coroutine was
                        // launched.
                        this.R = null;
                    }
                    // M is invoked whenever L is set, even when G is null.
                    this.M.invoke();
                }
                this.a0 = null;
                return;
            }
            // xi6.e(..., true) decides whether this event starts tracking. Its first change is
            // recorded and has a() called on it.
            if (xi6.e(touchHoverState, true)) {
                h55 firstChange = (h55) ((List) touchHoverState.a).get(0);
                firstChange.a();
                this.a0 = firstChange;
                if (this.L) {
                    long offset = firstChange.c;
                    ub4 selectionContainer2 = this.G;
                    if (selectionContainer2 != null) {
                        ob5 pointerOffset2 = new ob5(offset);
                        // E0 chooses between launching z and keeping its job in X, or storing the
                        // offset in R and launching y at once.
                        if (E0()) {
                            this.X = CoroutineLauncher.launch(l0(), null, null, new z(selectionContainer2, pointerOffset2, this, null, 0), 3);
                            return;
                        }
                        this.R = pointerOffset2;
                        CoroutineLauncher.launch(l0(), null, null, new y(selectionContainer2, pointerOffset2, null), 3);
                        return;
                    }
                }
            }
        } else if (pointerEventPass == c55.Final && this.a0 != null) {
            Object list2 = touchHoverState.a;
            int size2 = ((Collection) list2).size();
            for (; i < size2; i++) {
                h55 other = (h55) ((List) list2).get(i);
                // Any other change for which b() holds ends tracking. The tracked change itself is
                // excluded through equals.
                if (other.b() && !other.equals(this.a0)) {
                    this.a0 = null;
                    G0();
                    return;
                }
            }
        }
    }
}
