package garteto

import androidx.compose.foundation.gestures.a
import androidx.compose.ui.geometry.Offset

/**
 * Hands the gesture state an offset made of [velocityX] and [velocityY].
 */
internal suspend fun ScrollStateHolder.flingSuspend(velocityX: Float, velocityY: Float) {
    // The two velocities travel together as one Offset, x first.
    a(gestureState, Offset(velocityX, velocityY))
}
