/*
 * Draws a list of Graphic items over the camera preview. onDraw walks the shared list while
 * holding the lock object, so code that takes the same lock can change the list between frames.
 */
package com.ixrilix.modules.barcode.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import garteto.NullChecks;
import garteto.BarcodeCameraSource;

public final class GraphicOverlay extends View {
    /**
     * Raw list, so each element must be a Graphic or onDraw throws ClassCastException. Changes
     * from other threads should hold lock so that a draw does not hit a
     * ConcurrentModificationException.
     */
    public final ArrayList graphics = new ArrayList();
    public final Object lock = new Object();

    public GraphicOverlay(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        NullChecks.checkParameterNotNull(canvas, "canvas");
        super.onDraw(canvas);
        synchronized (this.lock) {
            Iterator it = this.graphics.iterator();
            while (it.hasNext()) {
                Object graphic = it.next();
                ((Graphic) graphic).draw(canvas);
            }
        }
    }

    /** One item the overlay draws over the camera preview, in the order of graphics. */
    public abstract static class Graphic {
        /**
         * Runs with lock held and in list order, so later graphics paint over earlier ones.
         */
        public abstract void draw(Canvas canvas);
    }

    public final void setCameraInfo(BarcodeCameraSource cameraSource) {
        NullChecks.checkParameterNotNull(cameraSource, "cameraSource");
        throw null;
    }
}
