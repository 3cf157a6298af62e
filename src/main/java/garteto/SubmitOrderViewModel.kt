package garteto

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.network.response.AddressItem
import com.ixrilix.modules.cart.network.response.OrderCart
import com.ixrilix.modules.useraccount.models.response.PaymentMethodsModel

/**
 * View model of the submit order screen: the cart and copay handed over by the cart screen, the
 * shipping options, addresses and payment methods shown, the selected shipping option and the
 * submit result.
 */
class SubmitOrderViewModel(
    application: Application,
    @JvmField val cartRepository: CartRepository,
    @JvmField val apiService: ApiService2,
    @JvmField val appConfig: StateHolder2
) : ViewModelBase(application) {

    @JvmField
    var orderCart: OrderCart? = null

    @JvmField
    var copayAmount: Double? = null

    var coPay: Double?
        get() = copayAmount
        set(value) {
            copayAmount = value
        }

    // Observables the screen creates on first use.
    @JvmField
    var result: LiveData<Any?>? = null

    @JvmField
    var responseHolder: SubmitOrderResultHolder? = null

    private val shippingOptionPresenter = MessagePresenter<Any?>()

    /** Holds the shipping option the member picked. */
    fun getPresenter(): MessagePresenter<Any?>? = shippingOptionPresenter

    @JvmField
    var paymentMethodsResult: MutableLiveData<Any?>? = MutableLiveData()

    @JvmField
    var shippingOptionsResult: MutableLiveData<Any?>? = MutableLiveData()

    @JvmField
    var orderStatusResult: MutableLiveData<Any?>? = MutableLiveData()

    // The payment methods and the new address GUID handed back by the list and add screens.
    @JvmField
    val paymentMethodsInput = MutableLiveData<Any?>()

    @JvmField
    val addressGuidInput = MutableLiveData<Any?>()

    /** The method marked selected among the payment methods handed back; null when none is. */
    fun getSelectedPaymentMethod(): PaymentMethodsModel? =
        (paymentMethodsInput.value as? List<*>)?.filterIsInstance<PaymentMethodsModel>()?.firstOrNull { it.isSelected }

    /** The card brand's icon, as the payment method list shows it; other brands get Mastercard's. */
    fun getPaymentIcon(method: PaymentMethodsModel): Int {
        val cardType = method.cardType
        return when {
            cardType.isNullOrBlank() -> R.drawable.ic_card_placeholder
            cardType.equals("AMERICAN EXPRESS", ignoreCase = true) -> R.drawable.ic_american_express
            cardType.equals("DISCOVER", ignoreCase = true) -> R.drawable.ic_discover
            cardType.equals("VISA", ignoreCase = true) -> R.drawable.ic_visa
            else -> R.drawable.ic_mastercard
        }
    }

    private val addresses = MutableLiveData<Any?>()
    private val errors = MutableLiveData<Any?>()

    fun addressList(): MutableLiveData<Any?>? = addresses

    fun paymentMethods(): MutableLiveData<Any?> = paymentMethodsInput

    fun errorResult(): MutableLiveData<Any?> = errors

    /** The "from" extra of the screen, read again on every submit. */
    @JvmField
    var fromScreen: String? = null

    /** The address marked selected in the address list; null when none is. */
    fun shippingAddress(): AddressItem? =
        (addresses.value as? List<*>)?.filterIsInstance<AddressItem>()?.firstOrNull { it.isSelected }
}
