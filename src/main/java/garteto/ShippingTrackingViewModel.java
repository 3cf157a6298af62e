package garteto;

import android.app.Application;

/**
 * The shipment tracking view model Koin builds with ViewModelFactory kind 6 on the shipping
 * repository (ShippingState); no screen reads a member of it.
 */
public final class ShippingTrackingViewModel extends ViewModelBase {
    public final ShippingState shippingState;

    public ShippingTrackingViewModel(Application application, ShippingState shippingState) {
        super(application);
        this.shippingState = shippingState;
    }
}
