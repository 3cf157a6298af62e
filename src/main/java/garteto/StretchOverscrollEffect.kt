/*
 * Drives Android EdgeEffect overscroll for one container and keeps its size and pointer position
 * as longs that each pack two floats: x or width in the high 32 bits, y or height in the low 32
 * bits. setSize sizes the edge effects, and each pull method turns a drag delta into a pull on one
 * edge. absorbFling splits a fling between active effects and the consumeFling callback, and
 * releaseEdgeEffects lets effects recede. Redraws are requested through invalidate, which writes
 * to invalidationState. The pull methods and getNormalizedOffset divide by the stored size, so
 * setSize needs a non-zero size before they run.
 */
package garteto

import android.content.Context
import android.os.Build
import android.widget.EdgeEffect

class StretchOverscrollEffect(
    context: Context,
    val density: DisplayDensity,
    maxEffectSize: Long,
    contentPadding: EdgePadding,
) {

    /**
     * Packed pointer position; starts as the unspecified marker
     */
    var offset: Long = 9205357640488583168L
    val edgeEffects = EdgeEffects(context, CommonUtils.asIntSize(maxEffectSize))

    /**
     * Written to whenever a redraw of the effect is requested
     */
    val invalidationState = ObservableState(UnitValue.INSTANCE, StatePolicy.INSTANCE)

    /**
     * When false, invalidate() does nothing
     */
    val invalidationEnabled = true

    /**
     * Packed size of the container this effect is applied to
     */
    var size: Long = 0L
        /**
         * Only setSize writes size, so its comparison and release logic sees every change.
         */
        private set

    /**
     * absorbFling clears this flag after consumeFling has handled its share of the fling.
     */
    var animating = false
    var lastUpdate = -1L

    /**
     * From Android S the spring is built without contentPadding; older versions also receive
     * contentPadding.
     */
    val overscrollSpring: EffectModifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        OverscrollSpring(
            PointerInputNodes.createPointerInputHolder(PointerHandler(0, this)),
            this,
            edgeEffects
        )
    } else {
        OverscrollSpring(
            PointerInputNodes.createPointerInputHolder(PointerHandler(0, this)),
            this,
            edgeEffects,
            contentPadding
        )
    }

    /**
     * Stores newSize and, when it differs from the previous size, rounds each float dimension to
     * an int and resizes all eight edge effects. For example, a size of 1079.6 by 640.2 becomes
     * the int size 1080 by 640.
     */
    fun setSize(newSize: Long) {
        val isEmpty = PackedSize.areEqual(size, 0L)
        val noSizeUpdate = PackedSize.areEqual(newSize, size)
        size = newSize

        if (noSizeUpdate) return

        val roundedWidth = MathUtils.roundToInt(Float.fromBits((newSize shr 32).toInt()))
        val effectSize =
            (MathUtils.roundToInt(Float.fromBits((newSize and 0xffffffffL).toInt())).toLong() and 0xffffffffL) or
                (roundedWidth.toLong() shl 32)
        edgeEffects.size = effectSize
        // Left, right and their back effects get width then height; top, bottom and their back
        // effects get the two halves in swapped order, height then width.
        edgeEffects.leftEffect?.apply {
            setSize((effectSize shr 32).toInt(), (effectSize and 0xffffffffL).toInt())
        }
        edgeEffects.rightEffect?.apply {
            setSize((effectSize shr 32).toInt(), (effectSize and 0xffffffffL).toInt())
        }
        edgeEffects.topEffect?.apply {
            setSize((effectSize and 0xffffffffL).toInt(), (effectSize shr 32).toInt())
        }
        edgeEffects.bottomEffect?.apply {
            setSize((effectSize and 0xffffffffL).toInt(), (effectSize shr 32).toInt())
        }
        edgeEffects.leftBackEffect?.apply {
            setSize((effectSize shr 32).toInt(), (effectSize and 0xffffffffL).toInt())
        }
        edgeEffects.rightBackEffect?.apply {
            setSize((effectSize shr 32).toInt(), (effectSize and 0xffffffffL).toInt())
        }
        edgeEffects.topBackEffect?.apply {
            setSize((effectSize and 0xffffffffL).toInt(), (effectSize shr 32).toInt())
        }
        edgeEffects.bottomBackEffect?.apply {
            setSize((effectSize and 0xffffffffL).toInt(), (effectSize shr 32).toInt())
        }

        // A change away from a non-empty size releases running effects so that a stretch drawn for
        // the old dimensions recedes; the first change away from zero releases nothing.
        if (!isEmpty && !noSizeUpdate) {
            releaseEdgeEffects()
        }
    }

    fun releaseEdgeEffects() {
        // Release every edge effect and redraw if any of them is still running
        var afterFilter = false
        // afterFilter becomes true once any of the four effects is still unfinished after
        // onRelease; a null effect keeps the previous value through the elvis operator.
        afterFilter = edgeEffects.leftEffect?.run {
            onRelease()
            !isFinished
        } ?: afterFilter
        afterFilter = edgeEffects.rightEffect?.run {
            onRelease()
            !isFinished || afterFilter
        } ?: afterFilter
        afterFilter = edgeEffects.topEffect?.run {
            onRelease()
            !isFinished || afterFilter
        } ?: afterFilter
        afterFilter = edgeEffects.bottomEffect?.run {
            onRelease()
            !isFinished || afterFilter
        } ?: afterFilter
        // One redraw covers all four effects.
        if (afterFilter) invalidate()
    }

    /**
     * Consumes part of the fling velocity with active edge effects, hands the rest to
     * consumeFling and lets the matching edge effects absorb what was consumed
     */
    suspend fun absorbFling(velocity: Long, consumeFling: suspend (Long) -> PackedVelocity) {
        val edges = edgeEffects
        // With an empty size, the whole velocity goes to consumeFling and no edge effect absorbs
        // any of it.
        if (PackedSize.isEmpty(size)) {
            // can't handle the fling until the size is known
            consumeFling(velocity)
            return
        }

        // On each axis, only an active effect on the side the fling moves away from consumes
        // velocity: left for negative x, right for positive x, top for negative y, bottom for
        // positive y. For right and bottom, the distance is computed from the negated velocity and
        // the result is negated back, so the consumed value keeps the sign of the original
        // velocity.
        val rawConsumed = Velocities.of(
            if (EdgeEffects.isActive(edges.leftEffect) && PackedVelocity.getX(velocity) < 0f) {
                FlingMath.computeFlingDistance(
                    edges.obtainLeft(),
                    PackedVelocity.getX(velocity),
                    Float.fromBits((size shr 32).toInt()),
                    density
                )
            } else if (EdgeEffects.isActive(edges.rightEffect) && PackedVelocity.getX(velocity) > 0f) {
                -FlingMath.computeFlingDistance(
                    edges.obtainRight(),
                    -PackedVelocity.getX(velocity),
                    Float.fromBits((size shr 32).toInt()),
                    density
                )
            } else {
                0f
            },
            if (EdgeEffects.isActive(edges.topEffect) && PackedVelocity.getY(velocity) < 0f) {
                FlingMath.computeFlingDistance(
                    edges.obtainTop(),
                    PackedVelocity.getY(velocity),
                    Float.fromBits((size and 0xffffffffL).toInt()),
                    density
                )
            } else if (EdgeEffects.isActive(edges.bottomEffect) && PackedVelocity.getY(velocity) > 0f) {
                -FlingMath.computeFlingDistance(
                    edges.obtainBottom(),
                    -PackedVelocity.getY(velocity),
                    Float.fromBits((size and 0xffffffffL).toInt()),
                    density
                )
            } else {
                0f
            }
        )

        // Any non-zero consumed component means an effect changed, so a redraw is requested.
        if (rawConsumed != 0L) {
            invalidate()
        }

        // Example: with an x velocity of 1000, nothing consumed by the edges and consumeFling
        // returning 300 left over, consumedByChildren.x is 700, so the left effect absorbs 700.
        val availableVelocity = PackedVelocity.minus(velocity, rawConsumed)
        val leftVelocity = consumeFling(availableVelocity)
        val consumedByChildren = PackedVelocity.minus(availableVelocity, leftVelocity.packedValue)

        animating = false

        // On Android S and newer the effect absorbs in any state; on older versions only a
        // finished effect absorbs.
        if (PackedVelocity.getX(consumedByChildren) > 0f) {
            edges.obtainLeft().run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    onAbsorb(MathUtils.roundToInt(PackedVelocity.getX(consumedByChildren)))
                } else if (isFinished) {
                    onAbsorb(MathUtils.roundToInt(PackedVelocity.getX(consumedByChildren)))
                }
            }
        } else if (PackedVelocity.getX(consumedByChildren) < 0f) {
            edges.obtainRight().run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // The negative component is negated so that onAbsorb receives a positive
                    // velocity.
                    onAbsorb(-MathUtils.roundToInt(PackedVelocity.getX(consumedByChildren)))
                } else if (isFinished) {
                    onAbsorb(-MathUtils.roundToInt(PackedVelocity.getX(consumedByChildren)))
                }
            }
        }
        if (PackedVelocity.getY(consumedByChildren) > 0f) {
            edges.obtainTop().run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    onAbsorb(MathUtils.roundToInt(PackedVelocity.getY(consumedByChildren)))
                } else if (isFinished) {
                    onAbsorb(MathUtils.roundToInt(PackedVelocity.getY(consumedByChildren)))
                }
            }
        } else if (PackedVelocity.getY(consumedByChildren) < 0f) {
            edges.obtainBottom().run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    onAbsorb(-MathUtils.roundToInt(PackedVelocity.getY(consumedByChildren)))
                } else if (isFinished) {
                    onAbsorb(-MathUtils.roundToInt(PackedVelocity.getY(consumedByChildren)))
                }
            }
        }
        // Effects still pulled by the drag are released once the fling has been distributed.
        releaseEdgeEffects()
    }

    /**
     * Invalidate the overscroll to force redraw
     */
    fun invalidate() {
        if (invalidationEnabled) {
            invalidationState.setValue(UnitValue.INSTANCE)
        }
    }

    /**
     * Turns the x delta into a fraction of the container width and pulls the left effect at a
     * position of 1 minus the normalized y. From Android S, onPullDistance returns the fraction
     * actually applied; before S the requested fraction is kept. Example: a 50 px delta on a 500
     * px width pulls 0.1, and before S the method returns 0.1 × 500 = 50.
     */
    fun pullLeft(pixels: Long): Float {
        val normalizedY = Float.fromBits((getNormalizedOffset() and 0xffffffffL).toInt())
        val pixelBits = (pixels shr 32).toInt()
        var pull = Float.fromBits(pixelBits) / Float.fromBits((size shr 32).toInt())
        val effect: EdgeEffect = edgeEffects.obtainLeft()
        val displacement = 1 - normalizedY
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.S) {
            pull = EdgeEffectHelper.onPullDistance(effect, pull, displacement)
        } else {
            effect.onPull(pull, displacement)
        }
        val pxToConsume = Float.fromBits((size shr 32).toInt()) * pull
        // While the effect shows no stretch report what it used, otherwise the whole delta
        if ((if (sdk >= Build.VERSION_CODES.S) EdgeEffectHelper.getDistance(effect) else 0f) == 0f) {
            return pxToConsume
        }
        return Float.fromBits(pixelBits)
    }

    fun pullRight(pixels: Long): Float {
        val normalizedY = Float.fromBits((getNormalizedOffset() and 0xffffffffL).toInt())
        val pixelBits = (pixels shr 32).toInt()
        val ratio = Float.fromBits(pixelBits) / Float.fromBits((size shr 32).toInt())
        val effect: EdgeEffect = edgeEffects.obtainRight()
        // The right edge pulls against positive deltas, so the ratio is negated and the consumed
        // pixels are negated back. For example, a -30 px delta on a 300 px width gives a pull of
        // 0.1 and returns -30 before S.
        var pull = -ratio
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.S) {
            pull = EdgeEffectHelper.onPullDistance(effect, pull, normalizedY)
        } else {
            effect.onPull(pull, normalizedY)
        }
        val pxToConsume = Float.fromBits((size shr 32).toInt()) * -pull
        // While the effect shows no stretch report what it used, otherwise the whole delta
        if ((if (sdk >= Build.VERSION_CODES.S) EdgeEffectHelper.getDistance(effect) else 0f) == 0f) {
            return pxToConsume
        }
        return Float.fromBits(pixelBits)
    }

    /**
     * Works like pullLeft on the y axis: the y delta over the height pulls the top effect at the
     * normalized x position.
     */
    fun pullTop(pixels: Long): Float {
        val normalizedX = Float.fromBits((getNormalizedOffset() shr 32).toInt())
        val pixelBits = (pixels and 0xffffffffL).toInt()
        var pull = Float.fromBits(pixelBits) / Float.fromBits((size and 0xffffffffL).toInt())
        val effect: EdgeEffect = edgeEffects.obtainTop()
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.S) {
            pull = EdgeEffectHelper.onPullDistance(effect, pull, normalizedX)
        } else {
            effect.onPull(pull, normalizedX)
        }
        val pxToConsume = Float.fromBits((size and 0xffffffffL).toInt()) * pull
        // While the effect shows no stretch report what it used, otherwise the whole delta
        if ((if (sdk >= Build.VERSION_CODES.S) EdgeEffectHelper.getDistance(effect) else 0f) == 0f) {
            return pxToConsume
        }
        return Float.fromBits(pixelBits)
    }

    fun pullBottom(pixels: Long): Float {
        val normalizedX = Float.fromBits((getNormalizedOffset() shr 32).toInt())
        val pixelBits = (pixels and 0xffffffffL).toInt()
        val ratio = Float.fromBits(pixelBits) / Float.fromBits((size and 0xffffffffL).toInt())
        val effect: EdgeEffect = edgeEffects.obtainBottom()
        // As in pullRight, the ratio is negated; the pull position is 1 minus the normalized x.
        var pull = -ratio
        val displacement = 1 - normalizedX
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.S) {
            pull = EdgeEffectHelper.onPullDistance(effect, pull, displacement)
        } else {
            effect.onPull(pull, displacement)
        }
        val pxToConsume = Float.fromBits((size and 0xffffffffL).toInt()) * -pull
        // While the effect shows no stretch report what it used, otherwise the whole delta
        if ((if (sdk >= Build.VERSION_CODES.S) EdgeEffectHelper.getDistance(effect) else 0f) == 0f) {
            return pxToConsume
        }
        return Float.fromBits(pixelBits)
    }

    /**
     * Returns the pointer position as fractions of the container size, packed the same way as
     * size. Example: an offset of (100, 50) in a 400 by 200 container gives (0.25, 0.25).
     */
    fun getNormalizedOffset(): Long {
        var currentOffset = offset
        // The mask clears the top bit of each 32-bit half before the comparison with the initial
        // value of offset.
        if ((0x7fffffff7fffffffL and currentOffset) == 9205357640488583168L) {
            // no pointer position yet: use the center
            currentOffset = Geometry.center(size)
        }
        val normalizedX =
            Float.fromBits((currentOffset shr 32).toInt()) / Float.fromBits((size shr 32).toInt())
        val normalizedY =
            Float.fromBits((currentOffset and 0xffffffffL).toInt()) / Float.fromBits((size and 0xffffffffL).toInt())
        return (normalizedY.toRawBits().toLong() and 0xffffffffL) or (normalizedX.toRawBits().toLong() shl 32)
    }
}
