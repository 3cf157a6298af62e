/*
 * Drawing surface contract: implementations draw lines, arcs, rectangles, circles, paths and
 * bitmaps with a Paint, apply clips and transforms, and keep a save and restore stack. Points for
 * lines, images and circles come as single long values, while rectangle and arc bounds are four
 * separate floats.
 */
package garteto;

public interface Canvas2 {
    public void drawLine(long start, long end, Paint paint);

    public void drawArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle, Paint paint);

    public void clipPath(FocusRect bounds);

    public void translate(float dx, float dy);

    public void rotate(float degrees);

    public void drawImage(BitmapHandle image, long srcOffset, long srcSize, long dstOffset, Paint paint);

    public void drawPath(PathHandle path, Paint paint);

    public void drawRect(float left, float top, float right, float bottom, Paint paint);

    public void drawCircle(float radius, long center, Paint paint);

    public void saveLayer(float left, float top, float right, float bottom, int alpha);

    public void scale(float sx, float sy);

    public void clipOutline(PathHandle outline);

    public void save();

    public void restore();

    public void drawRoundRect(float left, float top, float right, float bottom, float radiusX, float radiusY, Paint paint);

    public void drawBitmap(BitmapHandle bitmap, Paint paint);

    public void flush();

    public void drawClipped(FocusRect clippedRect, Paint paint);

    public void transform(float[] matrix);

    public void restoreToCount();
}
