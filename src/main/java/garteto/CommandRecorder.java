/*
 * Handles range insert and remove calls in one of two modes. Mode 0, set by the one-argument
 * constructor, forwards each call to the RangeTarget that an AdapterProvider supplies. Mode 1, set
 * by the no-argument constructor, appends each call to a flat integer list.
 */
package garteto;

import java.util.ArrayList;

public final class CommandRecorder {
    public final int mode;
    public final Object target;

    public CommandRecorder(final AdapterProvider target) {
        this.mode = 0;
        this.target = target;
    }

    public final void insertRange(final int i, final int i2) {
        switch (this.mode) {
            default: {
                // Each recorded command takes three entries: an opcode, which is 0 for insert,
                // then the two arguments. insertRange(5, 2) appends 0, 5, 2.
                final ArrayList<Integer> list = (ArrayList<Integer>)this.target;
                list.add(0);
                list.add(i);
                list.add(i2);
                return;
            }
            case 0: {
                ((RangeTarget)((AdapterProvider)this.target).get()).onRangeInserted(i, i2, null);
                return;
            }
        }
    }

    public CommandRecorder() {
        this.mode = 1;
        this.target = new ArrayList();
    }

    public final void removeRange(final int i, final int i2) {
        switch (this.mode) {
            default: {
                // Removal uses opcode 1, so removeRange(5, 2) appends 1, 5, 2 after any earlier
                // triples.
                final ArrayList<Integer> list = (ArrayList<Integer>)this.target;
                list.add(1);
                list.add(i);
                list.add(i2);
                return;
            }
            case 0: {
                ((RangeTarget)((AdapterProvider)this.target).get()).onRangeRemoved(i, i2);
                return;
            }
        }
    }
}
