/*
 * Graphics layer backed by a child View that is added to an owner view. Each property setter
 * stores its value in a field and pushes it to that view, and the getters return the stored
 * fields. Rotation and translation reset methods always write zero, and five float getters return
 * a constant 0. The layer type is recomputed from the compositing strategy and blend mode whenever
 * either changes. j applies any pending clip and draws the view through the owner; e stores the
 * draw state and, when attached, runs one draw into a shared dummy canvas.
 */
package garteto;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;

public final class RenderNodeLayer implements vy2 {
    /**
     * One dummy canvas shared by every instance; it is used only as the draw target in e.
     */
    public static final DummyCanvas DUMMY_CANVAS = new DummyCanvas();
    public long ambientShadowColor;
    public int blendMode;
    public final cr0 canvasHolder;
    /**
     * Set whenever clip inputs or size change; j then recomputes the view's clip bounds.
     */
    public boolean clipPending;
    public final Rect clipRect;
    public boolean clipToBounds;
    public int compositingStrategy;
    public float elevation;
    /**
     * Packed size: width in the high 32 bits, height in the low 32 bits, as D unpacks it.
     */
    public long measuredSize;
    public final OwnerView owner;
    /**
     * True when the pivot follows the center on older platforms, so D re-centers it after each
     * resize.
     */
    public boolean pivotCentered;
    public Paint layerPaint;
    public int layoutLeft;
    public int layoutTop;
    /**
     * Whether the last outline passed to m was non-null; it decides between outline and bounds
     * clipping.
     */
    public boolean hasOutline;
    public float alpha;
    public float scaleX;
    public float scaleY;
    public long spotShadowColor;
    public final Resources resources;
    public final RenderNodeView view;

    /**
     * The view joins the owner at once. Blend mode 3 is the default that updateLayerType treats as
     * needing no offscreen layer.
     */
    public RenderNodeLayer(OwnerView owner) {
        cr0 holder = new cr0();
        br0 drawScope = new br0();
        this.owner = owner;
        this.canvasHolder = holder;
        this.view = new RenderNodeView(owner, this.canvasHolder, drawScope);
        this.resources = owner.getResources();
        this.clipRect = new Rect();
        owner.addView(this.view);
        this.view.setClipBounds(null);
        this.measuredSize = 0L;
        View.generateViewId();
        this.blendMode = 3;
        this.compositingStrategy = 0;
        this.alpha = 1.0f;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.spotShadowColor = this.ambientShadowColor = ColorTint.UNSPECIFIED;
    }

    /**
     * Strategy 1 asks for a hardware layer; 2 uses no layer and also forbids a compositing layer;
     * any other value uses no layer but allows one.
     */
    public final void applyLayerType(int strategy) {
        RenderNodeView renderNodeView = this.view;
        boolean canUseCompositingLayer = true;
        if (strategy == 1) {
            renderNodeView.setLayerType(View.LAYER_TYPE_HARDWARE, this.layerPaint);
        } else if (strategy == 2) {
            renderNodeView.setLayerType(View.LAYER_TYPE_NONE, this.layerPaint);
            canUseCompositingLayer = false;
        } else {
            renderNodeView.setLayerType(View.LAYER_TYPE_NONE, this.layerPaint);
        }
        renderNodeView.setCanUseCompositingLayer$ui_graphics_release(canUseCompositingLayer);
    }

    // A non-default blend mode forces an offscreen layer
    public final void updateLayerType() {
        int strategy = this.compositingStrategy;
        // Example: strategy 0 with blend mode 3 ends in applyLayerType(0) and no layer; the same
        // strategy with any other blend mode gets a hardware layer.
        if (strategy == 1 || this.blendMode != 3) {
            applyLayerType(1);
            return;
        }
        applyLayerType(strategy);
    }

    @Override
    public final float a() {
        return this.alpha;
    }

    @Override
    public final int K() {
        return this.blendMode;
    }

    @Override
    public final float q() {
        // The view keeps camera distance in pixels, so this divides by densityDpi, the inverse of
        // F; with densityDpi 420, F(8) stores 3360 and this returns 8.
        return this.view.getCameraDistance() / this.resources.getDisplayMetrics().densityDpi;
    }

    @Override
    public final float G() {
        return this.elevation;
    }

    @Override
    public final Matrix C() {
        return this.view.getMatrix();
    }

    @Override
    public final PathHolder x() {
        return null;
    }

    @Override
    public final int v() {
        return this.compositingStrategy;
    }

