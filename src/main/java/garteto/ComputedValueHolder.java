/*
 * Adapts a single-argument function into a RequestMapper. Each readValue call runs the function on
 * the given ValueScope and returns its result, computing it afresh every time. Two holders are
 * equal when their functions are equal, and the hash comes from the function alone.
 */
package garteto;

public final class ComputedValueHolder implements RequestMapper {
    public final SingleArgFunction compute;

    public ComputedValueHolder(SingleArgFunction function) {
        this.compute = function;
    }

    @Override
    public final Object readValue(ValueScope valueScope) {
        return this.compute.apply(valueScope);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComputedValueHolder)) {
            return false;
        }
        ComputedValueHolder computedValueHolder = (ComputedValueHolder) obj;
        return Checks.areEqual(this.compute, computedValueHolder.compute);
    }

    public final int hashCode() {
        return this.compute.hashCode();
    }

    public final String toString() {
        return "ComputedValueHolder(compute=" + this.compute + ")";
    }
}
