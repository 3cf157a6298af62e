package garteto

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import com.ixrilix.collapsiblecalendarview.view.ExpandIconView

/**
 * Serves two animations. The constructor sets kind, and onAnimationUpdate casts target and
 * argument back according to kind.
 */
class ExpandIconUpdateListener : ValueAnimator.AnimatorUpdateListener {
    // 0 animates a sector, any other value an expand icon
    val kind: Int
    val target: Any
    val argument: Any

    constructor(sectorView: SectorView, paint: SectorPaint) {
        this.kind = 0
        this.target = sectorView
        this.argument = paint
    }

    constructor(expandIconView: ExpandIconView) {
        this.kind = 1
        this.target = expandIconView
        this.argument = ArgbEvaluator()
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (kind) {
            0 -> {
                // The animator must yield Float values; any other type throws ClassCastException.
                val fraction = valueAnimator.animatedValue as Float
                val sectorView = target as SectorView
                val paint = argument as SectorPaint
                SectorView.updateColor(fraction, paint)
                sectorView.applyTransformation(fraction, paint, false)
                sectorView.invalidateSelf()
            }
            else -> {
                val expandIconView = target as ExpandIconView
                expandIconView.fraction = valueAnimator.animatedValue as Float
                expandIconView.updateArrow()
                // Colour is interpolated only when the view enables it.
                if (expandIconView.interpolateColor) {
                    expandIconView.updateColor(argument as ArgbEvaluator)
                }
                expandIconView.postInvalidateOnAnimation()
            }
        }
    }
}
