package garteto;

import android.app.Application;

import com.ixrilix.modules.cart.network.response.OrderCartDetail;

/**
 * View model behind the cart's order summary (ViewModelCreator kind 5). It holds the cart detail
 * the summary rows show; a row click (ClickHandler3 kind 10) hands that detail to the adapter's
 * listener, and does nothing while it is null.
 */
public final class CoPayCalculator extends ViewModelBase {
    public final Application application;
    public final CartRepository cartRepository;
    public OrderCartDetail orderCartDetail;

    public CoPayCalculator(final Application application, final CartRepository cartRepository) {
        super(application);
        Checks.checkNotNull("cartRepository", cartRepository);
        this.application = application;
        this.cartRepository = cartRepository;
    }
}