    @Override
    public final void c(float value) {
        this.alpha = value;
        this.view.setAlpha(value);
    }

    @Override
    public final void l(long value) {
        // Below API 28 the call is ignored and the stored color is left unchanged, so M keeps
        // returning the old value.
        if (Build.VERSION.SDK_INT >= 28) {
            this.ambientShadowColor = value;
            this.view.setOutlineAmbientShadowColor(ResultUtils.toColorInt(value));
        }
    }

    @Override
    public final void p(int value) {
        this.blendMode = value;
        Paint paint = this.layerPaint;
        if (paint == null) {
            paint = new Paint();
            this.layerPaint = paint;
        }
        // The paint is created on first use and kept; it is passed along by every later
        // setLayerType call.
        paint.setXfermode(new PorterDuffXfermode(ee3.Z(value)));
        updateLayerType();
    }

    @Override
    public final void F(float value) {
        this.view.setCameraDistance(value * this.resources.getDisplayMetrics().densityDpi);
    }

    // Clips to the outline when one is set, otherwise to the bounds
    @Override
    public final void u(boolean value) {
        boolean z = false;
        // Bounds clipping and outline clipping never both hold: with value true and no outline,
        // clipToBounds becomes true and clip-to-outline false.
        this.clipToBounds = value && !this.hasOutline;
        this.clipPending = true;
        RenderNodeView renderNodeView = this.view;
        if (value && this.hasOutline) {
            z = true;
        }
        renderNodeView.setClipToOutline(z);
    }

    @Override
    public final void y(int value) {
        this.compositingStrategy = value;
        updateLayerType();
    }

    @Override
    public final void f(float value) {
        this.elevation = value;
        this.view.setElevation(value);
    }

    @Override
    public final void m(Outline outline, long innerSize) {
        RenderNodeView renderNodeView = this.view;
        renderNodeView.outline = outline;
        renderNodeView.invalidateOutline();
        // When an outline arrives while clipping is on, clipping switches from bounds to the
        // outline and a clip update is flagged.
        if ((this.clipToBounds || renderNodeView.getClipToOutline()) && outline != null) {
            renderNodeView.setClipToOutline(true);
            if (this.clipToBounds) {
                this.clipToBounds = false;
                this.clipPending = true;
            }
        }
        // hasOutline is updated last, so the check above depends on the outline argument, not on
        // the previous flag.
        this.hasOutline = outline != null;
    }

    // An unspecified pivot means the center of the layer
    @Override
    public final void L(long value) {
        if ((9223372034707292159L & value) != 9205357640488583168L) {
            this.pivotCentered = false;
            // The long packs the x pivot's float bits in the high 32 bits and the y pivot's in the
            // low 32 bits.
            this.view.setPivotX(Float.intBitsToFloat((int) (value >> 32)));
            this.view.setPivotY(Float.intBitsToFloat((int) (4294967295L & value)));
        } else if (Build.VERSION.SDK_INT >= 28) {
            this.view.resetPivot();
        } else {
            // Older platforms center by hand: a measured size of 200 by 100 gives pivot 100, 50.
            this.pivotCentered = true;
            this.view.setPivotX(((int) (this.measuredSize >> 32)) / 2.0f);
            this.view.setPivotY(((int) (this.measuredSize & 4294967295L)) / 2.0f);
        }
    }

    // Re-lays out the view on a size change, otherwise only offsets it
    @Override
    public final void D(int left, int top, long size) {
        if (SizeConstraint.sizeEquals(this.measuredSize, size)) {
            // Offsets are relative to the last stored position: left moving from 10 to 25 shifts
            // the view by 15.
            if (this.layoutLeft != left) {
                this.view.offsetLeftAndRight(left - this.layoutLeft);
            }
            if (this.layoutTop != top) {
                this.view.offsetTopAndBottom(top - this.layoutTop);
            }
        } else {
            // A resize changes the clip rectangle, so clipping is flagged for j.
            if (this.clipToBounds || this.view.getClipToOutline()) {
                this.clipPending = true;
            }
            int width = (int) (size >> 32);
            int height = (int) (size & 4294967295L);
            this.view.layout(left, top, left + width, top + height);
            this.measuredSize = size;
            if (this.pivotCentered) {
                this.view.setPivotX(width / 2.0f);
                this.view.setPivotY(height / 2.0f);
            }
        }
        // Recorded in both branches so the next call offsets from here.
        this.layoutLeft = left;
        this.layoutTop = top;
    }

