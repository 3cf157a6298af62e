/*
 * MeasureScope subclass that only passes its SuspendFunction2 to the base constructor.
 */
package garteto;

public final class DelegatingWrapper extends MeasureScope {

    public DelegatingWrapper(SuspendFunction2 blocks) {
        super(blocks);
    }
}
