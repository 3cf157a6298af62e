/*
 * Holds the context, density, color and spec for overscroll edge effects and gives the class value
 * equality over exactly these four fields.
 */
package garteto

import android.content.Context

internal class OverscrollEdgeEffectFactory(
    val context:  Context         ,
    val density:  qr1             ,
    val color:    Long            ,
    val spec:     dv4
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same runtime class, so a subclass instance never equals a base one.
        if (OverscrollEdgeEffectFactory::class.java != other?.javaClass) {
            return false
        }
        other as OverscrollEdgeEffectFactory
        if (context != other.context) {
            return false
        }
        if (density != other.density) {
            return false
        }
        if (color != other.color) {
            return false
        }
        if (spec != other.spec) {
            return false
        }
        return true
    }

    /**
     * Combines the same four fields as equals with the usual 31 multiplier, so equal instances get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + spec.hashCode()
        return result
    }
}
