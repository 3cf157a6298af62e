/*
 * Paints one vector path with an optional fill and stroke, limited to the part between trimStart
 * and trimEnd shifted by trimOffset. Callers set the public fields, then raise pathChanged when
 * nodes change or dirty to redo only the trim. draw clears both flags, rebuilds sourcePath from
 * nodes or recomputes trimmedPath as needed, and then paints. The stroke settings object is cached
 * and rebuilt when measureNeeded is set.
 */
package garteto;

import android.graphics.Path;

import java.util.List;

public final class TrimPathPainter extends VObject {
    public final PathHolder sourcePath;

    public final Object pathMeasure;
    public List nodes;

    public boolean pathChanged;
    public boolean measureNeeded;
    public boolean dirty;
    public PathHolder trimmedPath;
    public float trimOffset;
    public float trimStart;
    public float trimEnd;
    public float alpha;
    public PaintBrush fillBrush;
    public float strokeAlpha;
    public PaintBrush strokeBrush;
    public float strokeWidth;

    public int lineCap;
    public int lineJoin;
    public float miterLimit;

    public DashEffect dashEffect;

    @Override
    public final void draw(final PathDrawScope drawScope) {
        // A node change always retrims as well, since trimmedPath is cut from sourcePath. Both
        // flags are cleared whichever branch ran.
        if (this.pathChanged) {
            PathNodeConverter.addNodesToPath(this.nodes, this.sourcePath);
            this.updateTrimPath();
        }
        else if (this.dirty) {
            this.updateTrimPath();
        }
        this.pathChanged = false;
        this.dirty = false;
        final PaintBrush fillBrush = this.fillBrush;
        if (fillBrush != null) {
            CommonUtils2.drawPathDefaults(drawScope, this.trimmedPath, fillBrush, this.alpha, null, 56);
        }
        final PaintBrush strokeBrush = this.strokeBrush;
        if (strokeBrush != null) {
            DashEffect dashEffect = this.dashEffect;
            // The cached stroke settings are rebuilt only on request or on first use, from the
            // width, miter limit, cap and join.
            if (this.measureNeeded || dashEffect == null) {
                dashEffect = (this.dashEffect = new DashEffect(this.strokeWidth, this.miterLimit, this.lineCap, this.lineJoin, 16));
                this.measureNeeded = false;
            }
            CommonUtils2.drawPathDefaults(drawScope, this.trimmedPath, strokeBrush, this.strokeAlpha, dashEffect, 48);
        }
    }

    public final void updateTrimPath() {
        final PathHolder sourcePath = this.sourcePath;
        // With the full range, trimmedPath simply refers to sourcePath. The next partial trim then
        // creates a separate path, so rewinding it cannot erase the source.
        if (this.trimStart == 0.0f && this.trimEnd == 1.0f) {
            this.trimmedPath = sourcePath;
            return;
        }
        if (Checks.areEqual(this.trimmedPath, sourcePath)) {
            this.trimmedPath = PathFactory.create();
        }
        else {
            // The fill type is read before the rewind and set again afterwards, keeping even-odd
            // and turning any other type into winding.
            final Path.FillType fillType = this.trimmedPath.path.getFillType();
            final Path.FillType even_ODD = Path.FillType.EVEN_ODD;
            boolean b = false;
            if (fillType == even_ODD) {
                b = true;
            }
            this.trimmedPath.path.rewind();
            this.trimmedPath.path.setFillType(b ? even_ODD : Path.FillType.WINDING);
        }
        final Object pathMeasure = this.pathMeasure;
        ((PathMeasureHolder) ((kotlin.Lazy) pathMeasure).getValue()).measure.setPath(sourcePath != null ? sourcePath.path : null, false);
        final float length = ((PathMeasureHolder) ((kotlin.Lazy) pathMeasure).getValue()).measure.getLength();
        // Fractions wrap past 1. With length 100, start 0.8, end 0.2 and offset 0, n is 80 and n2
        // is 20, so n > n2 and the segments 80..100 and 0..20 are appended. An end of 1.0 gives
        // 1.0 % 1 = 0, so a start of 0.5 yields 50..100 plus an empty 0..0.
        final float n = (this.trimStart + this.trimOffset) % 1.0f * length;
        final float n2 = (this.trimEnd + this.trimOffset) % 1.0f * length;
        if (n > n2) {
            ((PathMeasureHolder) ((kotlin.Lazy) pathMeasure).getValue()).getSegment(n, length, this.trimmedPath);
            ((PathMeasureHolder) ((kotlin.Lazy) pathMeasure).getValue()).getSegment(0.0f, n2, this.trimmedPath);
        }
        else {
            ((PathMeasureHolder) ((kotlin.Lazy) pathMeasure).getValue()).getSegment(n, n2, this.trimmedPath);
        }
    }

    @Override
    public final String toString() {
        return this.sourcePath.toString();
    }

    public TrimPathPainter() {
        int defaultValue = VectorDefaults.DEFAULT;
        this.nodes = EmptyItems.INSTANCE;
        this.alpha = 1.0f;
        this.strokeAlpha = 1.0f;
        this.miterLimit = 4.0f;
        this.trimEnd = 1.0f;
        // Both flags start true, so the first draw builds the path from nodes and creates the
        // stroke settings. trimStart 0 and trimEnd 1 make the first trim refer to sourcePath
        // directly.
        this.pathChanged = true;
        this.measureNeeded = true;
        this.trimmedPath = this.sourcePath = PathFactory.create();
        this.pathMeasure = Lazies.lazyWithMode(LazyMode.NONE, VectorLambdas.PATH_MEASURE);
    }
}
