package garteto;

import android.view.View;

/** Row holder of PriorAuthAdapter; the adapter sets the row's binding after creating it. */
public final class PriorAuthViewHolder extends PagingSourceBase {
    public PriorAuthListItemBinding binding;

    public PriorAuthViewHolder(View itemView) {
        super(itemView);
    }
}
