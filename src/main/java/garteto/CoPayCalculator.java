package garteto;

import android.app.Application;

import com.ixrilix.modules.cart.network.response.OrderCartDetail;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * View model behind the cart's order summary (ViewModelCreator kind 5). It holds the cart detail
 * the summary rows show; a row click (ClickHandler3 kind 10) hands that detail to the adapter's
 * listener, and does nothing while it is null.
 */
public final class CoPayCalculator extends ViewModelBase {
    public final Application application;
    public final CartRepository cartRepository;
    public OrderCartDetail orderCartDetail;
    /**
     * The cart's load states, as CartActivity collects them: Failure while loading, then
     * AddressSuccessEvent with the cart (OrderCartData) or AddressErrorEvent with the response.
     */
    public final MutableStateFlow<Object> cartState = StateFlowKt.MutableStateFlow(null);
    /** The states of removing a cart item (DeleteCartItemResponse on success), as CartActivity collects them. */
    public final MutableStateFlow<Object> removeCartState = StateFlowKt.MutableStateFlow(null);

    public CoPayCalculator(final Application application, final CartRepository cartRepository) {
        super(application);
        Checks.checkNotNull("cartRepository", cartRepository);
        this.application = application;
        this.cartRepository = cartRepository;
    }

    /**
     * The cart's copay, handed to the submit order screen: the sum of the lines' patientPay, a
     * null pay counted as zero (5.0, null and 2.5 give 7.5); 0.0 for no lines.
     */
    public final double getTotalCopay(List<OrderCartDetail> details) {
        double total = 0.0;
        if (details != null) {
            for (OrderCartDetail detail : details) {
                Double patientPay = detail.getPatientPay();
                total += patientPay != null ? patientPay : 0.0;
            }
        }
        return total;
    }
}
