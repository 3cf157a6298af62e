package garteto

import android.animation.ValueAnimator

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). This was
 * kind 0 of ExpandIconUpdateListener, which no app class creates: the animator update listener of
 * a circular progress drawable (ring colour, transformation, invalidate). The app uses the real
 * library. Bodies are unchanged.
 */
class ExpandIconUpdateListenerLibraryCopies : ValueAnimator.AnimatorUpdateListener {
    val target: Any
    val argument: Any

    constructor(sectorView: SectorView, paint: SectorPaint) {
        this.target = sectorView
        this.argument = paint
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The animator must yield Float values; any other type throws ClassCastException.
        val fraction = valueAnimator.animatedValue as Float
        val sectorView = target as SectorView
        val paint = argument as SectorPaint
        SectorView.updateColor(fraction, paint)
        sectorView.applyTransformation(fraction, paint, false)
        sectorView.invalidateSelf()
    }
}
