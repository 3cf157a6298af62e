/*
 * Group node of a vector drawing tree. It owns child nodes, an optional clip path and a transform,
 * and draws its children inside a saved canvas with both applied. The matrix and clip path are
 * rebuilt in draw only when dirtyMatrix or needsUpdate is set. As children are inserted, it tracks
 * whether the solid brushes below it share one RGB color, kept in color and cacheable.
 */
package garteto;

import java.util.ArrayList;
import java.util.List;

public final class VGroup extends VObject
{
    /**
     * Given to every inserted child as its listener.
     */
    public final DelegatingFunction observer;
    public ValueCallback listener;
    public String name;
    public final ArrayList children;
    /**
     * Clip path built from clipPathData; it is created the first time it is needed and reused
     * after that.
     */
    public GraphicsPath groupPaint;
    public boolean needsUpdate;
    public float rotation;
    public float scaleX;
    public float scaleY;
    public float pivotX;
    public float pivotY;
    /**
     * Transform matrix, allocated on the first rebuild and reset in place on later ones.
     */
    public float[] matrix;
    public boolean dirtyMatrix;
    public List clipPathData;
    public float translationX;
    public float translationY;
    /**
     * The single color found so far among children; set back to UNSPECIFIED once colors differ or
     * a brush that is not solid appears.
     */
    public long color;
    /**
     * Starts true, and once false this class never sets it true again.
     */
    public boolean cacheable;
    
    public VGroup() {
        this.children = new ArrayList();
        this.cacheable = true;
        this.color = ColorTint.UNSPECIFIED;
        this.clipPathData = EmptyItems.INSTANCE;
        this.needsUpdate = true;
        this.observer = new DelegatingFunction(15, this);
        this.name = "";
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.dirtyMatrix = true;
    }
    
    @Override
    public final void draw(final DrawingScope scope) {
        if (this.dirtyMatrix) {
            float[] values = this.matrix;
            if (values == null) {
                values = MatrixOps.create();
                this.matrix = values;
            }
            else {
                MatrixOps.reset(values);
            }
            // Built as: translate by translation plus pivot, rotate, scale, then translate by
            // minus the pivot. Rotation and scale therefore act about the pivot, with translation
            // applied after them.
            MatrixOps.translate(values, this.translationX + this.pivotX, this.translationY + this.pivotY);
            final float rotation = this.rotation;
            // Entries 0 to 7 are rewritten in place; an array shorter than 16 values skips both
            // rotation and scaling.
            if (values.length >= 16) {
                // rotate around the z axis by the given degrees
                final double radians = rotation * 0.017453292519943295;
                final float sin = (float)Math.sin(radians);
                final float cos = (float)Math.cos(radians);
                // Old entries are read before any write because each new entry mixes two of them;
                // for example, at 90 degrees entry 0 becomes the old entry 4.
                final float m0 = values[0];
                final float m4 = values[4];
                final float negSin = -sin;
                final float m1 = values[1];
                final float m5 = values[5];
                final float m2 = values[2];
                final float m6 = values[6];
                final float m3 = values[3];
                final float m7 = values[7];
                values[0] = cos * m0 + sin * m4;
                values[1] = cos * m1 + sin * m5;
                values[2] = cos * m2 + sin * m6;
                values[3] = sin * m7 + m3 * cos;
                values[4] = m0 * negSin + m4 * cos;
                values[5] = m1 * negSin + m5 * cos;
                values[6] = m2 * negSin + m6 * cos;
                values[7] = cos * m7 + m3 * negSin;
            }
            final float scaleX = this.scaleX;
            final float scaleY = this.scaleY;
            if (values.length >= 16) {
                values[0] *= scaleX;
                values[1] *= scaleX;
                values[2] *= scaleX;
                values[3] *= scaleX;
                values[4] *= scaleY;
                values[5] *= scaleY;
                values[6] *= scaleY;
                values[7] *= scaleY;
                // Multiplying entries 8 to 11 by 1 leaves the z axis unscaled.
                values[8] *= 1.0f;
                values[9] *= 1.0f;
                values[10] *= 1.0f;
                values[11] *= 1.0f;
            }
            MatrixOps.translate(values, -this.pivotX, -this.pivotY);
            this.dirtyMatrix = false;
        }
        if (this.needsUpdate) {
            // An empty clip list leaves any earlier path in place, but draw does not clip with it.
            if (!this.clipPathData.isEmpty()) {
                GraphicsPath groupPaint = this.groupPaint;
                if (groupPaint == null) {
                    groupPaint = PathFactory.create();
                    this.groupPaint = groupPaint;
                }
                ClientConfigProvider.toPath(this.clipPathData, groupPaint);
            }
            this.needsUpdate = false;
        }
        final ImageLoader drawContext = scope.getDrawContext();
        final long size = drawContext.getSize();
        // Saved before concat and clip; restoreCanvas runs in finally, even if a child throws.
        drawContext.getCanvas().save();
        try {
            final ImageLoader imageLoader = (ImageLoader)((DrawTransformAdapter)drawContext.transform).context;
            final float[] matrix = this.matrix;
            if (matrix != null) {
                imageLoader.getCanvas().concat(matrix);
            }
            final GraphicsPath groupPaint2 = this.groupPaint;
            if (!this.clipPathData.isEmpty() && groupPaint2 != null) {
                imageLoader.getCanvas().clipPath(groupPaint2);
            }
            final ArrayList children = this.children;
            final int count = children.size();
            // Children draw in list order.
            for (int i = 0; i < count; ++i) {
                ((VObject)children.get(i)).draw(scope);
            }
        }
        finally {
            StringFormatter.restoreCanvas(drawContext, size);
        }
    }
    
