package garteto;

import android.view.View;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;

/**
 * Binds R.layout.graph_month_view (GraphMonthView): the current month with two months on each
 * side, and the previous/next arrows with their touch areas. Each view is found by its id; the
 * layout binds no variables.
 */
public class GraphMonthViewBinding extends ViewDataBinding {
    public final View previousMonthButton;
    public final View nextMonthButton;
    public final ImageView previousMonthArrow;
    public final ImageView nextMonthArrow;
    public final ThemeTextView tvCurrentMonth;
    public final IxriLixTextView tvLastMonth;
    public final IxriLixTextView tvLastMonth2;
    public final IxriLixTextView tvNextMonth;
    public final IxriLixTextView tvNextMonth2;
    public long dirtyFlags;

    public GraphMonthViewBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.previousMonthButton = root.findViewById(R.id.previous_month_button);
        this.nextMonthButton = root.findViewById(R.id.next_month_button);
        this.previousMonthArrow = root.findViewById(R.id.previous_month_arrow);
        this.nextMonthArrow = root.findViewById(R.id.next_month_arrow);
        this.tvCurrentMonth = root.findViewById(R.id.tv_current_month);
        this.tvLastMonth = root.findViewById(R.id.tv_last_month);
        this.tvLastMonth2 = root.findViewById(R.id.tv_last_month2);
        this.tvNextMonth = root.findViewById(R.id.tv_next_month);
        this.tvNextMonth2 = root.findViewById(R.id.tv_next_month2);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing only clears the pending flags.
            this.dirtyFlags = 0L;
        }
    }
}
