/*
 * Data binding for a payment card row, holding the consumer name, card type and number, the FSA
 * icon and a filter label. The constructor finds each view by its id, passes the root's tag to
 * this binding and calls invalidateAll. That call sets dirtyFlags to 1 under the instance lock and
 * requests a rebind. executeBindings only clears the flag, because the layout binds no variables.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.prescriptions.ui.views.ThemeTextViewWithDrawablePrescriptionFilter;

/**
 * Binds R.layout.payments_card_item. Each view is found by its id; the layout binds no variables.
 */
public class PaymentsCardItemBinding extends ViewDataBinding {
    public final TextView tvConsumerName;
    public final View ivAddUser;
    /**
     * The lookup is assigned straight to the field's declared type, so a view of another class at
     * this id throws ClassCastException in the constructor.
     */
    public final IxriLixTextView tvPrimary;
    public final ImageView ivCardType;
    public final TextView tvCardNumber;
    public final ImageView ivFsaCard;
    public final TextView tvCardDetails;
    public final View cardContainer;
    public final ThemeTextViewWithDrawablePrescriptionFilter filterText;
    /**
     * Pending state: 1 means a bind is due and 0 means done. It is guarded by the instance lock.
     */
    public long dirtyFlags;

    public PaymentsCardItemBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.tvConsumerName = root.findViewById(R.id.tv_consumer_name);
        this.ivAddUser = root.findViewById(R.id.iv_add_user);
        this.tvPrimary = root.findViewById(R.id.tv_primary);
        this.ivCardType = root.findViewById(R.id.iv_card_type);
        this.tvCardNumber = root.findViewById(R.id.tv_card_number);
        this.ivFsaCard = root.findViewById(R.id.iv_fsa_card);
        this.tvCardDetails = root.findViewById(R.id.tv_card_details);
        this.cardContainer = root.findViewById(R.id.card_container);
        this.filterText = root.findViewById(R.id.filter_text);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Comes after all lookups, so any rebind it triggers sees every field assigned.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Always false, because no observable field is registered.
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
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resets the flag; no view is changed.
            this.dirtyFlags = 0L;
        }
    }
}
