/*
 * Holds a mutable int location in which Integer.MIN_VALUE marks no location; every other value,
 * including zero and negatives, counts as present.
 */
package garteto;

public final class LocationHolder {
    public int location;

    public LocationHolder(int i) {
        this.location = i;
    }

    public final boolean hasLocation() {
        if (this.location != Integer.MIN_VALUE) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        return super.toString() + "{ location = " + this.location + " }";
    }
}
