/*
 * Sets a maximum or minimum on the lr7 held in field r, calling b() first in each case.
 */
package garteto;

public final class RangeController extends xv7
{
    public RangeController(final bw7 message) {
        super(message);
    }

    public final void setMaximum(final int n) {
        this.b();
        ((lr7)this.r).t(n);
    }

    public final void setMinimum(final int n) {
        this.b();
        ((lr7)this.r).s(n);
    }
}
