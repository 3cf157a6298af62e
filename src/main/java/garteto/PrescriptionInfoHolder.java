/*
 * Holder whose display name comes from casting the inherited info to PrescriptionInfo.
 */
package garteto;

public final class PrescriptionInfoHolder extends PrescriptionHolderBase {
    public PrescriptionInfoHolder(MessageSource messageSource) {
        super(messageSource);
    }

    public final String getDisplayName() {
        return ((PrescriptionInfo) this.info).displayName();
    }
}
