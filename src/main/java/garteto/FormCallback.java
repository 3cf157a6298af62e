package garteto;

/**
 * Handed to IxriLixTextInputEditText's date picker by MemberInfoFragment, so a picked or cleared
 * subscriber date of birth can be mirrored into the fragment's date field while "Self" is chosen.
 */
public final class FormCallback {
    public final MemberInfoFragment fragment;

    public FormCallback(MemberInfoFragment fragment) {
        this.fragment = fragment;
    }
}
