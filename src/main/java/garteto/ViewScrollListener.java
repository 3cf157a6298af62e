package garteto;

import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.modules.whatsnew.views.activity.WhatsNewActivity;

/**
 * Scroll listener of a paged list; kind picks the screen. Kind 3: the what's-new pages show
 * firstIndicator only while the last page is on screen, as the adapter reports it on bind.
 */
public final class ViewScrollListener extends RecyclerView.OnScrollListener {
    private final int kind;
    private final Object adapter;
    private final Object owner;

    public ViewScrollListener(int kind, Object adapter, Object owner) {
        this.kind = kind;
        this.adapter = adapter;
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (kind) {
            default: {
                MultiViewTypeAdapter pages = (MultiViewTypeAdapter) this.adapter;
                WhatsNewActivity activity = (WhatsNewActivity) this.owner;
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (manager == null) {
                    return;
                }
                boolean lastPage = manager.findLastCompletelyVisibleItemPosition() == pages.getItemCount() - 1;
                activity.getBinding().firstIndicator.setVisibility(lastPage ? View.VISIBLE : View.GONE);
            }
        }
    }
}
