package garteto;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

/**
 * A ListAdapter2 whose subclass makes a row's binding in createVH and binds an item to it in
 * bindVH.
 */
public abstract class BindingListAdapter extends ListAdapter2 {

    protected BindingListAdapter() {
        super();
    }

    protected BindingListAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    public abstract BaseBinding createVH(ViewGroup parent);

    public abstract void bindVH(BaseBinding binding, Object item, int position);

    @Override
    public final BaseViewHolder2 createViewHolder(ViewGroup parent) {
        return createVH(parent);
    }

    @Override
    public final void bind(BaseViewHolder2 binding, Object item, int position) {
        bindVH((BaseBinding) binding, item, position);
    }
}
