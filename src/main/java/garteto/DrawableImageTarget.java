/*
 * Image-load target for the right panel of a DualPanelBinding. The panel's image container is
 * shown only after a non-null drawable arrives and is hidden when the load is cleared. A ready
 * image also wires the panel's click view to the adapter.
 */
package garteto;

import android.graphics.drawable.Drawable;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;

public final class DrawableImageTarget extends ImageTargetBase {
    public final DualPanelBinding binding;
    public final VaccineRecommendedAdapter listener;

    public DrawableImageTarget(DualPanelBinding binding, VaccineRecommendedAdapter vaccineRecommendedAdapter, AppCompatImageView appCompatImageView) {
        super(appCompatImageView, 1);
        this.binding = binding;
        this.listener = vaccineRecommendedAdapter;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
        this.binding.rightPanel.imageContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onResourceReady(Drawable drawable) {
        super.onResourceReady(drawable);
        // A null drawable leaves the container's visibility and click listener as they were.
        if (drawable != null) {
            final DualPanelBinding dualPanelBinding = this.binding;
            final VaccineRecommendedAdapter vaccineRecommendedAdapter = this.listener;
            dualPanelBinding.rightPanel.imageContainer.setVisibility(View.VISIBLE);
            dualPanelBinding.rightPanel.imageClickView.setOnClickListener(new AdapterClickListener(vaccineRecommendedAdapter, 6));
        }
    }

    @Override
    public final void setResource(Object obj) {
        // The cast requires obj to be a Drawable.
        onResourceReady((Drawable) obj);
    }
}
