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

    public abstract androidx.databinding.ViewDataBinding createVH(ViewGroup parent);

    public abstract void bindVH(androidx.databinding.ViewDataBinding binding, Object item, int position);

    // The row createVH made last; ListAdapter2 asks p first and createViewHolder only when p
    // returned null, so one createVH call serves both.
    private androidx.databinding.ViewDataBinding made;

    @Override
    public final ViewDataBinding p(ViewGroup parent) {
        made = createVH(parent);
        return made instanceof ViewDataBinding ? (ViewDataBinding) made : null;
    }

    @Override
    public final BaseViewHolder2 createViewHolder(ViewGroup parent) {
        return (BaseViewHolder2) made;
    }

    @Override
    public final void o(ViewDataBinding binding, Object item, int position) {
        bindVH(binding, item, position);
    }

    @Override
    public final void bind(BaseViewHolder2 binding, Object item, int position) {
        bindVH(binding, item, position);
    }
}
