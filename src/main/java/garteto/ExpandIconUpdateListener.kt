/*
 * Feeds each animator frame into an ExpandIconView. The animated fraction moves the arrow, the
 * colour is blended only when the view interpolates colour, and a redraw is posted for the next
 * frame.
 */
package garteto

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import com.ixrilix.collapsiblecalendarview.view.ExpandIconView

/**
 * Animator update listener of the calendar's expand icon. (Kind 0, a library copy that no app
 * class creates, is in ExpandIconUpdateListenerLibraryCopies.)
 */
class ExpandIconUpdateListener : ValueAnimator.AnimatorUpdateListener {
    val kind: Int
    val target: Any
    val argument: Any

    constructor(expandIconView: ExpandIconView) {
        this.kind = 1
        this.target = expandIconView
        this.argument = ArgbEvaluator()
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Only the else branch exists, so kind does not change behaviour.
        when (kind) {
            else -> {
                val expandIconView = target as ExpandIconView
                // animatedValue must be a Float, so the animator has to animate floats.
                expandIconView.fraction = valueAnimator.animatedValue as Float
                expandIconView.updateArrow()
                if (expandIconView.interpolateColor) {
                    expandIconView.updateColor(argument as ArgbEvaluator)
                }
                expandIconView.postInvalidateOnAnimation()
            }
        }
    }
}
