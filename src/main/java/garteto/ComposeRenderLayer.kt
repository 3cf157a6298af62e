/*
 * Wraps a platform RenderNode as a drawing layer. Each setter stores its value in a field and
 * pushes it to the node, and getters such as a, d and q read those fields back. The packed size
 * and outline Longs drive D, L and e. The clip flags drive updateClipping, and the compositing
 * strategy and blend mode drive updateLayerType, which picks the node's layer type and paint. e
 * records drawing by pointing the shared canvas holder and draw scope at this layer and then
 * restoring them; j draws the result into a display-list canvas.
 */
package garteto

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import android.view.View

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Layer implementation that records and draws its content through a [RenderNode].
 */
class ComposeRenderLayer(
    owner: gg,
    val canvasRenderer: cr0,
    val scope: br0
) : vy2 {

    companion object {
        /**
         * Shared by every instance; getAndSet(false) lets exactly one constructor, even under
         * concurrent construction, see true and run the one-time block in init.
         */
        val firstInstance = AtomicBoolean(true)
    }

    /**
     * Created by p on first use and handed to the node by every applyLayerType call, so a new
     * blend mode reaches the node at the next layer-type update.
     */
    var layerPaint: Paint? = null
    /**
     * Reused by C, so callers get the same Matrix instance, and the next C call overwrites it.
     */
    var matrix: Matrix? = null
    /**
     * hasOutline and clipEnabled hold the requested clip state; clipToBoundsApplied and
     * clipToOutlineApplied remember what updateClipping last pushed to the node.
     */
    var hasOutline = false
    /**
     * Set by L when the sentinel pivot is given; while true, D re-centers the pivot whenever the
     * size changes.
     */
    var pivotCentered = false
    var elevation = 0f
    var clipEnabled = false
    var clipToBoundsApplied = false
    var clipToOutlineApplied = false

    val renderNode: RenderNode = RenderNode.create("Compose", owner)

    /**
     * Packed size with the width in the high 32 bits and the height in the low 32 bits; width 100
     * and height 50 is (100 shl 32) or 50.
     */
    var size = 0L
    /**
     * Packed like size and set by m; e records over the larger of each dimension of the two.
     */
    var outlineSize = 0L
    var compositingStrategy = 0
    var blendMode = 0
    var alpha = 0f
    var scaleX = 0f
    var scaleY = 0f
    var pivot = 0L
    var position = 0L
    var cameraDistance = 0f

    init {
        size = 0L
        outlineSize = 0L
        // The first instance sets every render node property once to its current value
        if (firstInstance.getAndSet(false)) {
            renderNode.setScaleX(renderNode.getScaleX())
            renderNode.setScaleY(renderNode.getScaleY())
            renderNode.setTranslationX(renderNode.getTranslationX())
            renderNode.setTranslationY(renderNode.getTranslationY())
            renderNode.setElevation(renderNode.getElevation())
            renderNode.setRotation(renderNode.getRotation())
            renderNode.setRotationX(renderNode.getRotationX())
            renderNode.setRotationY(renderNode.getRotationY())
            renderNode.setCameraDistance(renderNode.getCameraDistance())
            renderNode.setPivotX(renderNode.getPivotX())
            renderNode.setPivotY(renderNode.getPivotY())
            renderNode.setClipToOutline(renderNode.getClipToOutline())
            renderNode.setClipToBounds(false)
            renderNode.setAlpha(renderNode.getAlpha())
            renderNode.isValid()
            renderNode.setLeftTopRightBottom(0, 0, 0, 0)
            renderNode.offsetLeftAndRight(0)
            renderNode.offsetTopAndBottom(0)
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 28) {
                bm5.c(renderNode, bm5.a(renderNode))
                bm5.d(renderNode, bm5.b(renderNode))
            }
            if (sdk >= 24) {
                am5.a(renderNode)
            } else {
                zl5.a(renderNode)
            }
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
        }
        // Every instance starts unclipped, which matches both applied flags being false, so
        // updateClipping's change checks begin from the node's real state.
        renderNode.setClipToBounds(false)
        // Layer type 0 takes the default branch: no layer, overlapping rendering on, and
        // layerPaint still null because p has not run.
        applyLayerType(0)
        compositingStrategy = 0
        // 3 is the blend mode that updateLayerType treats as needing no hardware layer; p returns
        // early if asked for it again.
        blendMode = 3
        alpha = 1.0f
        scaleX = 1.0f
        scaleY = 1.0f
        pivot = iz0.b
        position = pivot
        cameraDistance = 8.0f
    }

    /**
     * The field and node change only on API 28 and above; on older versions the call is ignored
     * and k keeps returning the old position.
     */
    override fun A(value: Long) {
        if (Build.VERSION.SDK_INT >= 28) {
            position = value
            bm5.d(renderNode, de3.k0(value))
        }
    }

    override fun B(value: Float) {
        scaleY = value
        renderNode.setScaleY(value)
    }

    override fun C(): Matrix {
        var matrix = this.matrix
        if (matrix == null) {
            matrix = Matrix()
            this.matrix = matrix
        }
        renderNode.getMatrix(matrix)
        return matrix
    }

    /**
     * With left 10, top 20 and a newSize of width 100 and height 50, the bounds become (10, 20,
     * 110, 70); if the pivot is centered and the size changed, the pivot becomes (50, 25).
     */
    override fun D(left: Int, top: Int, newSize: Long) {
        val width = (newSize shr 32).toInt()
        val height = (newSize and 0xffffffffL).toInt()
        renderNode.setLeftTopRightBottom(left, top, left + width, top + height)
        // Re-centering and the size update happen only when nd3.a(size, newSize) is false, so a
        // repeat call with the same size only moves the bounds.
        if (!nd3.a(size, newSize)) {
            if (pivotCentered) {
                renderNode.setPivotX(width / 2.0f)
                renderNode.setPivotY(height / 2.0f)
            }
            size = newSize
        }
    }

    override fun E(): Float {
        return 0f
    }

    override fun F(value: Float) {
        cameraDistance = value
        // The node receives the negated value while the field keeps it as given, so q returns the
        // caller's own value.
        renderNode.setCameraDistance(-value)
    }

    override fun G(): Float {
        return elevation
    }

    override fun H(): Boolean {
        return renderNode.isValid()
    }

    override fun I(): Float {
        return scaleY
    }

    override fun J(): Float {
        return 0f
    }

    override fun K(): Int {
        return blendMode
    }

    override fun L(pivotOffset: Long) {
        // Sentinel offset: the pivot follows the center of the current size
        if ((0x7fffffff7fffffffL and pivotOffset) == 9205357640488583168L) {
            pivotCentered = true
            // Uses the size last stored by D; later size changes re-center through D because
            // pivotCentered stays true.
            renderNode.setPivotX((size shr 32).toInt() / 2.0f)
            renderNode.setPivotY((size and 0xffffffffL).toInt() / 2.0f)
            return
        }
        pivotCentered = false
        // Each half of pivotOffset is read as raw float bits: a high half of 0x3F800000 and a low
        // half of 0x40000000 give a pivot of (1.0, 2.0).
        renderNode.setPivotX(Float.fromBits((pivotOffset shr 32).toInt()))
        renderNode.setPivotY(Float.fromBits((pivotOffset and 0xffffffffL).toInt()))
    }

    override fun M(): Long {
        return pivot
    }

    /**
     * Clips to the outline when clipping is on and an outline is set, and to the bounds otherwise;
     * clipEnabled with no outline turns on bounds clipping only. The node is touched only when a
     * value differs from what was last applied.
     */
    fun updateClipping() {
        val shouldClipToBounds = clipEnabled && !hasOutline
        val shouldClipToOutline = clipEnabled && hasOutline

        if (shouldClipToBounds != clipToBoundsApplied) {
            clipToBoundsApplied = shouldClipToBounds
            renderNode.setClipToBounds(shouldClipToBounds)
        }
        if (shouldClipToOutline != clipToOutlineApplied) {
            clipToOutlineApplied = shouldClipToOutline
            renderNode.setClipToOutline(shouldClipToOutline)
        }
    }

    /**
     * 1 gives a hardware layer, 2 gives no layer with overlapping rendering off, and any other
     * value gives no layer with it on; each branch re-applies layerPaint.
     */
    fun applyLayerType(layerType: Int) {
        val node = renderNode
        when (layerType) {
            1 -> {
                node.setLayerType(View.LAYER_TYPE_HARDWARE)
                node.setLayerPaint(layerPaint)
                node.setHasOverlappingRendering(true)
            }
            2 -> {
                node.setLayerType(View.LAYER_TYPE_NONE)
                node.setLayerPaint(layerPaint)
                node.setHasOverlappingRendering(false)
            }
            else -> {
                node.setLayerType(View.LAYER_TYPE_NONE)
                node.setLayerPaint(layerPaint)
                node.setHasOverlappingRendering(true)
            }
        }
    }

    fun updateLayerType() {
        val strategy = compositingStrategy
        // Strategy 1 or any blend mode other than 3 forces a hardware layer. Strategy 2 with blend
        // mode 3 gives applyLayerType(2), but with blend mode 5 it gives applyLayerType(1).
        if (strategy == 1 || blendMode != 3) {
            applyLayerType(1)
            return
        }
        applyLayerType(strategy)
    }

    override fun a(): Float {
        return alpha
    }

    override fun b() {
        renderNode.setRotationX(0f)
    }

    override fun c(value: Float) {
        alpha = value
        renderNode.setAlpha(value)
    }

    override fun d(): Float {
        return scaleX
    }

    /**
     * Saves the scope's density, layout direction, canvas, size and s, points them at this layer,
     * runs h on bluetoothManagerLegacy, and then restores them.
     */
    override fun e(density: qr1, layoutDirection: tl3, bitmap: uy2, bluetoothManagerLegacy: ie) {
        // Record at least the size of the outline
        val displayListCanvas = renderNode.start(
            maxOf((size shr 32).toInt(), (outlineSize shr 32).toInt()),
            maxOf((size and 0xffffffffL).toInt(), (outlineSize and 0xffffffffL).toInt())
        )
        // end sits in the outer finally so the recording opened by start is always closed, even
        // when drawing throws.
        try {
            val canvasHolder = canvasRenderer.a
            val previousCanvas = canvasHolder.a
            canvasHolder.a = displayListCanvas as Canvas

            val drawScope = scope
            val r = drawScope.r
            val drawSize = hm7.I(size)

            val drawParams = (r.t as br0).q
            val previousDensity = drawParams.a
            val previousLayoutDirection = drawParams.b
            val previousCanvas1 = r.K()
            val previousSize = r.M()
            val previousGraphicsLayer = r.s as uy2

            r.X(density)
            r.Y(layoutDirection)
            r.W(canvasHolder)
            r.Z(drawSize)
            r.s = bitmap

            // n is paired with m in the finally block, which runs even if h throws.
            canvasHolder.n()
            try {
                bluetoothManagerLegacy.h(drawScope)
            } finally {
                canvasHolder.m()
                r.X(previousDensity)
                r.Y(previousLayoutDirection)
                r.W(previousCanvas1)
                r.Z(previousSize)
                r.s = previousGraphicsLayer
            }

            canvasHolder.a = previousCanvas
        } finally {
            renderNode.end(displayListCanvas)
        }
    }

    override fun f(value: Float) {
        elevation = value
        renderNode.setElevation(value)
    }

    override fun g(): Float {
        return 0f
    }

    override fun h() {
        renderNode.setTranslationY(0f)
    }

    override fun i() {
        renderNode.setRotationY(0f)
    }

    /**
     * gf.a(canvas) must yield a DisplayListCanvas or the cast throws ClassCastException; the
     * content drawn is whatever e last recorded.
     */
    override fun j(canvas: zq0) {
        (gf.a(canvas) as DisplayListCanvas).drawRenderNode(renderNode)
    }

    override fun k(): Long {
        return position
    }

    /**
     * Same API 28 gate as A; below it, M keeps returning the pivot set in init.
     */
    override fun l(value: Long) {
        if (Build.VERSION.SDK_INT >= 28) {
            pivot = value
            bm5.c(renderNode, de3.k0(value))
        }
    }

    /**
     * outlineSize enlarges the next recording in e: a size of 100x50 with a 120x40 outline records
     * 120x50. A null outline clears hasOutline and moves clipping back to the bounds.
     */
    override fun m(outline: Outline?, Size: Long) {
        outlineSize = Size
        renderNode.setOutline(outline)
        hasOutline = outline != null
        updateClipping()
    }

    override fun n() {
        updateLayerType()
    }

    override fun o(value: Float) {
        scaleX = value
        renderNode.setScaleX(value)
    }

    /**
     * Setting the current mode returns without touching the paint or layer type. Otherwise the
     * paint is created on first use and given a PorterDuffXfermode from ee3.Z(mode), and the layer
     * type is recomputed so that any mode other than 3 gets a hardware layer.
     */
    override fun p(mode: Int) {
        if (blendMode == mode) {
            return
        }
        blendMode = mode
        var paint = layerPaint
        if (paint == null) {
            paint = Paint()
            layerPaint = paint
        }
        paint.setXfermode(PorterDuffXfermode(ee3.Z(mode)))
        updateLayerType()
    }

    override fun q(): Float {
        return cameraDistance
    }

    override fun r() {
        if (Build.VERSION.SDK_INT >= 24) {
            am5.a(renderNode)
            return
        }
        zl5.a(renderNode)
    }

    override fun s(): Float {
        return 0f
    }

    override fun t() {
        renderNode.setTranslationX(0f)
    }

    override fun u(clip: Boolean) {
        clipEnabled = clip
        updateClipping()
    }

    override fun v(): Int {
        return compositingStrategy
    }

    override fun w(): Float {
        return 0f
    }

    override fun x(): ei0? {
        return null
    }

    override fun y(strategy: Int) {
        compositingStrategy = strategy
        updateLayerType()
    }

    override fun z() {
        renderNode.setRotation(0f)
    }
}
