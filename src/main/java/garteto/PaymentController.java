package garteto;

import android.app.Application;

/**
 * The pay-balance screen's view model (MakePaymentActivity, built by ViewModelCreator with the cart
 * repository). It holds what the screen and its tasks share: the member's payment methods, the
 * amount and payment method id of the payment being sent, the status code of the sent payment
 * (read through getCards(), which MakePaymentCallback kind 0 follows) and the submit result.
 */
public final class PaymentController extends ViewModelBase {
    public final Application application;
    public final CartRepository cartRepository;
    public MutableLiveData submitResult;
    public final MutableLiveData paymentMethods = new MutableLiveData();
    public final MutableLiveData cards = new MutableLiveData();
    public final MessagePresenter<String> amountHolder = new MessagePresenter<>();
    public final MessagePresenter<String> paymentMethodIdHolder = new MessagePresenter<>();

    public PaymentController(Application application, CartRepository cartRepository) {
        super(application);
        RuntimeChecks.checkNotNull("cartRepository", cartRepository);
        this.application = application;
        this.cartRepository = cartRepository;
    }

    /** The payment methods on file (a list of PaymentMethodsModel). */
    public final MutableLiveData getPaymentMethods() {
        return this.paymentMethods;
    }

    /** The HTTP status of the payment sent. */
    public final MutableLiveData getCards() {
        return this.cards;
    }
}
