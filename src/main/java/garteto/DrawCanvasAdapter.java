/*
 * Implements the Canvas2 drawing interface by forwarding each call to the android.graphics.Canvas
 * held in the canvas field. Points and sizes arrive packed into longs, with x or width in the high
 * 32 bits and y or height in the low 32. drawLine and drawCircle read those halves as float bits,
 * while drawImage reads them as whole ints. Every paint comes from a SavedStateBundle's paint
 * field, cast to an Android Paint. Save, restore and the transforms pass straight through, so
 * callers keep the usual balanced save and restore order.
 */
package garteto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import kotlin.jvm.internal.Intrinsics;

public final class DrawCanvasAdapter implements Canvas2 {
    /**
     * Scratch rectangles for drawImage, created together on first use and reused by every later
     * image draw.
     */
    public Rect srcRect;
    public Rect dstRect;
    /**
     * Each method draws onto whatever canvas this field holds at call time; it starts as
     * CanvasHolder.emptyCanvas until a caller assigns another.
     */
    public Canvas canvas = CanvasHolder.emptyCanvas;

    @Override
    public final void clipPath(NativePath nativePath) {
        Canvas canvas = this.canvas;
        // A null path fails this instanceof test, so it raises UnsupportedOperationException
        // rather than a NullPointerException.
        if (!(nativePath instanceof NativePath)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        }
        // INTERSECT narrows the current clip to the area inside the path.
        canvas.clipPath(nativePath.path, Region.Op.INTERSECT);
    }

    @Override
    public final void clipRect(FocusRect rect) {
        // The trailing 1 selects INTERSECT in the five-argument clipRect, which maps only 0 to
        // DIFFERENCE.
        clipRect(rect.left, rect.top, rect.right, rect.bottom, 1);
    }

    @Override
    public final void drawArc(float f, float f2, float f3, float f4, float f5, float f6, SavedStateBundle savedStateBundle) {
        // f5 and f6 are the start and sweep angles in degrees; the false useCenter argument draws
        // an open arc with no lines back to the oval's centre.
        this.canvas.drawArc(f, f2, f3, f4, f5, f6, false, (Paint) savedStateBundle.paint);
    }

    @Override
    public final void drawBitmap(ImageBitmapWrapper image, SavedStateBundle savedStateBundle) {
        // Float.intBitsToFloat(0) is 0.0f, so the bitmap's top-left corner lands at the origin of
        // the current transform.
        this.canvas.drawBitmap(BitmapConverter.toAndroidBitmap(image), Float.intBitsToFloat((int) 0L), Float.intBitsToFloat((int) 0L), (Paint) savedStateBundle.paint);
    }

