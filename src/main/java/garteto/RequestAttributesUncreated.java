package garteto;

import android.view.View;

/*
 * Kinds 7 and 10 of RequestAttributes (their onFieldChanged cases), moved out of it unchanged. No code in the tree
 * creates these kinds (nothing creates a RequestAttributes at all), so this file stays out of the build (README's list).
 */

/**
 * The onFieldChanged cases of RequestAttributes for kinds 7 and 10; target holds the object each case casts to.
 */
public final class RequestAttributesUncreated {
    public final int kind;
    public Object target;

    public RequestAttributesUncreated(int i, Object o) {
        this.kind = i;
        this.target = o;
    }

    public final void onFieldChanged(String key) {
        switch (kind) {
            // Kind 7 refreshes on any key, kind 10 handles the phone field, and every other kind
            // assumes a TempPwdChangeActivity target.
            case 7:
                ((PillIdentifierFragment) target).updateResults();
                break;
            case 10:
                RegisterPhoneFragment fragment = (RegisterPhoneFragment) target;
                // The "mobile" key clears and disables the phone input. Any other key re-enables
                // it.
                if (StringUtils2.equals(key, "mobile", true)) {
                    ((RegisterPhoneBinding) fragment.requireBinding()).phoneInput.setText("");
                }
                View editText = ((RegisterPhoneBinding) fragment.requireBinding()).phoneInput.getEditText();
                if (editText != null) {
                    editText.setEnabled(!StringUtils2.equals(key, "mobile", true));
                }
                break;
            default:
                throw new IllegalArgumentException("no uncreated copy for kind " + kind);
        }
    }
}
