package garteto;

import androidx.recyclerview.widget.RecyclerView;

/**
 * androidx.recyclerview.widget.RecyclerView.Adapter over the app's row holders (PagingSourceBase).
 */
public abstract class RecyclerAdapterBase extends RecyclerView.Adapter<PagingSourceBase> {
}
