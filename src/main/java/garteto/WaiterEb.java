/*
 * Wraps one Waiter reference; toString prints it as WaiterEB(waiter).
 */
package garteto;

public final class WaiterEb {
    public final Waiter waiter;

    public WaiterEb(Waiter waiter) {
        this.waiter = waiter;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + this.waiter + ")";
    }
}
