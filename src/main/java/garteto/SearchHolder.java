package garteto;

import android.app.Application;

/**
 * View model of the active prescription detail card (ViewModelFactory kind 1), bound into
 * ActiveRxPrescriptionDetailBinding: the card's directions and drug image sections expand and
 * collapse through directionsExpanded and drugImageExpanded (null or false is collapsed), and
 * quantity and isSpecialty pick which rows the card shows.
 */
public final class SearchHolder extends ViewModelBase {
    public final CartRepository cartRepository;
    public final PrescriptionRepository prescriptionRepository;
    public final MessagePresenter drugImageExpanded = new MessagePresenter();
    public final MessagePresenter directionsExpanded = new MessagePresenter();
    public String quantity;
    public boolean isSpecialty;

    public SearchHolder(Application application, CartRepository cartRepository, PrescriptionRepository prescriptionRepository) {
        super(application);
        this.cartRepository = cartRepository;
        this.prescriptionRepository = prescriptionRepository;
    }
}
