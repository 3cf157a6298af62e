/*
 * Carries every decision for one prescription card as twenty final fields, all set once by the
 * only constructor. The boolean fields say which parts of the card show, and the string fields
 * hold texts that are ready to show. A card's look changes only when a new model is built, because
 * no field can be reassigned.
 */
package garteto;

/**
 * One prescription card as AutoRefillViewModel2.buildPrescriptionModel works it out: which parts
 * of the card show, their texts, and the prescription it was built from.
 */
public final class PrescriptionCardModel {
    public final boolean showRemainingFill;
    public final String remainingFillLabel;
    public final boolean showAddToCart;
    public final boolean showSelection;
    public final boolean isActionable;
    public final String actionLabel;
    public final String refillDateTitle;
    public final String displayRxDate;
    public final boolean useMailOrder;
    public final String pharmacy;
    public final boolean showPharmacyCta;
    public final boolean showDrugPrice;
    public final Prescription2 prescription;
    public final boolean showDeliveryDate;
    public final boolean isSpecialty;
    public final boolean showPartnerSavings;
    public final boolean showMailOrderCart;
    /**
     * The price arrives as a display string, and the model does no formatting or parsing of it.
     */
    public final String price;
    public final String rxName;
    public final AutoRefillDisplayState autoRefillStatus;

    /**
     * Each parameter is stored unchanged in its own field, with no checks, so any string, the
     * prescription or the auto refill state may be null. Many neighbouring parameters share the
     * type boolean or String, so a swapped argument still compiles and only shows up on screen.
     */
    public PrescriptionCardModel(boolean showRemainingFill, String remainingFillLabel, boolean showAddToCart,
            boolean showSelection, boolean isActionable, String actionLabel, String refillDateTitle,
            String displayRxDate, boolean useMailOrder, String pharmacy, boolean showPharmacyCta,
            boolean showDrugPrice, Prescription2 prescription, boolean showDeliveryDate, boolean isSpecialty,
            boolean showPartnerSavings, boolean showMailOrderCart, String price, String rxName,
            AutoRefillDisplayState autoRefillStatus) {
        this.showRemainingFill = showRemainingFill;
        this.remainingFillLabel = remainingFillLabel;
        this.showAddToCart = showAddToCart;
        this.showSelection = showSelection;
        this.isActionable = isActionable;
        this.actionLabel = actionLabel;
        this.refillDateTitle = refillDateTitle;
        this.displayRxDate = displayRxDate;
        this.useMailOrder = useMailOrder;
        this.pharmacy = pharmacy;
        this.showPharmacyCta = showPharmacyCta;
        this.showDrugPrice = showDrugPrice;
        this.prescription = prescription;
        this.showDeliveryDate = showDeliveryDate;
        this.isSpecialty = isSpecialty;
        this.showPartnerSavings = showPartnerSavings;
        this.showMailOrderCart = showMailOrderCart;
        this.price = price;
        this.rxName = rxName;
        this.autoRefillStatus = autoRefillStatus;
    }
}
