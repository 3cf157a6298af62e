/*
 * Converts each value arriving on a flow and forwards it to delegate, with type choosing the
 * conversion. Compose draw sizes and layout constraints both become DefaultSpec size specs, and
 * values that give no usable size are dropped. Data store states are unwrapped so that only a
 * successful result's value passes on, while failures and unexpected states end collection with an
 * exception.
 */
package garteto

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

// type 0 maps draw sizes, type 1 maps layout constraints, any other type unwraps data store states
class FlowMapper(val delegate: FlowCollector<Any?>, val type: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val drawSize = value as Size
                var size: DefaultSpec? = null
                if (drawSize == Size.Unspecified) {
                    size = DefaultSpec.ORIGINAL
                } else if (drawSize.width >= 0.5 && drawSize.height >= 0.5) {
                    val width = if (drawSize.width.isFinite()) PixelDimension(drawSize.width.roundToInt()) else UndefinedDimension
                    val height = if (drawSize.height.isFinite()) PixelDimension(drawSize.height.roundToInt()) else UndefinedDimension
                    size = DefaultSpec(width, height)
                }
                if (size != null) {
                    delegate.emit(size)
                }
            }
            1 -> {
                val constraints = value as Constraints
                var size: DefaultSpec? = null
                // Zero constraints offer no space to fill, so nothing is emitted; an unbounded
                // side becomes UndefinedDimension.
                if (!constraints.isZero) {
                    val width = if (constraints.hasBoundedWidth) PixelDimension(constraints.maxWidth) else UndefinedDimension
                    val height = if (constraints.hasBoundedHeight) PixelDimension(constraints.maxHeight) else UndefinedDimension
                    size = DefaultSpec(width, height)
                }
                if (size != null) {
                    delegate.emit(size)
                }
            }
            else -> {
                val state = value as StoreState
                if (state is FailedResult) {
                    throw state.exception
                }
                // Anything other than a result throws, including closed or pending states.
                if (state !is ResultWrapper) {
                    if (state is ClosedState || state is Pending) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw NoWhenBranchMatchedException()
                }
                delegate.emit(state.value)
            }
        }
    }
}
