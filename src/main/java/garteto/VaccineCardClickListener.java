package garteto;

import android.view.View;

/**
 * The click listeners of a VaccineRecommendedAdapter row: the mode picks which of the adapter's
 * callbacks the click runs (0 the card, 1 and 2 the media, 3 the primary button, 4 the secondary
 * button, 5 the expand button; 6, the collapse button, shows the card again).
 */
public final class VaccineCardClickListener implements View.OnClickListener {
    public final VaccineRecommendedAdapter adapter;
    public final int mode;

    public VaccineCardClickListener(VaccineRecommendedAdapter adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.adapter.headerBinder.invoke();
                return;
            case 1:
            case 2:
                this.adapter.emptyCallback.invoke();
                return;
            case 3:
                this.adapter.contentBinder.invoke();
                return;
            case 4:
                this.adapter.footerBinder.invoke();
                return;
            case 6:
                // The collapse button takes the row back to its card, the widget's first page.
                this.adapter.headerBinder.widget.binding.recyclerView.smoothScrollToPosition(0);
                return;
            default:
                this.adapter.mediaBinder.invoke();
        }
    }
}
