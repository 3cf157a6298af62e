/*
 * Data binding for a payment-method card that maps twelve layout views and fills three texts from
 * a PaymentMethodsModel. These are the expiry line, the card name, and the card type followed by
 * the number. setPaymentMethod and invalidateAll mark bits in mDirtyFlags and then call m().
 * executeBindings takes and zeroes the flags under the lock, and rewrites the texts only when bit
 * 1 or bit 2 was set. A null field shows the na_only string, except the card number, which becomes
 * empty.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeImageView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel;

public final class PaymentMethodBinding extends PaymentMethodBindingBase {

    /**
     * Maps the unbound view IDs to their slots in the bindings array; slots 0 to 3 hold the root
     * card and the three bound texts, whose tags are cleared after mapping.
     */
    public static final SparseIntArray VIEW_INDICES = new SparseIntArray();

    static {
        VIEW_INDICES.put(R.id.txt_shipping_addr, 4);
        VIEW_INDICES.put(R.id.img_add, 5);
        VIEW_INDICES.put(R.id.divider1, 6);
        VIEW_INDICES.put(R.id.empty_msg, 7);
        VIEW_INDICES.put(R.id.btn_change, 8);
        VIEW_INDICES.put(R.id.img_card_type, 9);
        VIEW_INDICES.put(R.id.img_fsa, 10);
        VIEW_INDICES.put(R.id.group_items, 11);
    }

    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * The flags start as all ones. The invalidateAll() call at the end replaces them with 2 and calls m(), so
     * the first pass rebinds every text.
     */
    public PaymentMethodBinding(View root) {
        // 12 is the length of the bindings array, slots 0 through 11.
        this(root, ViewDataBinding.mapBindings(root, 12, null, VIEW_INDICES));
    }

    // The views are read from the bindings array after super(), which must come first.
    private PaymentMethodBinding(View root, Object[] bindings) {
        super(null, root, (IxriLixTextView) bindings[3], (IxriLixTextView) bindings[2], (IxriLixTextView) bindings[1], (IxriLixTextView) bindings[7], (Group) bindings[11], (ImageView) bindings[9], (ImageView) bindings[10]);
        ThemeTextView btnChangeView = (ThemeTextView) bindings[8];
        IxriLixTextView expiresView = (IxriLixTextView) bindings[3];
        IxriLixTextView paymentView = (IxriLixTextView) bindings[2];
        IxriLixTextView typeView = (IxriLixTextView) bindings[1];
        View dividerView = (View) bindings[6];
        IxriLixTextView emptyMsgView = (IxriLixTextView) bindings[7];
        Group groupItems = (Group) bindings[11];
        ThemeImageView imgAddView = (ThemeImageView) bindings[5];
        ImageView imgCardTypeView = (ImageView) bindings[9];
        ImageView imgFsaView = (ImageView) bindings[10];
        ThemeTextView shippingAddrView = (ThemeTextView) bindings[4];
        this.txtExpires.setTag(null);
        this.txtPayment.setTag(null);
        this.txtType.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing together under the lock means a mark made while this pass runs sets
        // a fresh bit and is handled on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PaymentMethodsModel model = paymentMethod;
        // Bit 1 comes from setPaymentMethod and bit 2 from invalidateAll(). Either one recomputes all three
        // texts.
        long modelChanged = dirtyFlags & 3L;
        String expiresText = null;
        String secureCardNumber;
        String cardExpiration;
        String cardType;
        String cardName;
        int numberMissing;
        int expirationMissing;
        int typeMissing;
        int nameMissing;
        if (modelChanged != 0L) {
            if (model != null) {
                secureCardNumber = model.getSecureCardNumber();
                cardExpiration = model.getCardExpiration();
                cardType = model.getCardType();
                cardName = model.getCardName();
            } else {
                cardName = null;
                secureCardNumber = null;
                cardExpiration = null;
                cardType = null;
            }
            // Each missing flag is 1 when its field is null, which includes every field when the
            // model itself is null; such a model gives na_only for name, expiry and type, and
            // empty text for the number.
            if (secureCardNumber == null) {
                numberMissing = 1;
            } else {
                numberMissing = 0;
            }
            if (cardExpiration == null) {
                expirationMissing = 1;
            } else {
                expirationMissing = 0;
            }
            if (cardType == null) {
                typeMissing = 1;
            } else {
                typeMissing = 0;
            }
            if (cardName == null) {
                nameMissing = 1;
            } else {
                nameMissing = 0;
            }
            if (modelChanged != 0L) {
                dirtyFlags |= numberMissing != 0 ? 32L : 16L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= expirationMissing != 0 ? 128L : 64L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= typeMissing != 0 ? 512L : 256L;
            }
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags |= nameMissing != 0 ? 8L : 4L;
            }
        } else {
            cardName = null;
            secureCardNumber = null;
            cardExpiration = null;
            cardType = null;
            numberMissing = 0;
            expirationMissing = 0;
            typeMissing = 0;
            nameMissing = 0;
        }
        long bindingChanged = dirtyFlags & 3L;
        String typeText;
        String nameText;
        if (bindingChanged != 0L) {
            nameText = nameMissing != 0 ? txtPayment.getResources().getString(R.string.na_only) : cardName;
            String numberText = numberMissing != 0 ? "" : secureCardNumber;
            String expirationText = expirationMissing != 0 ? txtExpires.getResources().getString(R.string.na_only) : cardExpiration;
            String typeValue = typeMissing != 0 ? txtType.getResources().getString(R.string.na_only) : cardType;
            // The %1s slot takes the expiry text, so a missing expiry gives "Expires " followed by
            // the na_only string.
            expiresText = String.format("Expires %1s", expirationText);
            typeText = cc1.i(cc1.i(typeValue, " "), numberText);
        } else {
            nameText = null;
            typeText = null;
        }
        if (bindingChanged != 0L) {
            TextViewBindingAdapter.setText(txtExpires, expiresText);
            TextViewBindingAdapter.setText(txtPayment, nameText);
            TextViewBindingAdapter.setText(txtType, typeText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending; executeBindings zeroes the field, so only marks
            // made after it ran keep this true.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 rather than or-ing it in drops any other pending bits; bit 2 alone makes
            // the next executeBindings recompute every text.
            mDirtyFlags = 2L;
        }
        m();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void setPaymentMethod(PaymentMethodsModel value) {
        this.paymentMethod = value;
        synchronized (this) {
            // Bit 1 is or-ed in, so a pending invalidateAll bit survives until the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified of the new value before m() is called.
        notifyPropertyChanged(83);
        m();
    }

}
