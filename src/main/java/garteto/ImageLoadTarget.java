/*
 * Handles an image load into a VaccineDetailFragment's AppCompatImageView and toggles the
 * fragment's header image group. The group is made visible when a non-null drawable arrives and
 * gone when loading fails.
 */
package garteto;

import android.graphics.drawable.Drawable;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;

public final class ImageLoadTarget extends ViewDrawableTarget {
    public final VaccineDetailFragment host;

    public ImageLoadTarget(VaccineDetailFragment host, AppCompatImageView view) {
        super(view, 1);
        this.host = host;
    }

    @Override
    public final void onResourceReady(Drawable resource) {
        super.onResourceReady(resource);
        // A null drawable leaves the group's visibility unchanged.
        if (resource != null) {
            ((DpcPharmacyListBindingBase) this.host.getBinding()).detailHeader.imageGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        ((DpcPharmacyListBindingBase) this.host.getBinding()).detailHeader.imageGroup.setVisibility(View.GONE);
    }

    @Override
    public final void setResource(Object resource) {
        // Generic entry point. The resource must be a Drawable, or the cast throws.
        onResourceReady((Drawable) resource);
    }
}
