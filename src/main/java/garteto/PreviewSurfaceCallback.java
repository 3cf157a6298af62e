package garteto;

import android.view.SurfaceHolder;

import com.ixrilix.modules.barcode.camera.CameraSourcePreview;

/**
 * The barcode camera preview's surface listener (CameraSourcePreview adds it to its SurfaceView's
 * holder). The preview holds no camera source to start or stop on the surface's events (nothing
 * of the app hands it one), so the events have nothing to hand on.
 */
public final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    public final CameraSourcePreview preview;

    public PreviewSurfaceCallback(CameraSourcePreview preview) {
        this.preview = preview;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
    }
}
