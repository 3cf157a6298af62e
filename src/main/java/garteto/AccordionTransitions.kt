package garteto

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.ui.Alignment

/**
 * The accordion's enter and exit transitions (AccordionVisibilityAnimation holds them), on the real
 * Compose API: Java can't reach the default arguments.
 */
object AccordionTransitions {
    /**
     * fadeIn() plus expandVertically from the bottom, with its default size spec: a spring of
     * stiffness 400 and the 1 x 1 visibility threshold, clipped, from height 0.
     */
    @JvmStatic
    fun enter(): EnterTransition = fadeIn() + expandVertically(expandFrom = Alignment.Bottom)

    /** Mirrors enter: fadeOut() plus shrinkVertically towards the bottom, to height 0. */
    @JvmStatic
    fun exit(): ExitTransition = fadeOut() + shrinkVertically(shrinkTowards = Alignment.Bottom)
}
