/*
 * Descriptor that adds a shareable flag, always true, and structural equality to
 * GeneratedDescriptor. Two instances are equal when they have the same serial name and equal
 * type-parameter arrays, the other's flags match this element count, and every element pair
 * matches in name and source. hashCode is the superclass hash times 31.
 */
package garteto;

import java.util.Arrays;

public final class CompositeKeyDescriptor extends GeneratedDescriptor
{
    public final boolean shareable;
    
    public CompositeKeyDescriptor(final String s, final SingleValueDescriptor singleValueDescriptor) {
        super(s, singleValueDescriptor, 1);
        this.shareable = true;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof CompositeKeyDescriptor) {
                final TypeDescriptor typeDescriptor = (TypeDescriptor)o;
                if (this.serialName.equals(typeDescriptor.getName())) {
                    final CompositeKeyDescriptor compositeKeyDescriptor = (CompositeKeyDescriptor)o;
                    // Both lazy type-parameter arrays are resolved here, so comparing may trigger
                    // their first computation. The other descriptor's flags value must equal this
                    // descriptor's element count.
                    if (compositeKeyDescriptor.shareable && Arrays.equals((TypeDescriptor[])((kotlin.Lazy) this.typeParametersLazy).getValue(), (TypeDescriptor[])((kotlin.Lazy) compositeKeyDescriptor.typeParametersLazy).getValue()) && typeDescriptor.getFlags() == this.elementsCount) {
                        // Any element pair that differs in name or in source makes the descriptors
                        // unequal.
                        for (int i = 0; i < this.elementsCount; ++i) {
                            if (!RuntimeChecks.areEqual((Object)this.getElementDescriptor(i).getName(), (Object)typeDescriptor.getElementDescriptor(i).getName()) || !RuntimeChecks.areEqual((Object)this.getElementDescriptor(i).getSource(), (Object)typeDescriptor.getElementDescriptor(i).getSource())) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }
    
    @Override
    public final boolean isShareable() {
        return this.shareable;
    }
    
    @Override
    public final int hashCode() {
        return super.hashCode() * 31;
    }
}
