/*
 * Holds eight ShapeValue slots, each filled from a fixed AlignmentConstants entry in the
 * constructor. equals and hashCode compare the slots field by field, and toString lists all eight.
 */
package garteto;

public final class ShapeSet {
    public final ShapeValue extraExtraLarge;
    public final ShapeValue extraLarge;
    public final ShapeValue extraLargeIncreased;
    public final ShapeValue extraSmall;
    public final ShapeValue large;
    public final ShapeValue largeIncreased;
    public final ShapeValue medium;
    public final ShapeValue small;

    /**
     * Each slot gets an AlignmentConstants entry with a different name, for example extraSmall
     * gets fastOutSlowIn. No constructor accepts other values.
     */
    public ShapeSet() {
        this.extraSmall = AlignmentConstants.fastOutSlowIn;
        this.small = AlignmentConstants.linearOutSlowIn;
        this.medium = AlignmentConstants.fastOutLinearIn;
        this.large = AlignmentConstants.linear;
        this.extraLarge = AlignmentConstants.easeOut;
        this.largeIncreased = AlignmentConstants.easeIn;
        this.extraLargeIncreased = AlignmentConstants.easeInOut;
        this.extraExtraLarge = AlignmentConstants.decelerate;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // No separate null check is needed before the cast, because instanceof is false for null.
        if (!(object instanceof ShapeSet)) {
            return false;
        }
        ShapeSet other = (ShapeSet) object;
        if (!RuntimeChecks.areEqual(this.extraSmall, other.extraSmall)) {
            return false;
        }
        if (!RuntimeChecks.areEqual(this.small, other.small)) {
            return false;
        }
        if (!RuntimeChecks.areEqual(this.medium, other.medium)) {
            return false;
        }
        if (!RuntimeChecks.areEqual(this.large, other.large)) {
            return false;
        }
        if (!RuntimeChecks.areEqual(this.extraLarge, other.extraLarge)) {
            return false;
        }
        if (!RuntimeChecks.areEqual(this.largeIncreased, other.largeIncreased)) {
            return false;
        }
        if (!RuntimeChecks.areEqual(this.extraLargeIncreased, other.extraLargeIncreased)) {
            return false;
        }
        return RuntimeChecks.areEqual(this.extraExtraLarge, other.extraExtraLarge);
    }

    @Override
    public final int hashCode() {
        return this.extraExtraLarge.hashCode() + (this.extraLargeIncreased.hashCode() + (this.largeIncreased.hashCode() + (this.extraLarge.hashCode() + (this.large.hashCode() + (this.medium.hashCode() + (this.small.hashCode() + this.extraSmall.hashCode() * 31) * 31) * 31) * 31) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "Shapes(extraSmall=" + this.extraSmall + ", small=" + this.small + ", medium=" + this.medium + ", large=" + this.large + ", largeIncreased=" + this.largeIncreased + ", extraLarge=" + this.extraLarge + ", extralargeIncreased=" + this.extraLargeIncreased + ", extraExtraLarge=" + this.extraExtraLarge + ")";
    }
}
