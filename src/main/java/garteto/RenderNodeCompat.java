/*
 * Static helpers that forward single calls to platform RenderNode, Window and TextPaint methods.
 * Most fix an argument so callers pass only the varying value. The RenderNode ones set one
 * property or reset it to 0 or its default pivot. The window ones set contrast enforcement, and
 * the two text helpers find cursor positions in a text run.
 */
package garteto;

import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RenderNode;
import android.text.TextPaint;
import android.view.Window;

public abstract class RenderNodeCompat {
    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void setAlphaCompat(RenderNode renderNode, float f) {
        renderNode.setAlpha(f);
    }

    public static void setScaleXCompat(RenderNode renderNode, float f) {
        renderNode.setScaleX(f);
    }

    public static void setScaleYCompat(RenderNode renderNode, float f) {
        renderNode.setScaleY(f);
    }

    /**
     * Rotation and translation resets write 0 directly, while resetPivot clears any explicit pivot
     * so the node falls back to its default.
     */
    public static void resetTranslationX(RenderNode renderNode) {
        renderNode.setTranslationX(0.0f);
    }

    public static void resetRotationX(RenderNode renderNode) {
        renderNode.setRotationX(0.0f);
    }

    public static void resetRotationY(RenderNode renderNode) {
        renderNode.setRotationY(0.0f);
    }

    public static void resetRotationZ(RenderNode renderNode) {
        renderNode.setRotationZ(0.0f);
    }

    public static void setPivotXCompat(RenderNode renderNode, float f) {
        renderNode.setPivotX(f);
    }

    public static void setPivotYCompat(RenderNode renderNode, float f) {
        renderNode.setPivotY(f);
    }

    public static void resetPivot(RenderNode renderNode) {
        renderNode.resetPivot();
    }

    public static void setCameraDistanceCompat(RenderNode renderNode, float f) {
        renderNode.setCameraDistance(f);
    }

    public static void setElevationCompat(RenderNode renderNode, float f) {
        renderNode.setElevation(f);
    }

    public static void setAmbientShadowColorCompat(RenderNode renderNode, int i) {
        renderNode.setAmbientShadowColor(i);
    }

    public static void setClipToOutlineCompat(RenderNode renderNode, boolean z) {
        renderNode.setClipToOutline(z);
    }

    public static void setOutlineCompat(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }

    public static void disableClipToBounds(RenderNode renderNode) {
        renderNode.setClipToBounds(false);
    }

    public static void enableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static void disableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }

    public static void disableCompositingLayer(RenderNode renderNode, Paint paint) {
        renderNode.setUseCompositingLayer(false, paint);
    }

    public static void enableCompositingLayer(RenderNode renderNode, Paint paint) {
        renderNode.setUseCompositingLayer(true, paint);
    }

    public static void enableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    /**
     * The context runs from 0 to i, left to right, and i2 must fall within it. Option 2 is
     * CURSOR_BEFORE, so the result is the valid cursor position before i2.
     */
    public static int nextTextRunCursor(TextPaint textPaint, CharSequence charSequence, int i, int i2) {
        return textPaint.getTextRunCursor(charSequence, 0, i, false, i2, 2);
    }

    /**
     * Same context as above, but option 0 is CURSOR_AFTER, returning the valid cursor position
     * after i2.
     */
    public static int previousTextRunCursor(TextPaint textPaint, CharSequence charSequence, int i, int i2) {
        return textPaint.getTextRunCursor(charSequence, 0, i, false, i2, 0);
    }

    /**
     * Each call builds a new node; graphicsLayer is only its debug name.
     */
    public static RenderNode createGraphicsLayerNode() {
        return new RenderNode("graphicsLayer");
    }
}
