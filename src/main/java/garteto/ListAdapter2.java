package garteto;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView ListAdapter whose rows are data-binding layouts. A subclass inflates a row's
 * binding and binds an item to it; the adapter keeps the binding in the row's view holder, runs
 * its pending bindings after each bind, and diffs each submitted list with the callback it was
 * given (items compared with equals when none is given).
 *
 * Subclasses use one of three vocabularies: p and o (rows as ViewDataBinding), or createViewHolder /
 * onCreateViewHolder and bind / onBindViewHolder (rows as BaseViewHolder2). They override the
 * create and bind members of their own vocabulary; the others stay empty.
 */
public abstract class ListAdapter2 extends ListAdapter<Object, ListAdapter2.RowHolder> {

    /** The row's view holder: it keeps the row's binding. */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final androidx.databinding.ViewDataBinding binding;

        public RowHolder(androidx.databinding.ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private static final DiffUtil.ItemCallback<Object> EQUAL_ITEMS = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return oldItem.equals(newItem);
        }
    };

    protected ListAdapter2() {
        super(EQUAL_ITEMS);
    }

    @SuppressWarnings("unchecked")
    protected ListAdapter2(DiffUtil.ItemCallback diffCallback) {
        super((DiffUtil.ItemCallback<Object>) diffCallback);
    }

    @Override
    public final RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        androidx.databinding.ViewDataBinding binding = p(parent);
        if (binding == null) {
            binding = createViewHolder(parent);
        }
        return new RowHolder(binding);
    }

    @Override
    public final void onBindViewHolder(RowHolder holder, int position) {
        Object item = getItem(position);
        androidx.databinding.ViewDataBinding binding = holder.binding;
        if (binding instanceof BaseViewHolder2) {
            bind((BaseViewHolder2) binding, item, position);
        } else if (binding instanceof ViewDataBinding) {
            o((ViewDataBinding) binding, item, position);
        }
        binding.executePendingBindings();
    }

    /** The row binding, for subclasses whose rows are ViewDataBinding; null for the others. */
    public ViewDataBinding p(ViewGroup parent) {
        return null;
    }

    /** Binds item to a row made by p. */
    public void o(ViewDataBinding binding, Object item, int position) {
    }

    /** The row binding, for subclasses whose rows are BaseViewHolder2. */
    public BaseViewHolder2 createViewHolder(ViewGroup parent) {
        return onCreateViewHolder(parent);
    }

    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent) {
        return null;
    }

    /** Binds item to a row made by createViewHolder / onCreateViewHolder. */
    public void bind(BaseViewHolder2 binding, Object item, int position) {
        onBindViewHolder(binding, item, position);
    }

    public void onBindViewHolder(BaseViewHolder2 binding, Object item, int position) {
    }

    /** Shows items (a copy, so later changes to the caller's list are diffed against it). */
    public void setItems(List items) {
        submitList(items == null ? null : new ArrayList<Object>(items));
    }

    /** setItems under the name the pharmacy list calls. */
    public void q(List items) {
        setItems(items);
    }
}
