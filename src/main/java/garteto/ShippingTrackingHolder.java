package garteto;

import android.app.Application;

import com.ixrilix.modules.orders.network.response.OrderHistory;

/**
 * View model of the order detail screen (Koin: ViewModelFactory, Application and the shipping
 * repository). It keeps the order the screen shows and the tracking result the screen observes;
 * the screen creates that holder when it is null.
 */
public final class ShippingTrackingHolder extends ViewModelBase {
    public final ShippingState repository;

    public OrderHistory order;

    public ValueHolder5 liveData;

    public ShippingTrackingHolder(Application application, ShippingState repository) {
        super(application);
        this.repository = repository;
    }
}