    @Override
    public final ValueCallback getListener() {
        return this.listener;
    }
    
    @Override
    public final void setListener(final DelegatingFunction listener) {
        this.listener = listener;
    }
    
    /**
     * An index inside the list replaces that child, while any larger index appends; for example,
     * size 2 and index 5 puts the child at 2. The child's colors then feed the cacheability check,
     * it gets observer as its listener, and the group is invalidated.
     */
    public final void insertChild(final int index, final VObject vObject) {
        if (index < this.children.size()) {
            this.children.set(index, vObject);
        }
        else {
            this.children.add(vObject);
        }
        this.updateFromChild(vObject);
        vObject.setListener(this.observer);
        this.invalidate();
    }
    
    /**
     * Only red, green and blue are compared, so colors that differ only in alpha keep the group
     * cacheable. An argument of 16 is ignored, and a current color of 16 is replaced by the
     * argument.
     */
    public final void mergeColor(final long n) {
        if (this.cacheable && n != 16L) {
            final long color = this.color;
            if (color == 16L) {
                this.color = n;
            }
            else if (ColorTint.red(color) != ColorTint.red(n) || ColorTint.green(color) != ColorTint.green(n) || ColorTint.blue(color) != ColorTint.blue(n)) {
                this.cacheable = false;
                this.color = ColorTint.UNSPECIFIED;
            }
        }
    }
    
    /**
     * Fill and stroke are checked separately: null brushes are skipped, solid ones merge their
     * color, and any other brush kind ends cacheability. A child group passes its color up only if
     * both groups are still cacheable; other node types change nothing.
     */
    public final void updateFromChild(final VObject vObject) {
        if (vObject instanceof TrimPathPainter) {
            final TrimPathPainter trimPathPainter = (TrimPathPainter)vObject;
            final PaintBrush fillBrush = trimPathPainter.fillBrush;
            if (this.cacheable && fillBrush != null) {
                if (fillBrush instanceof SolidColorBrush) {
                    this.mergeColor(((SolidColorBrush)fillBrush).color);
                }
                else {
                    this.cacheable = false;
                    this.color = ColorTint.UNSPECIFIED;
                }
            }
            final PaintBrush strokeBrush = trimPathPainter.strokeBrush;
            if (this.cacheable && strokeBrush != null) {
                if (strokeBrush instanceof SolidColorBrush) {
                    this.mergeColor(((SolidColorBrush)strokeBrush).color);
                }
                else {
                    this.cacheable = false;
                    this.color = ColorTint.UNSPECIFIED;
                }
            }
        }
        else if (vObject instanceof VGroup) {
            final VGroup vGroup = (VGroup)vObject;
            if (vGroup.cacheable && this.cacheable) {
                this.mergeColor(vGroup.color);
            }
            else {
                this.cacheable = false;
                this.color = ColorTint.UNSPECIFIED;
            }
        }
    }
    
    /**
     * Each child's text follows a tab and ends with a newline, so the first child appears on the
     * same line as the name.
     */
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("VGroup: ");
        sb.append(this.name);
        final ArrayList children = this.children;
        final int count = children.size();
        for (int i = 0; i < count; ++i) {
            final VObject vObject = (VObject)children.get(i);
            sb.append("\t");
            sb.append(vObject.toString());
            sb.append("\n");
        }
        return sb.toString();
    }
}
