/*
 * Backs the auto refill screens. The price flow runs requestDrugPrice first, then submitRequest
 * with the quantity answer it posted. Each call launches in viewModelScope and posts its result to
 * LiveData. showTurnOffDialog shows progress and hands the prescriptions to an AutoRefillUpdater
 * job. hasEligibleDrug and updateDrugRefill read the prescription chunk cached in the repository.
 * The companion turns bundle flags into a ChannelType index and builds dialog text from raw
 * resource templates.
 */
package garteto

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.autorefill.network.UpdateAutoRefillRequest
import com.ixrilix.modules.dpc.api.DrugInput
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * cartRepository must be a PrescriptionRepositoryImpl, because priceApi, hasEligibleDrug and
 * updateDrugRefill cast it and would throw ClassCastException on any other implementation.
 */
class AutoRefillViewModel(
    app: Application,
    val prescriptionRepository: RepositoryContract,
    val drugRepository: ApiService2,
    val userRepository: CartRepository,
    @JvmField val cartRepository: PrescriptionRepository,
    val dialogCallbackSource: StateHolder2
) : ViewModelBase(app) {

    @JvmField var onTurnOnConfirmed: ValueHolder5? = null
    @JvmField var onTurnOffConfirmed: ValueHolder5? = null
    @JvmField var onRenewRefill: ValueHolder5? = null
    @JvmField var onRemoveFromCart: ValueHolder5? = null
    @JvmField var onCancelRefill: ValueHolder5? = null

    /** The user info load's result (SuspendBlock kind 2); made on first use. */
    var userInfoResult: MutableLiveValue? = null

    /**
     * The drug request the prescription detail screen prices: success with the request once
     * requestDrugPrice has started (PrescriptionDetailCallback reads its data).
     */
    val requestState = MutableStateFlow<Resource<DrugRequestModel>>(Resource.Idle())

    /** The price answer of submitRequest; null when no answer came (PrescriptionDetailCallback 0). */
    val rxResponseLiveData = MutableLiveData<DrugPriceResponse?>()

    /**
     * The quantity and days supply answer requestDrugPrice fetched; null when the call failed
     * (PrescriptionDetailCallback 1 submits the price request with it).
     */
    val rxErrorLiveData = MutableLiveData<QtyDaysResponse?>()

    /** The drug price API of the prescription repository. */
    private val priceApi: DrugPriceFetcher
        get() = (cartRepository as PrescriptionRepositoryImpl).apiService

    /** Keeps the drug request and fetches the member's quantity and days supply for it. */
    fun requestDrugPrice(model: DrugRequestModel) {
        // This is set before the launch, so requestState holds the model even when the quantity
        // fetch fails or has not finished.
        requestState.value = Resource.Success(model)
        viewModelScope.launch {
            val result = priceApi.fetchQtyDays()
            // A failed result, or a response of another type, posts null. postValue lets the
            // coroutine set the value whatever thread it resumes on.
            rxErrorLiveData.postValue(if (result.isSuccess) result.response as? QtyDaysResponse else null)
        }
    }

    /**
     * Prices the drug alone through the drug price request, with the days supply of the quantity
     * answer when there is one; the answer, failed or not, goes to rxResponseLiveData.
     */
    fun submitRequest(model: DrugRequestModel, qtyDaysResponse: QtyDaysResponse?) {
        viewModelScope.launch {
            // Each days supply field prefers the quantity answer's value and falls back to the
            // model's when the answer, its data or the field is null. For example, a null
            // qtyDaysResponse sends model.daysSupply and model.mailOrderDaysSupply.
            val drugInput = DrugInput(
                name = model.name,
                gcn = model.gcn,
                brandGenericFlag = model.brandGenericFlag,
                form = model.form,
                strength = model.strength,
                quantity = model.quantity,
                daysSupply = qtyDaysResponse?.data?.retailDaysSupply ?: model.daysSupply,
                mailOrderDaysSupply = qtyDaysResponse?.data?.mailOrderDaysSupply ?: model.mailOrderDaysSupply,
                ndc = model.ndcCode
            )
            val result = priceApi.fetchDrugPrice(DrugPriceRequest(drugInput = drugInput))
            // The safe cast makes any response that is not a DrugPriceResponse post null.
            rxResponseLiveData.postValue(result.response as? DrugPriceResponse)
        }
    }

    fun showTurnOffDialog(prescriptions: ArrayList<UpdateAutoRefillRequest>, callback: ValueHolder5?) {
        // An empty list reports false to the callback at once, with no progress dialog and no job.
        if (prescriptions.isEmpty()) {
            callback?.setValue(false)
            return
        }
        // DialogUtils is created lazily and shared. The theme is reassigned before every
        // showProgress, so the progress dialog always uses this alert style.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        dialogUtils.showProgress(tag = "MedAutoRefill")

        // The list and callback are handed on to the updater, which runs as the launched coroutine
        // block.
        val updaterJob = AutoRefillUpdater(prescriptions, this, callback)
        viewModelScope.launch(block = updaterJob)
    }

    /**
     * Uses the first cached prescription whose rxId matches exactly. With no cached data or no
     * match, isAutoRefillEnabled receives null.
     */
    fun hasEligibleDrug(rxId: String?): Boolean {
        val prescriptionChunk = (cartRepository as PrescriptionRepositoryImpl).announcements
        val prescriptions = if (prescriptionChunk != null) {
            RefillStatusUtils.toPrescriptionList(prescriptionChunk)
        } else null
        // == on String? compares content, so a null rxId matches only an item whose rxId is also
        // null.
        val match = prescriptions?.find { it.rxId == rxId }
        return RefillStatusUtils.isAutoRefillEnabled(match)
    }

    /**
     * Rebuilds the cached list, setting the auto refill enabled flag to isChecked on every item
     * whose rxId matches, not only the first. Other items are kept as they are. If nothing is
     * cached or the list can't be built, onUpdated is never called.
     */
    fun updateDrugRefill(
        rxId: String?,
        isChecked: Boolean,
        informedUser: Boolean?,
        onUpdated: Function1<ArrayList<Prescription2>, Unit>
    ) {
        val chunk = (cartRepository as PrescriptionRepositoryImpl).announcements ?: return
        val source = RefillStatusUtils.toPrescriptionList(chunk) ?: return
        val prescriptions = ArrayList<Prescription2>()
        source.forEach { item ->
            val matched = item.rxId
            val autoRefill = item.manageAutoRefill
            prescriptions.add(
                if (matched == rxId) {
                    // A non-null informedUser also overwrites isAutoRefillConsentUpdatedInLocal. A null one leaves
                    // that field unchanged.
                    if (informedUser != null) {
                        val updatedAutoRefill = if (autoRefill != null) {
                            // An item without manageAutoRefill keeps null here, so its enabled
                            // flag cannot be set.
                            ManageAutoRefill2.copy(autoRefill, isChecked)
                        } else null
                        Prescription2.copy(item, null, null, false, null, null, updatedAutoRefill, false, informedUser, false, -1, 1826815)
                    } else {
                        val enabledRefill = if (autoRefill != null) {
                            ManageAutoRefill2.copy(autoRefill, isChecked)
                        } else null
                        // The masks keep every other field of item; only manageAutoRefill is
                        // replaced.
                        Prescription2.copy(item, null, null, false, null, null, enabledRefill, false, false, false, -1, 2088959)
                    }
                } else item
            )
        }
        // The rebuilt list goes only to onUpdated. Nothing here writes it back to the repository's
        // cache. Unmatched entries are the same objects as in the source list.
        onUpdated.invoke(prescriptions)
    }

    /**
     * The cart's remove dialog (ActionFunction kind 2): buildDialogContent's text for the case,
     * its heading (the remove cases keep it in subtitle) as the title, and in subtitle the two
     * button labels, cancel then remove, joined by "-" as the dialog splits them.
     */
    fun buildAlertData(context: Context, refillState: ChannelType, bundle: Bundle): ExtraFields {
        val content = buildDialogContent(context, refillState, bundle)
        return ExtraFields().apply {
            // Falls back to title when subtitle is null, so non-remove cases still get a heading.
            title = content.subtitle ?: content.title
            message = content.message
            subtitle = context.getString(R.string.cancel) + "-" + context.getString(R.string.remove)
        }
    }

    companion object {
        const val DEFAULT_CASE = 0

        // Returns the index of the dialog case within ChannelType.entries.
        @JvmStatic
        fun resolveCaseIndex(bundle: Bundle): Int {
            // Missing keys read as false. For example, checked, not removed, card available,
            // eligible and not in cart gives 0.
            val isChecked = bundle.getBoolean("is_checked")
            val isAddedToCart = bundle.getBoolean("drug")
            val isRemovedFromCart = bundle.getBoolean("remove_drug", false)
            val isEligible = bundle.getBoolean("is_drug_eligible")

            return if (isChecked) {
                if (isRemovedFromCart) {
                    // Removal wins over card and eligibility: checked gives 13, and unchecked
                    // gives 12 on the branch below.
                    13
                } else if (bundle.getBoolean("is_card_available")) {
                    // Being in the cart counts only together with eligibility. In the cart but not
                    // eligible falls through to the not eligible case, 2 here or 3 without a card.
                    if (isAddedToCart && isEligible) 4
                    else if (isEligible) 0
                    else 2
                } else {
                    if (isAddedToCart && isEligible) 5
                    else if (isEligible) 1
                    else 3
                }
            } else if (isRemovedFromCart) {
                12
            } else {
                // The key holds the prescription's ManageAutoRefill2, as getRefillState stores it.
                val expirationDate = bundle.getParcelable<ManageAutoRefill2>("manage_auto_refill")
                // A missing or unparsable date counts as a future date.
                var refillState = RefillDateState.FUTURE

                if (expirationDate != null) {
                    val dateString = expirationDate.expirationDate
                    if (!TextUtils.isEmpty(dateString)) {
                        try {
                            // The pattern has no zone, so parsing uses the device's default time
                            // zone. Text that does not match throws ParseException and leaves
                            // FUTURE. Text with a matching start and extra trailing characters
                            // still parses.
                            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                            val date = formatter.parse(dateString)
                            val today = Date()
                            // Full timestamps are compared, not calendar days, so any moment at or
                            // before now counts as TODAY, including earlier days.
                            refillState = when {
                                date.compareTo(today) > 0 -> RefillDateState.FUTURE
                                date.compareTo(today) <= 0 -> RefillDateState.TODAY
                                else -> RefillDateState.FUTURE
                            }
                        } catch (e: ParseException) {
                            e.toString()
                        }
                    }
                }

                if (refillState == RefillDateState.FUTURE) {
                    // Unchecked, in the cart and eligible gives 8 whatever the date. Eligible and
                    // not in the cart gives 6 for a future date and 7 otherwise; not eligible
                    // gives 10 or 11.
                    if (isAddedToCart && isEligible) 8
                    else if (isEligible) 6
                    else 10
                } else {
                    if (isAddedToCart && isEligible) 8
                    else if (isEligible) 7
                    else 11
                }
            }
        }

        @JvmStatic
        fun getRefillState(prescription: Prescription2, isFilled: Boolean, isAutoRefillEnabled: Boolean): ChannelType {
            // Fills the keys resolveCaseIndex reads from the prescription. is_drug_eligible takes
            // RefillStatusUtils.isFillBlocked(prescription, false) as it stands.
            val params = Bundle().apply {
                putBoolean("is_checked", isFilled)
                putBoolean("auto_refill_server_status", prescription.manageAutoRefill?.enabled ?: false)
                putBoolean("is_card_available", isAutoRefillEnabled)
                putBoolean("is_drug_eligible", RefillStatusUtils.isFillBlocked(prescription, false))
                // The drug counts as in the cart only when the refill action label is exactly "IN
                // CART".
                putBoolean("drug", RefillStatusUtils.getRefillActionLabel(prescription, false) == "IN CART")
                putParcelable("manage_auto_refill", prescription.manageAutoRefill)
            }
            val index = resolveCaseIndex(params)
            // The index is a position in ChannelType.entries, so reordering the enum changes which
            // case each index selects. resolveCaseIndex returns values from 0 to 13.
            return ChannelType.entries[index]
        }

        @JvmStatic
        fun readRawResource(context: Context, resourceId: Int): String {
            // openRawResource sits outside the try, so a missing resource throws out of this
            // method rather than returning an empty string.
            val inputStream = context.resources.openRawResource(resourceId)
            return try {
                // The buffer is sized from available() and filled with a single read call.
                val bytes = ByteArray(inputStream.available())
                inputStream.read(bytes)
                inputStream.close()
                String(bytes, Charsets.UTF_8)
            } catch (e: IOException) {
                // An IOException while reading makes the result an empty string, which the callers
                // then pass to String.format as the template.
                e.toString()
                ""
            }
        }

        @JvmStatic
        fun buildDialogContent(context: Context, refillState: ChannelType?, bundle: Bundle): ExtraFields {
            // The application context must be an IxriLix, or this cast throws. It supplies the
            // shipping address and masked card number that the turn-on templates take.
            val ixriLix = context.applicationContext as IxriLix
            val dialogContent = ExtraFields()

            // A null or unlisted refillState returns dialogContent with none of its fields set
            // here.
            when (refillState) {
                ChannelType.CASE_1 -> {
                    dialogContent.title = context.getString(R.string.turn_on_auto_refill)
                    // Turn-on templates take the address and then the card number. Turn-off
                    // templates take the drug name, or the expiry date followed by the drug name.
                    dialogContent.message = String.format(
                        readRawResource(context, R.raw.auto_refill_case2),
                        ixriLix.formatShippingAddress(),
                        ixriLix.getMaskedCardNumber()
                    )
                    dialogContent.button = context.getString(R.string.add_to_cart_capital_case)
                }
                ChannelType.CASE_2 -> {
                    dialogContent.title = context.getString(R.string.turn_on_auto_refill)
                    dialogContent.message = String.format(
                        readRawResource(context, R.raw.auto_refill_case2),
                        ixriLix.formatShippingAddress(),
                        ixriLix.getMaskedCardNumber()
                    )
                    dialogContent.button = context.getString(R.string.add_to_cart_capital_case)
                }
                ChannelType.CASE_3, ChannelType.CASE_4 -> {
                    dialogContent.title = context.getString(R.string.turn_on_auto_refill)
                    dialogContent.message = String.format(
                        readRawResource(context, R.raw.auto_refill_case3_4),
                        ixriLix.formatShippingAddress(),
                        ixriLix.getMaskedCardNumber()
                    )
                    dialogContent.button = context.getString(R.string.yes_turn_on_auto_refill)
                }
                ChannelType.CASE_5, ChannelType.CASE_6 -> {
                    dialogContent.title = context.getString(R.string.turn_off_auto_refill)
                    dialogContent.message = String.format(
                        readRawResource(context, R.raw.auto_refill_case7_11),
                        bundle.getString("drug_name")
                    )
                    dialogContent.button = context.getString(R.string.yes_turn_off_auto_refill)
                }
                ChannelType.CASE_7, ChannelType.CASE_8 -> {
                    dialogContent.title = context.getString(R.string.turn_off_auto_refill)
                    val template = readRawResource(context, R.raw.auto_refill_case8_12)
                    val manageRefill = bundle.getParcelable<ManageAutoRefill2>("manage_auto_refill")
                    // The expiry is reformatted from yyyy-MM-dd'T'HH:mm:ss to MM/dd/yyyy. When
                    // reformatDate returns null, an empty string fills that slot, and a missing
                    // bundle entry gives a null expirationDate.
                    dialogContent.message = String.format(
                        template,
                        CommonUtils.reformatDate(
                            manageRefill?.expirationDate,
                            "yyyy-MM-dd'T'HH:mm:ss",
                            "MM/dd/yyyy"
                        ) ?: "",
                        bundle.getString("drug_name")
                    )
                    dialogContent.button = context.getString(R.string.yes_turn_off_auto_refill)
                }
                ChannelType.CASE_9, ChannelType.CASE_10 -> {
                    dialogContent.title = context.getString(R.string.turn_on_auto_refill)
                    dialogContent.message = String.format(
                        readRawResource(context, R.raw.auto_refill_case5_6),
                        ixriLix.formatShippingAddress(),
                        ixriLix.getMaskedCardNumber()
                    )
                    dialogContent.button = context.getString(R.string.yes_turn_on_auto_refill)
                }
                // This case returns a new ExtraFields directly instead of filling dialogContent.
                // It sets the same three fields.
                ChannelType.CASE_11 -> return ExtraFields().apply {
                    title = context.getString(R.string.turn_off_auto_refill)
                    message = String.format(
                        readRawResource(context, R.raw.auto_refill_case9),
                        bundle.getString("drug_name")
                    )
                    button = context.getString(R.string.yes_turn_off_auto_refill)
                }
                ChannelType.CASE_12 -> {
                    dialogContent.title = context.getString(R.string.turn_off_auto_refill)
                    val template = readRawResource(context, R.raw.auto_refill_case10)
                    val manageRefill = bundle.getParcelable<ManageAutoRefill2>("manage_auto_refill")
                    dialogContent.message = String.format(
                        template,
                        CommonUtils.reformatDate(
                            manageRefill?.expirationDate,
                            "yyyy-MM-dd'T'HH:mm:ss",
                            "MM/dd/yyyy"
                        ) ?: "",
                        bundle.getString("drug_name")
                    )
                    dialogContent.button = context.getString(R.string.yes_turn_off_auto_refill)
                }
                ChannelType.CASE_13 -> {
                    // The remove cases put the heading in subtitle and leave title unset.
                    // buildAlertData relies on this when it promotes subtitle to title.
                    dialogContent.subtitle = context.getString(R.string.remove_item_from_cart)
                    dialogContent.message = String.format(
                        context.getString(R.string.are_you_sure_would_like_to_remove_from_cart),
                        bundle.getString("drug_name")
                    )
                    dialogContent.button = context.getString(R.string.cancel_remove)
                }
                ChannelType.CASE_14 -> {
                    dialogContent.subtitle = context.getString(R.string.remove_item_from_cart)
                    // This message is written inline rather than read from a resource or raw
                    // template.
                    dialogContent.message =
                        "Removing this drug will turn off auto refill\n" +
                                "If you remove this drug from the cart, auto refill will be turned off. Would you like to remove this drug from the cart?"
                    dialogContent.button = context.getString(R.string.cancel_remove)
                }
                ChannelType.CASE_15 -> {
                    // Renewal reuses the case3_4 template with the same address and card
                    // arguments, under its own title and button.
                    dialogContent.title = context.getString(R.string.renew_auto_refill_title)
                    dialogContent.message = String.format(
                        readRawResource(context, R.raw.auto_refill_case3_4),
                        ixriLix.formatShippingAddress(),
                        ixriLix.getMaskedCardNumber()
                    )
                    dialogContent.button = context.getString(R.string.renew_auto_refill_cta)
                }
                else -> {}
            }
            return dialogContent
        }
    }
}
