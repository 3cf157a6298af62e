/*
 * Binds one payment-method row, filling the radio button and three text views from a
 * PaymentMethodsModel. A missing name, type or expiry is replaced by the na_only string, and a
 * missing card number by an empty string. Pending work lives in mDirtyFlags under the object's
 * lock. requestRebind marks the model dirty and schedules a pass. executeBindings takes and clears
 * the flags, builds the texts, and writes the views only when the model bits were set.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeRadioButton;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel;

public final class PaymentMethodCardBinding extends PaymentMethodViewHolder {
  /**
   * Filled once in the static block, before any instance exists, and passed to mapBindings to find
   * views that carry no binding tag.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * Bit set of pending work: bits 0 and 1 mark the model, and higher bit pairs record which null
   * branch each field took. It is always read and written inside synchronized (this).
   */
  public long mDirtyFlags;
  
  static {
    sViewsWithIds.put(R.id.img_card_type, 5);
    sViewsWithIds.put(R.id.img_fsa, 6);
    sViewsWithIds.put(R.id.divider, 7);
  }
  
  public PaymentMethodCardBinding(BindingComponent bindingComponent, View root, ThemeRadioButton radioButton, IxriLixTextView firstTextView, IxriLixTextView secondTextView, IxriLixTextView thirdTextView, ImageView cardTypeImage, ImageView fsaImage) {
    super(bindingComponent, root, radioButton, firstTextView, secondTextView, thirdTextView, cardTypeImage, fsaImage);
  }

  /**
   * Binds an inflated payment_method_list_item: slot 0 is the row, 1 to 4 the tagged radio button
   * and the name, details and expiry texts, 5 to 7 the views found by id.
   */
  public PaymentMethodCardBinding(View root) {
    this(root, mapBindings(root, 8, null, sViewsWithIds));
  }

  private PaymentMethodCardBinding(View root, Object[] bindings) {
    this(null, root, (ThemeRadioButton) bindings[1], (IxriLixTextView) bindings[2], (IxriLixTextView) bindings[3], (IxriLixTextView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6]);
    // All bits pending, so the first pass sets every view.
    this.mDirtyFlags = -1L;
    ((View) bindings[0]).setTag(null);
    this.radioButton.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.tertiaryText.setTag(null);
    setRootTag(root);
    // requestRebind replaces the all-ones flags with 2 and schedules the first pass.
    requestRebind();
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // The flags are read and cleared in one locked step, so a change marked during this pass
    // queues another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    PaymentMethodsModel model = paymentMethod;
    // the two lowest bits mark the model as changed
    long modelDirty = dirtyFlags & 3L;
    String expiresText = null;
    boolean selected;
    String secureCardNumber;
    String cardExpiration;
    String cardType;
    String cardName;
    int numberMissing;
    int expirationMissing;
    int typeMissing;
    int nameMissing;
    // If the model did not change, every value stays null, false or 0 and no view is written
    // below.
    if (modelDirty != 0L) {
      if (model != null) {
        selected = model.isSelected();
        secureCardNumber = model.getSecureCardNumber();
        cardExpiration = model.getCardExpiration();
        cardType = model.getCardType();
        cardName = model.getCardName();
      } else {
        cardName = null;
        secureCardNumber = null;
        cardExpiration = null;
        cardType = null;
        selected = false;
      }
      // Each missing field becomes 1 and selects one bit of a pair, for example 32 for a null card
      // number and 16 otherwise.
      numberMissing = secureCardNumber == null ? 1 : 0;
      expirationMissing = cardExpiration == null ? 1 : 0;
      typeMissing = cardType == null ? 1 : 0;
      nameMissing = cardName == null ? 1 : 0;
      // Every test here checks the two model bits, which are known to be set inside this branch,
      // so all four pairs get set.
      if (modelDirty != 0L) {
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
      selected = false;
      numberMissing = 0;
      expirationMissing = 0;
      typeMissing = 0;
      nameMissing = 0;
    }
    long bindDirty = dirtyFlags & 3L;
    String nameText;
    String detailsText;
    if (bindDirty != 0L) {
      // With a null model, name, type and expiry all become na_only and the number is empty, so
      // the details text is na_only followed by a space.
      nameText = nameMissing != 0 ? primaryText.getResources().getString(R.string.na_only) : cardName;
      String numberText = numberMissing != 0 ? "" : secureCardNumber;
      String expirationText = expirationMissing != 0 ? tertiaryText.getResources().getString(R.string.na_only) : cardExpiration;
      String typeText = typeMissing != 0 ? secondaryText.getResources().getString(R.string.na_only) : cardType;
      // %1s formats the expiry text as a string, for example "Expires " followed by na_only when
      // it is missing.
      expiresText = String.format("Expires %1s", expirationText);
      // Joins type, one space and the number through StringHelper.concat, so type T and number N
      // give "T N".
      detailsText = StringHelper.concat(StringHelper.concat(typeText, " "), numberText);
    } else {
      nameText = null;
      detailsText = null;
    }
    if (bindDirty != 0L) {
      CompoundButton button = radioButton;
      if (button.isChecked() != selected) {
        button.setChecked(selected);
      }
      TextViewBindingAdapter.setText(tertiaryText, expiresText);
      TextViewBindingAdapter.setText(primaryText, nameText);
      TextViewBindingAdapter.setText(secondaryText, detailsText);
    }
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero flag counts as pending, including the all-ones value set during construction.
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void requestRebind() {
    synchronized (this) {
      // The flags are replaced rather than combined with OR, so other pending bits are dropped
      // before the pass is scheduled.
      this.mDirtyFlags = 2L;
    }
    scheduleRebind();
  }
  
  @Override
  public final boolean onFieldChange(int fieldId, int changeId, Object object) {
    // No observable field is tracked, so a field change never triggers a rebind through this path.
    return false;
  }
}
