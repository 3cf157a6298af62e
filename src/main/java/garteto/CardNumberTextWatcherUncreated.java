package garteto;

import android.text.Editable;
import android.text.TextWatcher;

/*
 * The kinds other than 0 and 1 of CardNumberTextWatcher (clearing the pharmacy search field), moved
 * out of it unchanged. No code in the tree creates a CardNumberTextWatcher of another kind (only
 * ZipSearchFragment's kind 0 and AddPaymentActivity's kind 1), so this file stays out of the build
 * (README's list).
 */
public final class CardNumberTextWatcherUncreated implements TextWatcher {
    public boolean deleting;
    public final int kind;
    public final Object target;

    public CardNumberTextWatcherUncreated(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            default:
                Checks.checkNotNullParameter("s", editable);
                if (this.deleting) {
                    ((EditFieldBinding) ((PharmacySearchFragment) this.target).getBinding()).textField.setText("");
                    return;
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            default:
                Checks.checkNotNullParameter("s", charSequence);
                this.deleting = i3 < i2;
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Checks.checkNotNullParameter("s", charSequence);
    }
}