    @Override
    public final void drawCircle(float f, long j, SavedStateBundle savedStateBundle) {
        // The centre is packed as float bits, x high and y low; for example 0x42C8000043480000
        // unpacks to (100.0, 200.0), and f is the radius.
        this.canvas.drawCircle(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)), f, (Paint) savedStateBundle.paint);
    }

    @Override
    public final void saveLayer(FocusRect focusRect, SavedStateBundle savedStateBundle) {
        // 31 equals Canvas.ALL_SAVE_FLAGS; the layer's bounds come from the rectangle and its
        // compositing from the paint.
        this.canvas.saveLayer(focusRect.left, focusRect.top, focusRect.right, focusRect.bottom, (Paint) savedStateBundle.paint, 31);
    }

    @Override
    public final void drawImage(ImageBitmapWrapper image, long j, long j2, long j3, SavedStateBundle savedStateBundle) {
        // Both rectangles are created at the same moment, so testing srcRect alone shows that
        // dstRect exists too.
        if (this.srcRect == null) {
            this.srcRect = new Rect();
            this.dstRect = new Rect();
        }
        Canvas canvas = this.canvas;
        Bitmap androidBitmap = BitmapConverter.toAndroidBitmap(image);
        Rect rect = this.srcRect;
        Intrinsics.checkNotNull(rect);
        // j holds the source offset and j2 the source size, both read as ints, and the size is
        // added to give right and bottom. For j = (10L << 32) | 20 and j2 = (30L << 32) | 40, the
        // source is left 10, top 20, right 40, bottom 60.
        int left = rect.left = (int) (j >> 32);
        int top = rect.top = (int) (j & 4294967295L);
        rect.right = left + (int) (j2 >> 32);
        rect.bottom = top + (int) (j2 & 4294967295L);
        Rect rect2 = this.dstRect;
        Intrinsics.checkNotNull(rect2);
        // The destination always starts at 0,0 and takes its width and height from j3, so the
        // source region is scaled to that size at the current origin.
        int dstLeft = rect2.left = (int) 0L;
        int dstTop = rect2.top = (int) 0L;
        rect2.right = dstLeft + (int) (j3 >> 32);
        rect2.bottom = dstTop + (int) (4294967295L & j3);
        canvas.drawBitmap(androidBitmap, rect, rect2, (Paint) savedStateBundle.paint);
    }

    @Override
    public final void drawLine(long j, long j2, SavedStateBundle savedStateBundle) {
        // Both endpoints are packed like drawCircle's centre, with j the start and j2 the end,
        // each holding x in the high float bits and y in the low.
        this.canvas.drawLine(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)), Float.intBitsToFloat((int) (j2 >> 32)), Float.intBitsToFloat((int) (j2 & 4294967295L)), (Paint) savedStateBundle.paint);
    }

    @Override
    public final void drawPath(NativePath nativePath, SavedStateBundle savedStateBundle) {
        Canvas canvas = this.canvas;
        if (!(nativePath instanceof NativePath)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        }
        canvas.drawPath(nativePath.path, (Paint) savedStateBundle.paint);
    }

    @Override
    public final void drawRect(float f, float f2, float f3, float f4, SavedStateBundle savedStateBundle) {
        this.canvas.drawRect(f, f2, f3, f4, (Paint) savedStateBundle.paint);
    }

    @Override
    public final void drawRoundRect(float f, float f2, float f3, float f4, float f5, float f6, SavedStateBundle savedStateBundle) {
        this.canvas.drawRoundRect(f, f2, f3, f4, f5, f6, (Paint) savedStateBundle.paint);
    }

    @Override
    public final void disableZ() {
        CanvasCompat.enableZ(this.canvas, false);
    }

    @Override
    public final void restore() {
        this.canvas.restore();
    }

    @Override
    public final void enableZ() {
        CanvasCompat.enableZ(this.canvas, true);
    }

    @Override
    public final void rotate(float f) {
        this.canvas.rotate(f);
    }

    @Override
    public final void save() {
        // save and restore pass straight through, so each save needs a matching restore on the
        // same wrapped canvas.
        this.canvas.save();
    }

    @Override
    public final void clipRect(float f, float f2, float f3, float f4, int i) {
        // Only 0 maps to DIFFERENCE, which cuts the rectangle out of the clip; every other value
        // intersects with it.
        this.canvas.clipRect(f, f2, f3, f4, i == 0 ? Region.Op.DIFFERENCE : Region.Op.INTERSECT);
    }

    @Override
    public final void scale(float f, float f2) {
        this.canvas.scale(f, f2);
    }

    @Override
    public final void transform(float[] fArr) {
        // When ResultUtils.isEmptyFloats reports the array empty, the canvas is left alone.
        // Otherwise CoroutineRunner.setMatrixValues fills a fresh Matrix from the array, and
        // concat composes it with the current transform instead of replacing it.
        if (!ResultUtils.isEmptyFloats(fArr)) {
            Matrix matrix = new Matrix();
            CoroutineRunner.setMatrixValues(matrix, fArr);
            this.canvas.concat(matrix);
        }
    }

    @Override
    public final void translate(float f, float f2) {
        this.canvas.translate(f, f2);
    }
}
