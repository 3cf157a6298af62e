package garteto;

import android.view.View;

/*
 * Kind 7 of RequestAttributes (its onFieldChanged case), moved out of it unchanged. No code in the tree
 * creates this kind, so this file stays out of the build (README's list). Kind 10 went back once
 * RegisterPhoneFragment created it.
 */

/**
 * The onFieldChanged case of RequestAttributes for kind 7; target holds the object each case casts to.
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
            // Kind 7 refreshes on any key.
            case 7:
                ((PillIdentifierFragment) target).updateResults();
                break;
            default:
                throw new IllegalArgumentException("no uncreated copy for kind " + kind);
        }
    }
}