    @Override
    public final void o(float value) {
        this.scaleX = value;
        this.view.setScaleX(value);
    }

    @Override
    public final void B(float value) {
        this.scaleY = value;
        this.view.setScaleY(value);
    }

    @Override
    public final void A(long value) {
        if (Build.VERSION.SDK_INT >= 28) {
            this.spotShadowColor = value;
            this.view.setOutlineSpotShadowColor(ResultUtils.toColorInt(value));
        }
    }

    @Override
    public final float d() {
        return this.scaleX;
    }

    @Override
    public final float I() {
        return this.scaleY;
    }

    @Override
    public final long M() {
        return this.ambientShadowColor;
    }

    @Override
    public final float E() {
        return 0.0f;
    }

    @Override
    public final float J() {
        return 0.0f;
    }

    @Override
    public final float g() {
        return 0.0f;
    }

    @Override
    public final float s() {
        return 0.0f;
    }

    @Override
    public final float w() {
        return 0.0f;
    }

    @Override
    public final long k() {
        return this.spotShadowColor;
    }

    /**
     * Always reports true.
     */
    @Override
    public final boolean H() {
        return true;
    }

    @Override
    public final void n() {
        Paint paint = this.layerPaint;
        if (paint == null) {
            paint = new Paint();
            this.layerPaint = paint;
        }
        // Clears any color filter, then re-evaluates the layer type.
        paint.setColorFilter(null);
        updateLayerType();
    }

    @Override
    public final void r() {
        // Detaches the view; e adds it back if drawing is set up again.
        this.owner.removeViewInLayout(this.view);
    }

    @Override
    public final void b() {
        // These five reset methods always write zero to the view.
        this.view.setRotationX(0.0f);
    }

    @Override
    public final void i() {
        this.view.setRotationY(0.0f);
    }

    @Override
    public final void z() {
        this.view.setRotation(0.0f);
    }

    @Override
    public final void t() {
        this.view.setTranslationX(0.0f);
    }

    @Override
    public final void h() {
        this.view.setTranslationY(0.0f);
    }

    @Override
    public final void j(Canvas2 canvas) {
        if (this.clipPending) {
            RenderNodeView renderNodeView = this.view;
            // A bounds rectangle is used only when clipping is on and no outline is set; otherwise
            // null clears the view's clip bounds. The one Rect is reused on every call.
            Rect clipRect = (this.clipToBounds || renderNodeView.getClipToOutline()) && !this.hasOutline ? this.clipRect : null;
            if (clipRect != null) {
                clipRect.left = 0;
                clipRect.top = 0;
                clipRect.right = renderNodeView.getWidth();
                clipRect.bottom = renderNodeView.getHeight();
            }
            renderNodeView.setClipBounds(clipRect);
        }
        // Nothing is drawn on a canvas that is not hardware accelerated.
        if (CanvasUtils.toAndroidCanvas(canvas).isHardwareAccelerated()) {
            OwnerView owner = this.owner;
            RenderNodeView view = this.view;
            owner.drawView(canvas, view, view.getDrawingTime());
        }
    }

    // Stores the draw state and, when attached, draws once into a dummy canvas
    @Override
    public final void e(qr1 density, tl3 layoutDirection, LayerBlock parentLayer, DelegatingFunction drawBlock) {
        RenderNodeView view = this.view;
        ViewParent parent = view.getParent();
        OwnerView owner = this.owner;
        // Re-adds the view if it was removed, for example by r.
        if (parent == null) {
            owner.addView(view);
        }
        view.density = density;
        view.layoutDirection = layoutDirection;
        view.drawBlock = drawBlock;
        view.parentLayer = parentLayer;
        if (view.isAttachedToWindow()) {
            view.setVisibility(View.INVISIBLE);
            view.setVisibility(View.VISIBLE);
            try {
                cr0 canvasHolder = this.canvasHolder;
                DummyCanvas dummyCanvas = RenderNodeLayer.DUMMY_CANVAS;
                CanvasWrapper canvasWrapper = canvasHolder.a;
                // The wrapper's native canvas is swapped for the dummy one during this draw and
                // set back afterwards.
                Canvas previousCanvas = canvasWrapper.nativeCanvas;
                canvasWrapper.nativeCanvas = dummyCanvas;
                owner.drawView(canvasWrapper, view, view.getDrawingTime());
                canvasHolder.a.nativeCanvas = previousCanvas;
            } catch (ClassCastException e) {
            }
        }
    }
}
