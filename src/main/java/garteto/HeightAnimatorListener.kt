/*
 * Sets a view's height from an animator's Int values and requests a layout on each frame; mode 0
 * only resizes, while any other mode also hides the view once the value reaches 0, as at the end
 * of a collapse.
 */
package garteto

import android.animation.ValueAnimator
import android.view.View

/**
 * ANIMATORS
 */

class HeightAnimatorListener(val target: View, val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {

        when (this.mode) {
            0 -> {
                target.layoutParams?.height = animation.animatedValue as Int
                target.requestLayout()
            }
            else -> {
                target.layoutParams?.height = animation.animatedValue as Int
                target.requestLayout()
                (animation.animatedValue as Int).takeIf { 0.toInt() == it }?.apply {
                    target.visibility = View.GONE
                }
            }
        }

    }

}
