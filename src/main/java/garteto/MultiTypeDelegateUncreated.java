package garteto;

import android.text.Html;
import android.view.View;

/*
 * updateOrderStatus of MultiTypeDelegate, moved out of it unchanged. No code in the tree creates a
 * MultiTypeDelegate for an OrderListFragment2 or calls this method, so this file stays out of the
 * build (README's list).
 */

/**
 * Each method casts target to the type its callback needs; kind decides the branch where a method
 * switches on it. A target of the wrong type for the method called fails with ClassCastException.
 */
public final class MultiTypeDelegateUncreated {

    // Selects which of the shared callbacks' behaviours applies to the target.
    public final int kind;
    public Object target;

    public MultiTypeDelegateUncreated(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * 0 shows the title and hides the value and content; any other value does the reverse.
     */
    public void updateOrderStatus(int i) {
        OrderListFragment2 orderListFragment2 = (OrderListFragment2) this.target;
        ((ListSectionViewHolder) orderListFragment2.getBinding()).titleView.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
        int visibility = View.VISIBLE;
        ((ListSectionViewHolder) orderListFragment2.getBinding()).valueView.setVisibility(i == 0 ? View.GONE : visibility);
        ((ListSectionViewHolder) orderListFragment2.getBinding()).contentGroup.setVisibility(i != 0 ? visibility : View.GONE);
        ((ListSectionViewHolder) orderListFragment2.getBinding()).footerView.setText(Html.fromHtml("<span><b>Note:</b><span>If your order is processing, we are still calculating your final cost"));
        orderListFragment2.updateEmptyState();
    }
}
