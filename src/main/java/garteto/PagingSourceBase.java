package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * androidx.recyclerview.widget.RecyclerView.ViewHolder: the row holders of the app's adapters.
 */
public abstract class PagingSourceBase extends RecyclerView.ViewHolder {
    public PagingSourceBase(View itemView) {
        super(itemView);
    }
}
