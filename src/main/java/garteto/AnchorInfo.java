/*
 * Records where a linear layout pass is anchored: an adapter position, a pixel coordinate along
 * the layout axis, the fill direction and a valid flag, all measured through the shared
 * orientationHelper. reset marks the anchor unset with position -1 and coordinate
 * Integer.MIN_VALUE. The assign methods derive the coordinate either from the padded edges or from
 * an anchor child view, correcting for the change in total space since the last layout.
 */
package garteto;

import android.view.View;

public final class AnchorInfo {
    public OrientationHelper orientationHelper;
    public int position;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;

    public AnchorInfo() {
        this.reset();
    }

    public final void assignCoordinateFromPadding() {
        // Filling from the end anchors at the end edge inside padding, otherwise at the start
        // edge.
        this.coordinate = this.layoutFromEnd ? this.orientationHelper.getEndAfterPadding() : this.orientationHelper.getStartAfterPadding();
    }

    public final void assignFromViewAnchor(View view, int position) {
        OrientationHelper orientationHelper = this.orientationHelper;
        // Size change since the last layout; an unrecorded last size, marked by MIN_VALUE, counts
        // as 0.
        int freeSpace = Integer.MIN_VALUE == orientationHelper.mLastTotalSpace ? 0 : orientationHelper.getTotalSpace() - orientationHelper.mLastTotalSpace;
        // When the space stayed the same or grew, the plain view position is enough.
        if (freeSpace >= 0) {
            this.assignFromView(view, position);
            return;
        }
        this.position = position;
        if (this.layoutFromEnd) {
            // With end 1000, a shrink of 100 and child end 850, the old end gap is 1000 + 100 -
            // 850 = 250, so the coordinate becomes 750.
            int previousEndMargin = this.orientationHelper.getEndAfterPadding() - freeSpace - this.orientationHelper.getDecoratedEnd(view);
            this.coordinate = this.orientationHelper.getEndAfterPadding() - previousEndMargin;
            if (previousEndMargin > 0) {
                int childSize = this.orientationHelper.getDecoratedMeasurement(view);
                int estimatedChildStart = this.coordinate - childSize;
                int layoutStart = this.orientationHelper.getStartAfterPadding();
                int startMargin = estimatedChildStart - (Math.min(this.orientationHelper.getDecoratedStart(view) - layoutStart, 0) + layoutStart);
                // A negative start margin means the child would spill past the start edge, so the
                // coordinate is pushed toward the end by at most the old end gap.
                if (startMargin < 0) {
                    int currentCoordinate = this.coordinate;
                    this.coordinate = Math.min(previousEndMargin, -startMargin) + currentCoordinate;
                }
            }
        } else {
            int childStart = this.orientationHelper.getDecoratedStart(view);
            int startMargin = childStart - this.orientationHelper.getStartAfterPadding();
            this.coordinate = childStart;
            if (startMargin > 0) {
                int estimatedEnd = this.orientationHelper.getDecoratedMeasurement(view) + childStart;
                int previousEndMargin = this.orientationHelper.getEndAfterPadding() - freeSpace - this.orientationHelper.getDecoratedEnd(view);
                // With start 0, child start 300, size 800, end 1000 and a 200 shrink, endMargin is
                // -100 and the coordinate moves back from 300 to 200.
                int endMargin = this.orientationHelper.getEndAfterPadding() - Math.min(0, previousEndMargin) - estimatedEnd;
                if (endMargin < 0) {
                    this.coordinate -= Math.min(startMargin, -endMargin);
                }
            }
        }

    }

    public final void assignFromView(View view, int position) {
        if (this.layoutFromEnd) {
            int childEnd = this.orientationHelper.getDecoratedEnd(view);
            OrientationHelper orientationHelper = this.orientationHelper;
            // The end is shifted by the space change so the child keeps its distance from the end
            // edge.
            this.coordinate = childEnd + (Integer.MIN_VALUE == orientationHelper.mLastTotalSpace ? 0 : orientationHelper.getTotalSpace() - orientationHelper.mLastTotalSpace);
        } else {
            this.coordinate = this.orientationHelper.getDecoratedStart(view);
        }

        this.position = position;
    }

    public final void reset() {
        this.position = -1;
        this.coordinate = Integer.MIN_VALUE;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    @Override
    public final String toString() {
        return "AnchorInfo{mPosition=" + this.position + ", mCoordinate=" + this.coordinate + ", mLayoutFromEnd=" + this.layoutFromEnd + ", mValid=" + this.valid + "}";
    }
}
