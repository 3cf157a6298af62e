/*
 * Pairs two InsetSource values and answers each side query with Math.max of both. Both sources are
 * asked again on every call, so later changes in either one show through.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

/**
 * Combines two inset sources by taking the larger value on every side.
 */
public final class MaxCombinedFunction implements InsetSource {

    public final InsetSource first;

    public final InsetSource second;

    public MaxCombinedFunction(InsetSource first, InsetSource second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int getBottom(Density density) {
        // For example, bottoms of 24 and 10 give 24; the same rule holds for the other sides.
        return Math.max(this.first.getBottom(density), this.second.getBottom(density));
    }

    @Override
    public final int getLeft(Density density, LayoutDirection layoutDirection) {
        // Left and right pass the layout direction unchanged to both sources.
        return Math.max(this.first.getLeft(density, layoutDirection), this.second.getLeft(density, layoutDirection));
    }

    @Override
    public final int getRight(Density density, LayoutDirection layoutDirection) {
        return Math.max(this.first.getRight(density, layoutDirection), this.second.getRight(density, layoutDirection));
    }

    @Override
    public final int getTop(Density density) {
        return Math.max(this.first.getTop(density), this.second.getTop(density));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MaxCombinedFunction)) {
            return false;
        }
        MaxCombinedFunction maxCombinedFunction = (MaxCombinedFunction) obj;
        return Intrinsics.areEqual(maxCombinedFunction.first, this.first) && Intrinsics.areEqual(maxCombinedFunction.second, this.second);
    }

    @Override
    public final int hashCode() {
        // Order matters: the second source's hash is scaled by 31, so swapping the sources usually
        // changes the hash, in line with equals, which also compares them by position.
        int firstHash = this.first.hashCode();
        return this.second.hashCode() * 31 + firstHash;
    }

    @Override
    public final String toString() {
        // Prints both sources inside parentheses with a set-union sign between them.
        return "(" + this.first + " \u222a " + this.second + ')';
    }
}
