package garteto;

/**
 * The auto refill consent of a list entry (state, start and end dates, whether it is active),
 * copied from ManageAutoRefill's consent. Every field starts null and stays null when the
 * prescription has no consent.
 */
public final class ExtraFields {
    public String stateCode;
    public String startDate;
    public String endDate;
    public Boolean active;
    /** The auto refill dialog's text (AutoRefillViewModel.buildDialogContent); unset ones stay null. */
    public String title;
    public String subtitle;
    public String message;
    public String button;

    public ExtraFields() {
    }

    /**
     * The callers pass (12, false), the decompiled call of the constructor with every value left
     * at its default; nothing is set from them.
     */
    public ExtraFields(int defaultsMask, boolean marker) {
    }
}
