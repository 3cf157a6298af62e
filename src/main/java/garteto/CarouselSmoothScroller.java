/*
 * Smooth scroller whose behavior depends on which constructor built it, recorded in caseIndex.
 * Mode 1, from the context-only constructor, keeps the base offset and vector calculations and
 * replaces only the speed per pixel. Mode 0, from the carousel constructor, returns zero offsets
 * and a null scroll vector but keeps the base speed.
 */
package garteto;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller {
    /**
     * Set to 0 by the layout-manager constructor and to 1 by the context constructor, and never
     * changed afterwards.
     */
    public final int caseIndex;

    public CarouselSmoothScroller(Context context) {
        super(context);
        this.caseIndex = 1;
    }

    @Override
    public int calculateDxToMakeVisible(View view, int i) {
        switch (this.caseIndex) {
            case 0:
                return 0;
            default:
                return super.calculateDxToMakeVisible(view, i);
        }
    }

    @Override
    public int calculateDyToMakeVisible(View view, int i) {
        switch (this.caseIndex) {
            case 0:
                return 0;
            default:
                return super.calculateDyToMakeVisible(view, i);
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (this.caseIndex) {
            case 1:
                // The speed scales inversely with screen density, so one inch of pixels always
                // costs 100 units. Example: at densityDpi 400 this is 0.25 per pixel, and 400
                // pixels add up to 100.
                return 100.0F / displayMetrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int i) {
        switch (this.caseIndex) {
            case 0:
                // In mode 0 no direction is supplied for any target position.
                return null;
            default:
                return super.computeScrollVectorForPosition(i);
        }
    }

    /**
     * The layout manager argument is not stored; this constructor only selects mode 0.
     */
    public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        this.caseIndex = 0;
    }
}
