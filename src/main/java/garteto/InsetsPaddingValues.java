/*
 * Adapts an insets source to padding values. Each side asks the source for its inset under the
 * stored density and converts the result to dp with that same density. Equality and hashing both
 * use the insets and the density.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class InsetsPaddingValues implements PaddingValues
{
    /**
     * Declared as Density, but the constructor accepts only ScreenDensity.
     */
    public final Density density;
    public final InsetsSource insets;
    
    public InsetsPaddingValues(final InsetsSource insets, final ScreenDensity density) {
        this.insets = insets;
        this.density = density;
    }
    
    @Override
    public final float calculateBottomPadding() {
        return this.density.toDp(this.insets.getBottom(this.density));
    }
    
    @Override
    public final float calculateLeftPadding(final LayoutDirection layoutDirection) {
        // Left and right pass the layout direction straight to the source; top and bottom need no
        // direction.
        return this.density.toDp(this.insets.getLeft(this.density, layoutDirection));
    }
    
    @Override
    public final float calculateRightPadding(final LayoutDirection layoutDirection) {
        return this.density.toDp(this.insets.getRight(this.density, layoutDirection));
    }
    
    @Override
    public final float calculateTopPadding() {
        return this.density.toDp(this.insets.getTop(this.density));
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof InsetsPaddingValues && Intrinsics.areEqual(this.insets, ((InsetsPaddingValues)o).insets) && Intrinsics.areEqual(this.density, ((InsetsPaddingValues)o).density));
    }
    
    @Override
    public final int hashCode() {
        // Hash is the density hash plus 31 times the insets hash, which matches equals comparing
        // the same two fields.
        return this.density.hashCode() + this.insets.hashCode() * 31;
    }
    
    @Override
    public final String toString() {
        return "InsetsPaddingValues(insets=" + this.insets + ", density=" + this.density + ')';
    }
}
