/*
 * Hosts the camera preview. The constructor adds a SurfaceView whose holder events go to a
 * PreviewSurfaceCallback that is given this view. onLayout gives every child the full width and,
 * when content is taller than the view, keeps the static overlay container within the view's own
 * bounds.
 */
package com.ixrilix.modules.barcode.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrilix.cpp.R;

import garteto.PreviewSurfaceCallback;

public final class CameraSourcePreview extends FrameLayout {

    public CameraSourcePreview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        SurfaceView surfaceView = new SurfaceView(context);
        // The callback receives this preview view.
        surfaceView.getHolder().addCallback(new PreviewSurfaceCallback(this));
        addView(surfaceView);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onFinishInflate() {
        super.onFinishInflate();
        GraphicOverlay overlay = (GraphicOverlay) findViewById(R.id.camera_preview_graphic_overlay);
    }

    @Override // android.view.ViewGroup
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // Float division brings this back to about the view's height. For example, 1080 wide and
        // 1920 high gives 1080 / 0.5625 = 1920, so the first branch is taken. A zero height gives
        // width / Infinity = 0, which also takes the first branch.
        int scaledHeight = (int) ((float) width / ((float) width / height));
        int index = 0;
        if (scaledHeight <= height) {
            int childCount = getChildCount();
            while (index < childCount) {
                getChildAt(index).layout(0, 0, width, scaledHeight);
                index++;
            }
            // Returning here keeps the centring loop below from laying the children out a second
            // time.
            return;
        }
        // Taller content is centred vertically; the static overlay keeps the view's own bounds.
        int offset = (scaledHeight - height) / 2;
        int childCount2 = getChildCount();
        while (index < childCount2) {
            View childAt = getChildAt(index);
            if (childAt.getId() == R.id.static_overlay_container) {
                childAt.layout(0, 0, width, height);
            } else {
                childAt.layout(0, -offset, width, height + offset);
            }
            index++;
        }
    }
}
