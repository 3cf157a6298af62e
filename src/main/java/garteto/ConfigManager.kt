/*
 * Turns a drug price check response into the lists, colors, best-price flags and call-to-action
 * state that the price screens show, and launches the screens that follow from them.
 * buildPharmacyResults is the main pipeline. It fills in pharmacy names, removes duplicate mail
 * order rows, merges the member's own pharmacy and claim rows into the retail table, and groups
 * retail rows with the same patient pay into preferred and regular lists. It then colors rows by
 * price rank and builds drugPriceMap, and ends with splitPreferredAndDrugList and markBestPrices.
 * Most methods change the passed DrugPriceResponse in place rather than return a new one, so the
 * order of calls decides what each later step sees. Feature checks re-read the org configuration
 * from AppPreferences on every call, and the navigation helpers share the current response through
 * IxriLix.getInstance().drugPriceResponse.
 */
package garteto

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixrilix.IxriLix
import com.ixrilix.common.component.IxriLixTextView
import com.ixrilix.cpp.R
import com.ixrilix.modules.dashboard.bean.OrgConfiguration
import com.ixrilix.modules.dpc.api.CurrentPharmacy
import com.ixrilix.modules.dpc.api.Data
import com.ixrilix.modules.dpc.api.DrugPriceCTA
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugPriceRow
import com.ixrilix.modules.dpc.api.DrugPriceTable
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.GeoLocation
import com.ixrilix.modules.dpc.api.PharmacyContact
import com.ixrilix.modules.dpc.api.PharmacyIdentity
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.modules.dpc.api.RightFaxTransferDetailsResponse
import com.ixrilix.modules.dpcnew.ui.filter.DpcFilterActivity
import com.ixrilix.modules.dpcnew.ui.localprice.DpcLocalPriceMapActivity
import com.ixrilix.modules.dpcnew.ui.overview.DpcOverviewActivity
import com.ixrilix.modules.pharmacylocator.model.PharmacyLocatorRequestData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import garteto.KoinComponent
import org.koin.core.component.inject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * Helper for drug price check results, pharmacy rows and their call-to-action state.
 */
object ConfigManager : KoinComponent {

    /**
     * colors is resolved through Koin on first access, not when the object is created; featureFlags
     * (the member's stored profile) on each access, so it is the store of Koin's running session.
     */
    val colors: AppConfig by inject()
    val featureFlags: UserAccountStore get() = getKoin().get()

    /**
     * The lambda ignores both the context and the throwable; its only use is as the context
     * element passed to async in fetchPharmacyLocatorData.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * Builds "name - strength form", adding each part only when it is non-null. For example, name
     * "Lisinopril", strength "10 MG" and form "TABLET" give "Lisinopril - 10 MG TABLET". A model
     * with only a name gives "Lisinopril - " with a trailing separator, and a null model gives "".
     */
    @JvmStatic
    fun formatDrugRequest(model: DrugRequestModel?): String {
        val stringBuilder = StringBuilder()
        if (model != null) {
            if (model.name != null) {
                stringBuilder.append(model.name)
                stringBuilder.append(" - ")
            }
            if (model.strength != null) {
                stringBuilder.append(model.strength)
                stringBuilder.append(" ")
            }
            if (model.form != null) {
                stringBuilder.append(model.form)
            }
        }
        return stringBuilder.toString()
    }

    /** The location a price request searches around, as the price screens show it: its address. */
    @JvmStatic
    fun getLocationText(model: DrugRequestModel?): String = model?.address ?: ""

    /** True when a price answer holds mail order prices and no retail pharmacy price. */
    @JvmStatic
    fun isMailOrderOnly(response: DrugPriceResponse?): Boolean =
        response?.data?.drugPriceList.isNullOrEmpty() && !response?.data?.mailorderDetails.isNullOrEmpty()

    /**
     * True only when the response has currentPharmacy.claimInformation and its benefit carrierType
     * equals "M", ignoring case. A null anywhere along that path gives false. buildPharmacyResults
     * uses this to decide whether the claim row joins the mail order list or the retail rows.
     */
    fun isIxriLixCarrier(data: DrugPriceResponse?): Boolean {
        if(data != null && data.data != null && data.data?.currentPharmacy != null
            && data.data?.currentPharmacy?.claimInformation != null) {
            val carrierType = data.data?.currentPharmacy?.claimInformation?.benefit?.carrierType
            if ("M".equals(carrierType, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    /**
     * Check if a feature flag is enabled.
     */
    fun isFeatureEnabled(featureKey: String, subFeatureKey: String? = null): Boolean {
        // Any feature key with no matching org configuration is off. Without a sub key, the
        // feature is on only when configurationValue is exactly 1. With a sub key, the parent must
        // also be 1, and the sub key is then read from the JSON held in configurationDescription.
        return try {
            val config = findOrgConfiguration(featureKey) ?: return false
            if (subFeatureKey != null && !subFeatureKey.isBlank()) {
                // Feature has sub-feature keys, parse JSON
                val configValue = config.configurationValue ?: return false
                // The parent switch gates every sub key: a parent of 0 with {"x":1} in its
                // description still returns false for sub key "x".
                if (configValue != 1) return false
                // A new Json parser is built on each call, and configurationDescription is parsed
                // through toString() as a JSON object. A missing sub key returns false.
                val subValue = Json { ignoreUnknownKeys = true }
                    .decodeFromString(JsonObject.serializer(), config.configurationDescription.toString())[subFeatureKey]
                    ?: return false
                // intOrNull parses the primitive's text, so both {"k":1} and {"k":"1"} count as 1.
                // A value that is an object or array makes jsonPrimitive throw, and the catch
                // below turns that into false.
                val intVal = subValue.jsonPrimitive.intOrNull
                    ?: return false
                intVal == 1
            } else {
                val configValue = config.configurationValue ?: return false
                configValue == 1
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Only a controlledSubstance value of exactly 2 on the prescription's prescriptionsResponse
     * counts. Any other value, or a null anywhere in the path, gives false.
     */
    fun isControlledSubstance(currentPharmacy: CurrentPharmacy?): Boolean {
        if (currentPharmacy?.prescription?.prescriptionsResponse
                ?.controlledSubstance == 2) {
            return true
        }
        return false
    }

    /**
     * Compares the NPI inside the row's pharmacyLocateResult identity with a fixed NPI, ignoring
     * case. A null row, identity or NPI, or an empty NPI, gives false.
     */
    fun isIxriLixPharmacyRow(drugPriceRow: DrugPriceRow?): Boolean {
        return drugPriceRow != null &&
            drugPriceRow.pharmacyLocateResult?.pharmacyIdentity != null &&
            drugPriceRow.pharmacyLocateResult?.pharmacyIdentity?.npi != null &&
            drugPriceRow.pharmacyLocateResult?.pharmacyIdentity?.npi
                ?.isNotEmpty() == true && drugPriceRow.pharmacyLocateResult
            ?.pharmacyIdentity?.npi.equals("1831520006", ignoreCase = true)

    }

    /**
     * Matches when the identity's NPI equals the fixed NPI or its pharmacy name equals a fixed
     * name, both ignoring case. A null result or identity gives false.
     */
    fun isIxriLixPharmacyResult(pharmacyLocateResult: PharmacyLocateResult?): Boolean {
        return if (pharmacyLocateResult == null || pharmacyLocateResult.pharmacyIdentity == null) false else
            pharmacyLocateResult.pharmacyIdentity?.npi.equals("1831520006", ignoreCase = true) ||
                    pharmacyLocateResult.pharmacyIdentity?.pharmacyName.equals("BIRDI", ignoreCase = true)
    }

    /**
     * Reads the row's top-level npi field rather than the one inside pharmacyLocateResult.
     * toString() makes the comparison work whatever type npi has. updateDrugCta uses this check to
     * find rows of the fixed NPI.
     */
    fun isIxriLixNpiRow(drugPriceRow: DrugPriceRow?): Boolean {
        return drugPriceRow != null &&
            drugPriceRow.npi != null &&
            drugPriceRow.npi.toString().isNotEmpty() &&
            drugPriceRow.npi.toString().equals("1831520006", ignoreCase = true)
    }

    /**
     * A row is preferred only when pharmacyLocateResult.preferred is "Y", ignoring case.
     * buildPharmacyResults uses this split to fill preferredList and drugPriceList.
     */
    fun isPreferredRow(drugPriceRow: DrugPriceRow?): Boolean {
        return if (drugPriceRow != null &&
            drugPriceRow.pharmacyLocateResult?.preferred.equals("Y", ignoreCase = true)) {
            true
        } else {
            false
        }
    }

    /**
     * A prescription on currentPharmacy takes priority over claim information in updateDrugCta and
     * getDispensingNdc.
     */
    fun hasPrescription(response: DrugPriceResponse?): Boolean {
        return response?.data?.currentPharmacy?.prescription != null
    }

    /**
     * Only the text "YES", ignoring case, counts as specialty; null or any other value is false.
     */
    fun isSpecialty(response: DrugPriceResponse?): Boolean {
        if (response?.data?.speciality != null &&
            response.data?.speciality?.equals("YES", ignoreCase = true) == true) {
            return true
        }
        return false
    }

    /**
     * Scans transferredlist for an entry whose gcn equals the located drug's gcn as a string and
     * whose isFlag is 1; it returns true at the first such entry. If the located drug has no gcn,
     * the left side is null, and an entry whose gcn is also null matches.
     */
    fun hasTransferFlag(response: RightFaxTransferDetailsResponse?, data: DrugPriceResponse?): Boolean {
        if (response != null && response.data != null && response.data?.transferredlist != null) {
            var i = 0
            while (i < (response.data?.transferredlist?.size ?: 0)) {
                if (data?.data?.locatedDrug?.gcn?.toString() ==
                    response.data?.transferredlist?.get(i)?.gcn) {
                    if (response.data?.transferredlist?.get(i)?.isFlag != null &&
                        response.data?.transferredlist?.get(i)?.isFlag == 1) {
                        return true
                    }
                }
                i++
            }
        }
        return false
    }

    /**
     * Opens the local price map for one row. Vaccine screens forward their own origin under
     * "vaccine_tab", while every other fragment sends fixed drug price analytics values.
     */
    @JvmStatic
    fun openLocalPriceMap(context: Context?, drugPriceRow: DrugPriceRow?, analyticsOrigin: String?,
                          fragment: Fragment, priceResponse: DrugPriceResponse?) {

        val localPriceIntent = Intent(context, DpcLocalPriceMapActivity::class.java)
        val extras = Bundle()

        if (fragment is VaccineDetailFragment) {
            if (analyticsOrigin != null) {
                extras.putString("vaccine_tab", analyticsOrigin)
            }
        } else {
            extras.putString("AnalyticsOrigin", "DRUG PRICE CHECK - MAP VIEW")
            extras.putString("analytics_event", "viewed_page")
        }
        extras.putString("from", "from_view_on_map_expand_click")
        // The full response goes through the IxriLix singleton rather than the intent, so the map
        // screen and openPharmacyDetails read whatever response was stored last.
        IxriLix.getInstance().drugPriceResponse = priceResponse
        // The copy drops moreLocation so the parcel holds only the selected row. The caller's row
        // keeps its grouped locations.
        val clonedRow = drugPriceRow?.copy()?.apply {
            moreLocation = null
        }
        extras.putParcelable("pharmacy_selected", clonedRow)
        localPriceIntent.putExtras(extras)
        // A null context skips the launch, but the singleton has already been updated.
        context?.startActivity(localPriceIntent)
    }

    /**
     * Launches the pharmacy overview for a tapped row and then logs an analytics event. Logging
     * happens even when no host fragment is found, and it reads the response stored on the IxriLix
     * singleton.
     */
    fun openPharmacyDetails(activityContext: FragmentActivity?, address: String?, position: Int,
                            spot: Int? = null, drugPriceCTA: DrugPriceCTA? = null,
                            showMoreLocationFlag: Boolean = false,
                            origin: String?, location: GeoLocation?,
                            priceRequestBundle: Bundle?) {

        // Looks up the host by tag in a fixed order: DrugRequestHandler, then LocalPriceFragment,
        // then DpcDrugDetailFragment. The first one found starts the activity, so its
        // onActivityResult receives request code 202.
        val handler: Fragment? = activityContext?.supportFragmentManager
            ?.findFragmentByTag(DrugRequestHandler::class.java.name) as DrugRequestHandler?
            ?: activityContext?.supportFragmentManager
                ?.findFragmentByTag(LocalPriceFragment::class.java.name) as LocalPriceFragment?
            ?: activityContext?.supportFragmentManager
                ?.findFragmentByTag(DpcDrugDetailFragment::class.java.name) as DpcDrugDetailFragment?

        if (handler != null) {
            val intent = Intent(activityContext, DpcOverviewActivity::class.java)
            val args = Bundle()
            if (priceRequestBundle != null) {
                // The caller's bundle is copied first, so the explicit keys below replace any
                // entries in it with the same names.
                args.putAll(priceRequestBundle)
            }
            args.putInt("POSITION", position)
            if (spot != null) {
                args.putInt("spot", spot.toInt())
            }
            args.putString("from", origin)
            args.putString("ADDRESS", address)
            args.putParcelable("geolocation", location)
            args.putBoolean("from_more_location", showMoreLocationFlag)
            args.putParcelable("drug_price_cta", drugPriceCTA)
            intent.putExtras(args)
            handler.startActivityForResult(intent, 202)
        }

        // This shared response is the one stored by openLocalPriceMap or by whoever last set
        // drugPriceResponse.
        val priceResponse = IxriLix.getInstance().drugPriceResponse
        val extras = Bundle()
        extras.putString("drug_address", address)
        extras.putString("drug_name", priceResponse?.data?.locatedDrug?.brandName)

        // For mail order, position indexes mailorderDetails through getOrNull. An index out of
        // range only leaves out the pharmacy name, and the method returns after logging its own
        // event.
        if (origin != null && origin == "IS_MAILORDER") {
            val mailRow = priceResponse?.data?.mailorderDetails?.getOrNull(position)
            val mailPharmacyName = mailRow?.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName
            if (mailPharmacyName != null) {
                extras.putString("pharmacy_name", mailPharmacyName)
            }
            IxriLix.getInstance().logEvent(extras, "DRUG PRICE - PHARMACIES", "drug_price_mail_order_selected")
            return
        }
        // For retail rows, position indexes drugPriceTable.drugPriceRows, not the grouped
        // preferred or regular lists.
        if (priceResponse != null &&
            priceResponse.data?.drugPriceTable?.drugPriceRows != null &&
            priceResponse.data?.drugPriceTable?.drugPriceRows?.isNotEmpty() == true
        ) {
            if (priceResponse.data?.drugPriceTable?.drugPriceRows?.get(position)?.pharmacyLocateResult
                    ?.pharmacyIdentity?.pharmacyName != null
            ) {
                extras.putString(
                    "pharmacy_name",
                    priceResponse.data?.drugPriceTable?.drugPriceRows
                        ?.get(position)?.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName
                )
            }
        }

        IxriLix.getInstance().logEvent(extras, "DRUG PRICE - PHARMACIES", "drug_list_item_selcted")
    }

    /**
     * Opens the pharmacy filter, but only from a DrugRequestHandler fragment found by tag. The
     * saved filters are copied first, then address and geolocation are added, and the result comes
     * back with request code 201. The filter analytics event is logged whether or not the screen
     * opened.
     */
    fun openPharmacyFilter(launcher: Fragment?, address: String?,
                           location: GeoLocation?, savedFilters: Bundle) {
        val handler = launcher?.activity
            ?.supportFragmentManager?.findFragmentByTag(DrugRequestHandler::class.java.name) as DrugRequestHandler?

        if (handler != null) {
            val intent = Intent(handler.context, DpcFilterActivity::class.java)
            val args = Bundle()
            args.putAll(savedFilters)
            args.putString("ADDRESS", address)
            args.putParcelable("geolocation", location)
            intent.putExtras(args)
            handler.startActivityForResult(intent, 201)
        }

        IxriLix.getInstance().logEvent(null, "DRUG PRICE - PHARMACIES", "drug_price_filter_cta")
    }

    /**
     * Shows DrugSearchFragment in home_frag_container under its class-name tag, with
     * priceRequestBundle as its arguments. The prior-auth and default origins replace the
     * container without touching the back stack. The dpc_main_activity origin trims the back stack
     * and adds the fragment with fade animations and a back stack entry.
     */
    fun navigateToFragment(priceRequestBundle: Bundle?, origin: String?, launcher: Fragment) {
        val navLauncher = launcher.activity
        val fragmentManager = navLauncher?.supportFragmentManager
        val fragmentTransaction = fragmentManager?.beginTransaction()
        // getPricingOnly is only written to the debug log below.
        val getPricingOnly = priceRequestBundle?.getBoolean("get_pricing_only", false) ?: false

        when {
            origin == "prior_auth_details_activity" -> {
                fragmentTransaction?.let { transaction ->
                    val fragment = DrugSearchFragment()
                    if (priceRequestBundle != null) {
                        fragment.arguments = priceRequestBundle
                    }
                    transaction.replace(R.id.home_frag_container, fragment, DrugSearchFragment::class.java.name)
                    transaction.commit()
                }
            }
            origin == "dpc_main_activity" -> {
                fragmentManager?.let { manager ->
                    val backStackCount = manager.backStackEntryCount
                    // Runs backStackCount - 1 times, leaving one entry: a count of 3 pops twice,
                    // and a count of 0 or 1 pops nothing. Each pop is queued rather than
                    // immediate.
                    for (j in 1 until backStackCount) {
                        manager.popBackStack()
                    }
                }
                fragmentTransaction?.let { transaction ->
                    val fragment = DrugSearchFragment()
                    if (priceRequestBundle != null) {
                        fragment.arguments = priceRequestBundle
                    }
                    transaction.setCustomAnimations(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                    // add keeps the remaining fragment under the new one, and addToBackStack lets
                    // back navigation return to it.
                    transaction.add(R.id.home_frag_container, fragment, DrugSearchFragment::class.java.name)
                    transaction.addToBackStack(DrugSearchFragment::class.java.name)
                    transaction.commit()
                }
            }
            else -> {
                Log.d("CheckGetPricing", "GetPricingOnly At dpc search replacement $getPricingOnly")
                fragmentTransaction?.let { transaction ->
                    val fragment = DrugSearchFragment()
                    if (priceRequestBundle != null) {
                        fragment.arguments = priceRequestBundle
                    }
                    transaction.replace(R.id.home_frag_container, fragment, DrugSearchFragment::class.java.name)
                    transaction.commit()
                }
            }
        }
    }

    /**
     * Removes repeated mail order rows by NPI, keeping the first row of each NPI in order. Rows
     * whose NPI is null count as one key, so NPIs [A, B, A, null, null] become [A, B, null]. The
     * result goes into multipleMailOrder, and mailorderDetails stays as it was.
     */
    fun mergeMailOrderDuplicates(response: DrugPriceResponse?) {
        if (response != null) {
            val data = response.data
            var updatedData: Data? = null
            if (data != null) {
                val merged = response.data?.mailorderDetails
                    ?.distinctBy { row -> row?.pharmacyLocateResult?.pharmacyIdentity?.npi }
                    ?.toMutableList()
                updatedData = data.copy(multipleMailOrder = merged)
                // This assignment on the live data object is what the caller sees.
                data.multipleMailOrder = merged
            }
            // The copied response is not stored back
            response.copy(data = updatedData)
        }
    }

    /**
     * Takes the NPI of the first entry in currentMailOrders, so callers pass a non-empty list, as
     * buildPharmacyResults does. Every multipleMailOrder row with that NPI is then removed. The
     * cast expects multipleMailOrder to be a mutable list at runtime.
     */
    fun removeMatchingMailOrder(response: DrugPriceResponse?, currentMailOrders: ArrayList<DrugPriceRow?>) {
        val latestMoNpi = currentMailOrders[0]?.pharmacyLocateResult?.pharmacyIdentity?.npi
        if (latestMoNpi != null && response != null) {
            (response.data?.multipleMailOrder as MutableList<DrugPriceRow?>?)?.removeAll {
                it?.pharmacyLocateResult?.pharmacyIdentity?.npi == latestMoNpi
            }
        }
    }

    /**
     * Sets a two-button confirmation dialog on the passed CTA. Fields it does not touch, such as
     * isDisable, keep their earlier values.
     */
    fun setAddToCartDialog(dpcCTA: DrugPriceCTA) {
        dpcCTA.ctaText = "ADD TO CART"
        dpcCTA.isDialogShow = true
        dpcCTA.isTwoButtonDialog = true
        dpcCTA.dialogTitle = "Request a Prescription"
        dpcCTA.dialogDescription = IxriLix.getInstance().applicationContext.getString(R.string.mid_will_request_description)
        dpcCTA.positiveButton = "ADD TO CART"
        dpcCTA.negativeButton = "Cancel"
    }

    /**
     * Copies the display text of the first filter name whose brandGenericIndicator matches the
     * located drug's, ignoring case. With no match the drug's text stays unchanged.
     */
    fun updateBrandGenericText(response: DrugPriceResponse?) {
        if (response?.data?.locatedDrug?.brandGenericIndicator != null) {
            val brandGeneric = response.data?.locatedDrug?.brandGenericIndicator
            val filterNames = response.data?.drugPriceFilter?.names
            if (filterNames != null) {
                for (i in 0 until filterNames.size) {
                    val name = response.data?.drugPriceFilter?.names?.get(i)?.brandGenericIndicator
                    if (brandGeneric.equals(name, ignoreCase = true)) {
                        response.data?.locatedDrug?.brandGenericIndicatorText =
                            response.data?.drugPriceFilter?.names?.get(i)?.brandGenericIndicatorText
                        break
                    }
                }
            }
        }
    }

    /**
     * Has three outcomes. With SUPPRESS_PRICING on, both views are hidden. With a patient pay
     * amount, the label shows the formatted amount in bold and the value shows the per-day text.
     * Otherwise the label shows the unavailable text and the value is hidden.
     */
    fun updatePriceViews(drugRow: DrugPriceRow?, priceLabel: IxriLixTextView?, priceValue: IxriLixTextView?) {
        if (isFeatureEnabled("SUPPRESS_PRICING")) {
            priceLabel?.visibility = View.GONE
            priceValue?.visibility = View.GONE
            return
        }
        priceLabel?.visibility = View.VISIBLE
        val patientPay = drugRow?.pricingInformation
            ?.memberCost?.patientPayAmount
        if (patientPay != null) {
            val amount = patientPay.toDouble()
            if (priceLabel != null) {
                // Resets the drawables, size and typeface, so styling left on a reused view from
                // the unavailable branch does not carry over.
                priceLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                priceLabel.textSize = 16.0f
                priceLabel.typeface =
                    ResourcesCompat.getFont(IxriLix.getInstance().applicationContext, R.font.roboto_bold)
            }
            priceValue?.visibility = View.VISIBLE
            priceLabel?.text = CommonUtils.formatPrice(amount)

            if (priceValue != null) {
                val perDay = drugRow?.pricingInformation?.priceforDay
                // A null per-day price clears the value view's text but leaves the view visible.
                priceValue.text = if (perDay != null) {
                    String.format(
                        IxriLix.getInstance().applicationContext
                            .getString(R.string.price_per_day_generic),
                        CommonUtils.formatPrice(perDay.toDouble())
                    )
                } else {
                    null
                }
            }
            return
        }
        val context = IxriLix.getInstance().applicationContext

        // The unavailable text comes from a string resource, and ResultUtils.markUnavailable
        // applies the matching styling.
        priceLabel?.text = context?.getString(R.string.pricing_unavailable)
        priceLabel?.let { ResultUtils.markUnavailable(it) }

        priceValue?.visibility = View.GONE
    }

    /**
     * Sets a single-button dialog. isTwoButtonDialog is not touched here, so a CTA that already
     * had it set keeps it.
     */
    fun setFillHereCta(dpcCTA: DrugPriceCTA) {
        dpcCTA.ctaText = "Fill Here"
        dpcCTA.isDialogShow = true
        dpcCTA.dialogTitle =
            IxriLix.getInstance().applicationContext.getString(R.string.refilling_a_prescription)
        dpcCTA.dialogDescription = IxriLix.getInstance().applicationContext.getString(R.string.fill_here_description)
        dpcCTA.positiveButton = IxriLix.getInstance().applicationContext.getString(R.string.ok_caps)
    }

    /**
     * Keeps only the first mail order row when there are more than one; lists of zero or one are
     * left alone. A new list is stored, so a multipleMailOrder that shared the old list keeps all
     * of its rows.
     */
    fun trimMailOrderDetails(response: DrugPriceResponse?) {
        if (response != null && response.data?.mailorderDetails?.isNotEmpty() == true) {
            if (response.data?.mailorderDetails?.size!! > 1) {
                val trimmed = ArrayList<DrugPriceRow?>()
                trimmed.add(response.data?.mailorderDetails?.get(0))
                response.data?.mailorderDetails = trimmed
            }
        }
    }

    /**
     * Applies one color to every grouped location under the row. A null row or moreLocation leaves
     * everything unchanged.
     */
    fun setMoreLocationColor(drugPriceRow: DrugPriceRow?, lastUpdatedColor: String?) {
        if (drugPriceRow != null) {
            if (drugPriceRow.moreLocation != null) {
                for (row in drugPriceRow.moreLocation!!) {
                    row?.priceColor = lastUpdatedColor
                }
            }
        }
    }

    /**
     * Numbers multipleMailOrder rows 0..n-1 in their current order, and only when mailorderDetails
     * is non-empty. buildPharmacyResults calls it after sorting and inserting the current mail
     * order row, so the ids follow the final order.
     */
    fun renumberMultipleMailOrder(response: DrugPriceResponse?) {
        if (response != null && response.data?.mailorderDetails?.isNotEmpty() == true) {
            val multipleMailOrder = response.data?.multipleMailOrder
            if (multipleMailOrder != null) {
                for (i in 0 until multipleMailOrder.size) {
                    response.data?.multipleMailOrder?.get(i)?.id = i
                }
            }
        }
    }

    /**
     * Fills the street line and a "City, ST 12345" line; postal code "12345-6789" shows as
     * "12345". A missing city gives ", ST 12345", and a missing postal code leaves a trailing
     * space. Without any address, both views are cleared.
     */
    fun bindPharmacyAddress(addressView: TextView?, cityView: TextView?, pharmacyLocateResult: PharmacyLocateResult?) {
        if (pharmacyLocateResult?.pharmacyContact?.pharmacyAddress != null) {
            val pharmacyAddress = pharmacyLocateResult.pharmacyContact?.pharmacyAddress
            if (pharmacyAddress?.streetAddress != null) {
                addressView?.text = CommonUtils.capitalizeWords(pharmacyAddress.streetAddress)
            } else {
                addressView?.text = ""
            }
            val sb = StringBuilder()
            if (pharmacyAddress?.city != null) {
                sb.append(CommonUtils.capitalizeWords(pharmacyAddress.city))
            }
            if (pharmacyAddress?.state != null) {
                sb.append(", ")
                sb.append(pharmacyAddress.state)
            }
            val cityLine = sb.append(" ").append(getFirstSegment(pharmacyAddress?.postalCode))
            if (cityView != null) {
                cityView.text = cityLine
            }
        } else {
            addressView?.text = ""
            cityView?.text = ""
        }
    }

    /**
     * Fills multipleMailOrder only when it is null and mailorderDetails has rows. The two fields
     * then point at the same list until trimMailOrderDetails replaces mailorderDetails.
     */
    fun copyMailOrderToMultiple(response: DrugPriceResponse?) {
        if (response?.data?.multipleMailOrder == null && response != null) {
            if (response.data != null && response.data?.mailorderDetails != null &&
                response.data?.mailorderDetails!!.isNotEmpty() &&
                response.data != null) {
                response.data?.multipleMailOrder = response.data?.mailorderDetails
            }
        }
    }

    /**
     * Replaces each table row with a copy whose missing pharmacy name is filled in. Rows of the
     * fixed NPI get a resource string, and all other rows get "". Rows without a locate result or
     * identity are copied unchanged. The table rows become new objects, so references held to the
     * old rows no longer point into the table.
     */
    fun normalizePharmacyNames(response: DrugPriceResponse?) {
        if (response != null) {
            val data = response.data
            var updatedData: Data? = null
            if (data != null) {
                var updatedTable: DrugPriceTable? = null
                val drugPriceTable = response.data?.drugPriceTable
                if (drugPriceTable != null) {
                    val updated = response.data?.drugPriceTable?.drugPriceRows?.map { row ->
                        row?.copy(
                            pharmacyLocateResult = row.pharmacyLocateResult?.let { locateResult ->
                                locateResult.copy(
                                    pharmacyIdentity = row.pharmacyLocateResult?.pharmacyIdentity?.let { identity ->
                                        identity.copy(
                                            pharmacyName = row.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName
                                                ?: run {
                                                    // Unnamed rows with the direct pharmacy NPI get its display name
                                                    val npi: Any? = row.pharmacyLocateResult?.pharmacyIdentity?.npi
                                                        ?: row.npi
                                                    if (npi.toString() == "1831520006")
                                                        IxriLix.getInstance().resources.getString(R.string.ixrilix_direct_caps)
                                                    else ""
                                                }
                                        )
                                    }
                                )
                            }
                        )
                    }?.toMutableList()
                    // copy's first positional parameter receives the mapped rows; a null table
                    // stays null.
                    updatedTable = drugPriceTable.copy(updated)
                }
                updatedData = data.copy(drugPriceTable = updatedTable)
                // Writing the rebuilt table into the live data object is the change the caller
                // sees.
                data.drugPriceTable = updatedTable
            }
            // The copied response is not stored back
            response.copy(data = updatedData)
        }
    }

    /**
     * Moves the member's own pharmacy to the top of the table. Table rows with the same NPI,
     * compared as strings, are removed, and a new row built from myPharmacyResponse is inserted at
     * index 0 and returned. It returns null when there is no identity or the NPI is empty.
     */
    fun addMyPharmacyRow(response: DrugPriceResponse?): DrugPriceRow? {
        if (response?.data?.myPharmacyResponse?.pharmacyIdentity != null) {
            val myNpi = response.data?.myPharmacyResponse?.pharmacyIdentity?.npi

            if (!TextUtils.isEmpty(myNpi)) {
                response.data?.drugPriceTable?.drugPriceRows?.removeAll { it?.npi?.toString() == myNpi }
                if (response.data?.myPharmacyResponse != null) {
                    val row = DrugPriceRow()
                    row.benefitTier = response.data?.myPharmacyResponse?.benefitTier
                    row.formulary = response.data?.myPharmacyResponse?.formulary
                    row.coverageAlerts = response.data?.myPharmacyResponse?.coverageAlerts
                    row.pricingInformation = response.data?.myPharmacyResponse?.pricingInformation

                    val locateResult = PharmacyLocateResult()
                    val identity = PharmacyIdentity()
                    // The identity is filled from the first pharmacyInfo entry, with the NPI
                    // converted to Long, through copy's positional parameters.
                    val npi = response.data?.myPharmacyResponse?.pharmacyIdentity?.npi?.toLong()
                    val pharmacyInfo = response.data?.myPharmacyResponse
                        ?.searchPharmacyResponse?.pharmacyInfo?.firstOrNull()
                    val stateLicense = pharmacyInfo?.pharmacyIdent?.stateLicense
                    val name = pharmacyInfo?.pharmacyIdent?.name
                    val withIdentity = locateResult.copy(
                        pharmacyIdentity = identity.copy(name, npi, stateLicense)
                    )

                    val contact = pharmacyInfo?.contact
                    val faxNumber = contact?.faxNumber
                    val withContact = withIdentity.copy(
                        pharmacyContact = PharmacyContact().copy(contact?.address, contact?.phone, faxNumber)
                    )
                    val withGeoLocation = withContact.copy(geoLocation = pharmacyInfo?.geoLocation)
                    row.pharmacyLocateResult = withGeoLocation.copy(preferred = pharmacyInfo?.preferred)
                    row.isMyPharmacy = true
                    // A missing table is created with an empty row list. A table that exists with
                    // a null row list gets nothing inserted, but the row is still returned.
                    if (response.data?.drugPriceTable == null) {
                        val table = DrugPriceTable()
                        table.drugPriceRows = ArrayList()
                        response.data?.drugPriceTable = table
                    }
                    response.data?.drugPriceTable?.drugPriceRows?.add(0, row)
                    return row
                }
            }
        }
        return null
    }

    /**
     * Sets a single-button transfer dialog; like setFillHereCta, it leaves the two-button flag as
     * it was.
     */
    fun setTransferCta(dpcCTA: DrugPriceCTA) {
        dpcCTA.ctaText = "Transfer"
        dpcCTA.isDialogShow = true
        dpcCTA.dialogTitle =
            IxriLix.getInstance().applicationContext.getString(R.string.transfer_a_prescription)
        dpcCTA.positiveButton = IxriLix.getInstance().applicationContext.getString(R.string.ok_caps)
        dpcCTA.dialogDescription =
            IxriLix.getInstance().applicationContext.getString(R.string.transfer_description)
    }

    /**
     * When the early return applies, the lists and drugPriceMap stay as buildPharmacyResults left
     * them. Otherwise, after flattening, both lists are sorted and drugPriceMap is rebuilt as all
     * preferred rows followed by all regular rows.
     */
    fun splitPreferredAndDrugList(response: DrugPriceResponse?) {
        // Only flattened when pricing is suppressed or the list is sorted by distance
        if (!isFeatureEnabled("SUPPRESS_PRICING")) {
            if (response?.data?.locatedDrug?.reqSort != "sort_distance") {
                return
            }
        }
        // Each row's moreLocation rows are appended right after it, and then moreLocation is
        // cleared. Sorting afterwards orders these flattened rows by distance when that sort is
        // requested, and by price otherwise.
        val preferredRows = ArrayList<DrugPriceRow?>()
        val list = ArrayList<DrugPriceRow?>()
        val preferredData = response?.data
        if (preferredData != null) {
            if (preferredData.preferredList != null) {
                for (r in preferredData.preferredList!!) {
                    preferredRows.add(r)
                    if (r?.moreLocation != null) {
                        r.moreLocation?.forEach { preferredRows.add(it) }
                        r.moreLocation = null
                    }
                }
            }
            // preferredList is replaced even when the source list was null, so it becomes an empty
            // list rather than null.
            response.data?.preferredList = preferredRows
            if (preferredData.drugPriceList != null) {
                for (r in preferredData.drugPriceList!!) {
                    list.add(r)
                    if (r?.moreLocation != null) {
                        r.moreLocation?.forEach { list.add(it) }
                        r.moreLocation = null
                    }
                }
            }
            response.data?.drugPriceList = list
        }
        // The price order compares patient pay, then plan cost, then distance, with null values
        // and null rows last. Pays (10 with plan 3, null, 5, 10 with plan 2) sort to 5, 10 with
        // plan 2, 10 with plan 3, null.
        response?.data?.let { data ->
            data.preferredList = response.data?.preferredList?.sortedWith(
                if (data.locatedDrug?.reqSort == "sort_distance") distanceOrder() else
                nullsLast(compareBy<DrugPriceRow, Double?>(nullsLast()) {
                    it.pricingInformation?.memberCost?.patientPayAmount
                })
                    .thenBy(nullsLast<Double>()) { it?.pricingInformation?.planCost }
                    .thenBy(nullsLast<Double>()) { it?.pharmacyLocateResult?.geoLocation?.distanceFromOrigin }
            )?.toMutableList()
        }
        response?.data?.let { data ->
            data.drugPriceList = response.data?.drugPriceList?.sortedWith(
                if (data.locatedDrug?.reqSort == "sort_distance") distanceOrder() else
                nullsLast(compareBy<DrugPriceRow, Double?>(nullsLast()) {
                    it.pricingInformation?.memberCost?.patientPayAmount
                })
                    .thenBy(nullsLast<Double>()) { it?.pricingInformation?.planCost }
                    .thenBy(nullsLast<Double>()) { it?.pharmacyLocateResult?.geoLocation?.distanceFromOrigin }
            )?.toMutableList()
        }
        // The map is rebuilt from scratch so it holds exactly the flattened, sorted rows of both
        // lists.
        response?.data?.drugPriceMap = ArrayList()
        response?.data?.let { data ->
            val preferred = data.preferredList
            if (preferred != null) {
                (response.data?.drugPriceMap as MutableList<DrugPriceRow?>?)?.addAll(preferred)
            }
        }
        response?.data?.let { data ->
            val drugPriceList = data.drugPriceList
            if (drugPriceList != null) {
                (response.data?.drugPriceMap as MutableList<DrugPriceRow?>?)?.addAll(drugPriceList)
            }
        }
    }

    /**
     * Sorts by distance from the search origin, then by patient pay, with no plan cost tiebreak.
     * Distances 1.2, null and 0.5 sort to 0.5, 1.2, null.
     */
    private fun distanceOrder(): Comparator<DrugPriceRow?> =
        nullsLast(compareBy<DrugPriceRow, Double?>(nullsLast()) {
            it.pharmacyLocateResult?.geoLocation?.distanceFromOrigin
        })
            .thenBy(nullsLast<Double>()) { it?.pricingInformation?.memberCost?.patientPayAmount }

    /**
     * Exact, case-sensitive match on "2"; a null request or code gives false.
     */
    fun isDeaScheduleTwo(drugRequest: DrugRequestModel?): Boolean {
        return drugRequest?.deaScheduleCode.equals("2", ignoreCase = false)
    }

    /**
     * First clears every best-price flag in all three lists. It then finds the cheapest table row
     * and flags the rows in drugPriceList and preferredList that carry the same pharmacy name and
     * have a usable price. Matching is by display name, not NPI, so every row of that name can be
     * flagged.
     */
    fun markBestPrices(response: DrugPriceResponse?) {
        response?.data?.preferredList?.forEach { it?.isBestprice = false }
        response?.data?.drugPriceList?.forEach { it?.isBestprice = false }
        response?.data?.drugPriceMap?.forEach { it?.isBestprice = false }

        // Uses the same price order as the list sorts, so ties fall to plan cost and then
        // distance.
        response?.data?.drugPriceTable?.drugPriceRows?.let { rows ->
            val sorted = rows.minWithOrNull(
                nullsLast(compareBy<DrugPriceRow, Double?>(nullsLast()) {
                    it.pricingInformation?.memberCost?.patientPayAmount
                })
                    .thenBy(nullsLast<Double>()) { it?.pricingInformation?.planCost }
                    .thenBy(nullsLast<Double>()) { it?.pharmacyLocateResult?.geoLocation?.distanceFromOrigin }
            )

            sorted?.let { best ->
                var hasLocalBest = false
                response.data?.drugPriceList?.forEach { r ->
                    if (getPharmacyDisplayName(r) == best.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName) {
                        if (r?.pricingInformation?.memberCost?.patientPayAmount != null &&
                            r.pricingInformation?.memberCost?.patientPayAmount != 999999.0
                        ) {
                            r.isBestprice = true
                            hasLocalBest = true
                        }
                    } else if (r != null) {
                        // When a grouped location under the row matches, the parent row is
                        // flagged, because only parents appear in the list.
                        r.moreLocation?.forEach { m ->
                            if (getPharmacyDisplayName(m) == best.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName &&
                                m?.pricingInformation?.memberCost?.patientPayAmount != null &&
                                m.pricingInformation?.memberCost?.patientPayAmount != 999999.0
                            ) {
                                r.isBestprice = true
                                hasLocalBest = true
                            }
                        }
                    }
                }

                var hasPreferredBest = false
                response.data?.preferredList?.forEach { r ->
                    if (getPharmacyDisplayName(r) == best.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName) {
                        if (r?.pricingInformation?.memberCost?.patientPayAmount != null &&
                            r.pricingInformation?.memberCost?.patientPayAmount != 999999.0
                        ) {
                            r.isBestprice = true
                            hasPreferredBest = true
                        }
                    } else if (r != null) {
                        r.moreLocation?.forEach { m ->
                            if (getPharmacyDisplayName(m) == best.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName &&
                                m?.pricingInformation?.memberCost?.patientPayAmount != null &&
                                m.pricingInformation?.memberCost?.patientPayAmount != 999999.0
                            ) {
                                r.isBestprice = true
                                hasPreferredBest = true
                            }
                        }
                    }
                }

                // When both lists hold a match, the preferred flags are cleared, so the regular
                // list keeps the marker.
                if (hasLocalBest && hasPreferredBest) {
                    response.data?.preferredList?.forEach { it?.isBestprice = false }
                }
            }
        }
    }

    /**
     * Takes the first flagged mail order row and the first flagged local row, checking
     * preferredList before drugPriceList, and labels each. These labels stay on the rows even when
     * a row is not returned.
     */
    fun pickBestRow(response: DrugPriceResponse?): DrugPriceRow? {
        val bestMailOrder = response?.data?.multipleMailOrder
            ?.firstOrNull { it?.isBestprice == true }
        bestMailOrder?.pharmacyType = "MAIL ORDER PRICE"

        val bestLocal = response?.data?.preferredList
            ?.firstOrNull { it?.isBestprice == true }
            ?: response?.data?.drugPriceList
                ?.firstOrNull { it?.isBestprice == true }
        bestLocal?.pharmacyType = "LOCAL PRICE"

        val mailPpd = bestMailOrder?.pricingInformation?.priceforDay
        val retailPpd = bestLocal?.pricingInformation?.priceforDay

        // With no per-day price on either side, including when neither row exists, all flags are
        // cleared. The first regular row is returned with the local label, or null when the list
        // is empty.
        if (mailPpd == null && retailPpd == null) {
            bestMailOrder?.isBestprice = false
            response?.data?.preferredList?.forEach { it?.isBestprice = false }
            response?.data?.drugPriceList?.forEach { it?.isBestprice = false }
            return response?.data?.drugPriceList?.takeIf { it.isNotEmpty() }?.get(0)
                ?.also { it.pharmacyType = "LOCAL PRICE" }
        }

        // Full ties on per-day price, plan cost and distance go to the local row.
        if (mailPpd == retailPpd &&
            bestMailOrder?.pricingInformation?.planCost == bestLocal?.pricingInformation?.planCost &&
            bestMailOrder?.pharmacyLocateResult?.geoLocation?.distanceFromOrigin ==
            bestLocal?.pharmacyLocateResult?.geoLocation?.distanceFromOrigin
        ) {
            return bestLocal
        }

        // Otherwise the lower per-day price wins, then plan cost, then distance, and a missing
        // candidate sorts last. A mail row at 0.50 per day beats a local row at 0.75.
        val sorted = listOf(bestMailOrder, bestLocal)
            .minWithOrNull(
                nullsLast(compareBy<DrugPriceRow, Double?>(nullsLast()) {
                    it.pricingInformation?.priceforDay
                })
                    .thenBy(nullsLast<Double>()) { it?.pricingInformation?.planCost }
                    .thenBy(nullsLast<Double>()) { it?.pharmacyLocateResult?.geoLocation?.distanceFromOrigin }
            )

        return sorted
    }

    /**
     * Returns the first org configuration whose item name equals the key, ignoring case, or null.
     * The stored configuration is read again on every call.
     */
    fun findOrgConfiguration(featureKey: String): OrgConfiguration? {
        val config = AppPreferences.getConfigurationResponse()
        if (config != null && config.data?.orgConfigurations != null) {
            for (item in config.data?.orgConfigurations!!) {
                if (item?.configurationItem?.equals(featureKey, ignoreCase = true) == true) {
                    return item
                }
            }
        }
        return null
    }

    /**
     * Gives millisecond precision. Any formatting failure returns "".
     */
    fun currentIsoTimestamp(): String {
        return try {
            // The date is formatted in UTC. The 'Z' is a literal character and is not taken from
            // the zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            sdf.format(Date())
        } catch (e: Exception) {
            ""
        }
    }

    fun getBrandNameOrEmpty(response: DrugPriceResponse?): String {
        return response?.data?.locatedDrug?.brandName ?: ""
    }

    /**
     * Builds the status line that goes under a price. The tier details come from the last entry
     * for the channel and the last tier response whose number matches the row's end tier as text.
     * The DPC_Status_Column feature and its sub keys decide which parts appear. Without a row,
     * with the feature off, the result holds only the status and formulary parts.
     */
    fun buildPriceStatusText(isMailOrder: Boolean, priceResponse: DrugPriceResponse?, row: DrugPriceRow?, hasFormulary: Boolean): String {
        val channelCode = if (isMailOrder) "MAILORDER" else "RETAIL"
        var formularyValue: String? = null
        val tierNumber = row?.benefitTier?.endTierNumber?.toString()
        val latestHighlights = AppPreferences.getBenefitHighlight()
        val tierResponse = latestHighlights?.tierDetails
            ?.lastOrNull { it.channelName == channelCode }
            ?.tierResponse
            ?.lastOrNull { it?.tierNumber.toString() == tierNumber }

        // "N/A IRx," is kept only for tiers starting with "90"; a missing tier or a suppressed
        // tier number clears the label.
        var tierLabel: String? = "N/A IRx,"
        var descriptionPart: String? = null
        var tierNamePart: String? = null
        if (isFeatureEnabled("DPC_Status_Column")) {
            // Sub-key checks need DPC_Status_Column to be on. When it is off, every suppress check
            // below reads false, so formulary and the full tier assembly still apply.
            if (!isFeatureEnabled("DPC_Status_Column", "isSuppressTierDescription")) {
                val description = tierResponse?.tierDescription
                if (description != null) descriptionPart = ", $description"
            }

            if (!isFeatureEnabled("DPC_Status_Column", "isSuppressTierName")) {
                val tierName = tierResponse?.tierName
                if (!tierName.isNullOrEmpty()) {
                    tierNamePart = "\nTier $tierName"
                }
            }

            if (!isFeatureEnabled("DPC_Status_Column", "isSuppressTierNumber") && row != null) {
                val tierNum = row.benefitTier?.endTierNumber
                if (tierNum != null) {
                    // Tiers starting with 90 keep the default label
                    if (!tierNum.toString().startsWith("90")) {
                        tierLabel = "Tier $tierNum, "
                    }
                } else {
                    tierLabel = null
                }
            } else {
                tierLabel = null
            }
        } else if (row != null) {
            val tierNumberInt = row.benefitTier?.endTierNumber
            if (tierNumberInt != null) {
                if (!tierNumberInt.toString().startsWith("90")) {
                    tierLabel = "Tier $tierNumberInt, "
                }
            } else {
                tierLabel = null
            }
        } else {
            tierLabel = null
        }

        val statusText = priceResponse?.data?.locatedDrug?.brandGenericIndicatorText
        // The drug's brand/generic text wins over the row's own status; each is wrapped in
        // parentheses.
        val statusFragment: String? = if (statusText != null && !statusText.isBlank()) {
            "(${priceResponse.data?.locatedDrug?.brandGenericIndicatorText})"
        } else {
            val rowStatus = row?.status
            if (rowStatus != null && !rowStatus.isBlank()) {
                "($rowStatus)"
            } else {
                null
            }
        }

        if (!isFeatureEnabled("DPC_Status_Column", "isSuppressFormulary") && hasFormulary) {
            val futureTier = row?.benefitTier?.endTierNumber?.toString()
            // Tiers starting with "90" read as not covered whatever the formulary status is;
            // otherwise formulary status "Y" decides.
            formularyValue = if (futureTier != null && futureTier.startsWith("90")) {
                ", Not Covered"
            } else {
                if (row?.formulary?.status.equals("Y", ignoreCase = true)) {
                    ", Formulary"
                } else {
                    ", Non Formulary"
                }
            }
        }

        val sb = StringBuilder()
        // Example with the feature off, tier 2, text "Generic", hasFormulary and status Y: "Tier
        // 2, (Generic), Formulary". Tier 901 gives "N/A IRx,(Generic), Not Covered".
        if (!isFeatureEnabled("DPC_Status_Column", "isSuppressTier")) {
            if (!tierLabel.isNullOrEmpty()) sb.append(tierLabel)
            if (!statusFragment.isNullOrEmpty()) sb.append(statusFragment)
            if (!formularyValue.isNullOrEmpty()) sb.append(formularyValue)
            if (!descriptionPart.isNullOrEmpty()) {
                // Each time a description is shown, it is also saved to preferences as a side
                // effect.
                AppPreferences.putString("tier_description", descriptionPart)
                sb.append(descriptionPart)
            }
            if (!tierNamePart.isNullOrEmpty()) sb.append(tierNamePart)
        } else {
            if (statusFragment != null) sb.append(statusFragment)
            if (formularyValue != null) sb.append(formularyValue)
        }

        return sb.toString()
    }

    /**
     * Gives "Brand (Generic)". With only a generic name the result starts with a space, "
     * (Generic)", and without a located drug it is "".
     */
    fun buildDrugTitle(priceResponse: DrugPriceResponse?): String {
        val stringBuilder = StringBuilder()
        if (priceResponse?.data != null && priceResponse.data?.locatedDrug != null) {
            if (priceResponse.data?.locatedDrug?.brandName != null) {
                stringBuilder.append(priceResponse.data?.locatedDrug?.brandName)
            }
            if (priceResponse.data?.locatedDrug?.genericName != null) {
                stringBuilder.append(" (")
                stringBuilder.append(priceResponse.data?.locatedDrug?.genericName)
                stringBuilder.append(")")
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Must run once on a freshly received response, because each step depends on the changes made
     * by the step before. The mail order list is prepared first. The member's pharmacy and claim
     * rows are then merged into the table, which is grouped into preferred and regular lists. Rows
     * are colored and drugPriceMap is built, and splitPreferredAndDrugList and markBestPrices
     * finish the job.
     */
    @JvmStatic
    fun buildPharmacyResults(response: DrugPriceResponse?, pharmacyResult: PharmacyLocateResult?) {
        // Names are filled first so that later name-based matching in markBestPrices sees them.
        normalizePharmacyNames(response)
        // Order matters: duplicates are merged into multipleMailOrder, the list is copied from
        // mailorderDetails only if it is still null, and then mailorderDetails is cut to one row.
        mergeMailOrderDuplicates(response)
        copyMailOrderToMultiple(response)
        trimMailOrderDetails(response)
        response?.data?.let { moData ->
            moData.multipleMailOrder = response.data?.multipleMailOrder
                ?.sortedWith(
                    nullsLast(compareBy<DrugPriceRow, Double?>(nullsLast()) {
                        it.pricingInformation?.memberCost?.patientPayAmount
                    })
                        .thenBy(nullsLast<Double>()) { it?.pricingInformation?.planCost }
                        .thenBy(nullsLast<Double>()) { it?.pharmacyLocateResult?.geoLocation?.distanceFromOrigin }
                )
                ?.toMutableList()
        }

        // Collects the prescription row first and then, for carrier "M", the claim row, marking
        // both as the current pharmacy.
        val moResults = ArrayList<DrugPriceRow?>()
        if (response?.data?.currentPharmacy?.prescription != null) {
            response.data?.currentPharmacy?.prescription?.let { prescription ->
                prescription.currentPharmacy = true
                moResults.add(prescription)
            }
        }
        if (isIxriLixCarrier(response) && response != null) {
            response.data?.currentPharmacy?.claimInformation?.let { claim ->
                claim.currentPharmacy = true
                moResults.add(claim)
            }
        }
        // These rows replace mailorderDetails. Only the first one is placed at the head of
        // multipleMailOrder, after removing rows with its NPI so it does not appear twice.
        if (moResults.isNotEmpty()) {
            response?.data?.mailorderDetails = moResults
            if (response != null && !response.data?.multipleMailOrder.isNullOrEmpty()) {
                removeMatchingMailOrder(response, moResults)
                (response.data?.multipleMailOrder as MutableList<DrugPriceRow?>?)?.add(0, moResults.getOrNull(0))
            }
        }

        // Unpriced mail order rows get a fixed grey hex, and priced ones get the primary color
        // from AppConfig.
        response?.data?.multipleMailOrder?.forEach { row ->
            if (row != null) {
                row.priceColor =
                    if (row.pricingInformation?.memberCost?.patientPayAmount == null)
                        "#363436"
                    else
                        colors.primaryColorHex()
            }
        }

        // The cheapest mail order row by the price order is flagged and gets its own color,
        // replacing the color set just above. If no row has a patient pay, the first row is still
        // flagged.
        response?.data?.multipleMailOrder
            ?.minWithOrNull(
                nullsLast(compareBy<DrugPriceRow, Double?>(nullsLast()) {
                    it.pricingInformation?.memberCost?.patientPayAmount
                })
                    .thenBy(nullsLast<Double>()) { it?.pricingInformation?.planCost }
                    .thenBy(nullsLast<Double>()) { it?.pharmacyLocateResult?.geoLocation?.distanceFromOrigin }
            )
            ?.let { best ->
                best.isBestprice = true
                best.priceColor = "#008275"
            }

        renumberMultipleMailOrder(response)

        // Both lists are reset here and rebuilt below from the table rows.
        response?.data?.drugPriceMap = ArrayList()
        response?.data?.drugPriceList = ArrayList()

        val preferredRows = ArrayList<DrugPriceRow?>()
        // A claim row counts as the current pharmacy here only when there is no prescription and
        // it did not already go to the mail order list.
        if (response?.data?.currentPharmacy?.prescription == null) {
            if (response?.data?.currentPharmacy?.claimInformation != null &&
                !isIxriLixCarrier(response)
            ) {
                response.data?.currentPharmacy?.claimInformation?.currentPharmacy = true
            }
        }

        // When the member's own pharmacy is the claim pharmacy, the claim row itself is marked and
        // used. Otherwise a row is built from myPharmacyResponse, and a copy of a non-"M" claim
        // row is added with the plan cost of the first table row.
        val myNpi = response?.data?.myPharmacyResponse?.pharmacyIdentity?.npi
        if (myNpi != null &&
            myNpi == response.data?.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyIdentity?.npi
        ) {
            response.data?.currentPharmacy?.claimInformation?.isMyPharmacy = true
            preferredRows.add(response.data?.currentPharmacy?.claimInformation)
        } else {
            val myResponse = response?.data?.myPharmacyResponse
            if (myResponse != null) {
                val row = DrugPriceRow()
                row.benefitTier = myResponse.benefitTier
                row.formulary = myResponse.formulary
                row.coverageAlerts = myResponse.coverageAlerts
                row.pricingInformation = myResponse.pricingInformation
                row.pharmacyLocateResult = PharmacyLocateResult()
                val locateResult = row.pharmacyLocateResult
                row.pharmacyLocateResult = if (locateResult != null) {
                    // The NPI is converted to Long for the identity, as in addMyPharmacyRow.
                    val npi = myResponse.pharmacyIdentity?.npi?.toLong()
                    val pharmacyInfo = myResponse.searchPharmacyResponse?.pharmacyInfo?.firstOrNull()
                    val identity = PharmacyIdentity().copy(
                        pharmacyInfo?.pharmacyIdent?.name,
                        npi,
                        pharmacyInfo?.pharmacyIdent?.stateLicense
                    )
                    val contact = PharmacyContact().copy(
                        pharmacyInfo?.contact?.address,
                        pharmacyInfo?.contact?.phone,
                        pharmacyInfo?.contact?.faxNumber
                    )
                    val geoLocation = response.data?.myPharmacyResponse
                        ?.searchPharmacyResponse?.pharmacyInfo?.firstOrNull()?.geoLocation
                    locateResult.copy(
                        pharmacyIdentity = identity,
                        pharmacyContact = contact,
                        geoLocation = geoLocation,
                        preferred = pharmacyInfo?.preferred
                    )
                } else {
                    null
                }
                row.isMyPharmacy = true
                preferredRows.add(row)
            }
            if (!isIxriLixCarrier(response) && response != null) {
                response.data?.currentPharmacy?.claimInformation?.let { claim ->
                    val clone = claim.copy()
                    clone.pricingInformation?.planCost =
                        response.data?.drugPriceTable?.drugPriceRows?.getOrNull(0)
                            ?.pricingInformation?.planCost
                    preferredRows.add(clone)
                }
            }
        }

        // Table rows with the member's pharmacy NPI are dropped so that pharmacy appears only
        // through preferredRows.
        response?.data?.drugPriceTable?.drugPriceRows?.removeAll { row ->
            val myPharmacyNpi = response.data?.myPharmacyResponse?.pharmacyIdentity?.npi
            myPharmacyNpi != null && row?.npi?.toString() == myPharmacyNpi
        }

        // If the table is empty after that removal, this whole block is skipped. preferredRows are
        // then never added, drugPriceList stays empty and preferredList keeps its earlier value.
        if (response != null && !response.data?.drugPriceTable?.drugPriceRows.isNullOrEmpty()) {
            // Taken before preferredRows are added and before sorting, so it is the first row in
            // the order the response sent.
            response.data?.firstRetailPharmacy =
                response.data?.drugPriceTable?.drugPriceRows?.firstOrNull()

            val rowCount = response.data?.drugPriceTable?.drugPriceRows?.size ?: 0
            // A table row whose NPI matches the passed result, ignoring case, takes that result as
            // its locate details.
            for (i in 0 until rowCount) {
                val npi = response.data?.drugPriceTable?.drugPriceRows?.get(i)?.npi?.toString()
                if (npi != null && npi.equals(pharmacyResult?.pharmacyIdentity?.npi, ignoreCase = true)) {
                    response.data?.drugPriceTable?.drugPriceRows?.get(i)?.pharmacyLocateResult = pharmacyResult
                }
            }

            response.data?.drugPriceTable?.drugPriceRows?.addAll(preferredRows)
            response.data?.drugPriceTable?.let { table ->
                table.drugPriceRows = response.data?.drugPriceTable?.drugPriceRows
                    ?.sortedWith(
                        nullsLast(compareBy<DrugPriceRow, Double?>(nullsLast()) {
                            it.pricingInformation?.memberCost?.patientPayAmount
                        })
                            .thenBy(nullsLast<Double>()) { it?.pricingInformation?.planCost }
                            .thenBy(nullsLast<Double>()) { it?.pharmacyLocateResult?.geoLocation?.distanceFromOrigin }
                    )
                    ?.toMutableList()
            }
            response.data?.drugPriceTable?.let { table ->
                table.drugPriceRows = response.data?.drugPriceTable?.drugPriceRows ?: ArrayList()
            }
            // Runs again because the added rows and the replaced locate results may lack names.
            // The rows become new copies at this point.
            normalizePharmacyNames(response)

            // Rows with the same patient pay amount are grouped; the first one carries the others as more locations
            val regularList = ArrayList<DrugPriceRow?>()
            response.data?.drugPriceTable?.drugPriceRows?.let { allRows ->
                allRows.filter { isPreferredRow(it) }.groupBy {
                        it?.pricingInformation?.memberCost?.patientPayAmount
                    }.values.toList().forEach { group ->
                        val main = group.firstOrNull()
                        if (group.size > 1 && main != null) {
                            main.moreLocation = group.subList(1, group.size)
                        }
                        regularList.add(main)
                    }
            }
            response.data?.preferredList = regularList

            val extraList = ArrayList<DrugPriceRow?>()
            response.data?.drugPriceTable?.drugPriceRows?.let { allRows ->
                allRows.filter { !isPreferredRow(it) }.groupBy {
                        it?.pricingInformation?.memberCost?.patientPayAmount
                    }.values.toList().forEach { group ->
                        val main = group.firstOrNull()
                        if (group.size > 1 && main != null) {
                            main.moreLocation = group.subList(1, group.size)
                        }
                        extraList.add(main)
                    }
            }
            response.data?.drugPriceList = extraList
        }

        updateBrandGenericText(response)

        // With pricing suppressed, every regular row and its grouped locations get the primary
        // color.
        if (isFeatureEnabled("SUPPRESS_PRICING")) {
            response?.data?.drugPriceList?.forEach { row ->
                row?.priceColor = colors.primaryColorHex()
                setMoreLocationColor(row, colors.primaryColorHex())
            }
        } else {
            // Grouping by pay leaves at most one parent row without a price, and it sorts last.
            // pricedCount is therefore the number of priced parent rows, and they fill indexes
            // 0..pricedCount-1.
            var pricedCount = response?.data?.drugPriceList?.size ?: 0
            if (response != null) {
                val unpriced = response.data?.drugPriceList
                    ?.firstOrNull { it?.pricingInformation?.memberCost?.patientPayAmount == null }
                if (unpriced != null) {
                    pricedCount--
                    unpriced.priceColor = "#363436"
                    unpriced.moreLocation?.forEach { more ->
                        more?.priceColor = "#363436"
                    }
                }
            }

            // Colors follow price rank: one priced row gets the first color, two split first/last,
            // and three use all three colors in order.
            when (pricedCount) {
                1 -> response?.data?.drugPriceList?.forEach { row ->
                    val pricingColor =
                        if (row?.pricingInformation?.memberCost?.patientPayAmount == null)
                            "#363436"
                        else
                            "#008275"
                    row?.priceColor = pricingColor
                    setMoreLocationColor(row, pricingColor)
                }
                2 -> response?.data?.drugPriceList?.forEachIndexed { index, row ->
                    val pricingColor =
                        if (row?.pricingInformation?.memberCost?.patientPayAmount == null)
                            "#363436"
                        else if (index == 0)
                            "#008275"
                        else
                            "#C72222"
                    row?.priceColor = pricingColor
                    setMoreLocationColor(row, pricingColor)
                }
                3 -> response?.data?.drugPriceList?.forEachIndexed { index, row ->
                    val pricingColor =
                        if (row?.pricingInformation?.memberCost?.patientPayAmount == null)
                            "#363436"
                        else if (index == 0)
                            "#008275"
                        else if (index == 1)
                            "#FFA800"
                        else
                            "#C72222"
                    row?.priceColor = pricingColor
                    setMoreLocationColor(row, pricingColor)
                }
                else -> {
                    // First quarter green, next half amber, the rest red
                    val count = pricedCount.toDouble()
                    // For 8 priced rows, start = 2 and length = 4, so indexes 0-1, 2-5 and 6-7 get
                    // the three colors. For 5 rows, roundToInt gives start 1 and length 3, so the
                    // split is 0, 1-3 and 4. A count of 0 also lands here and colors nothing as
                    // priced.
                    val mediumPriceStart = (0.25 * count).roundToInt()
                    val mediumPriceLength = (count * 0.5).roundToInt()
                    response?.data?.drugPriceList?.forEachIndexed { index, row ->
                        val pricingColor =
                            if (row?.pricingInformation?.memberCost?.patientPayAmount == null)
                                "#363436"
                            else if (index < mediumPriceStart)
                                "#008275"
                            else if (index < mediumPriceStart + mediumPriceLength)
                                "#FFA800"
                            else
                                "#C72222"
                        row?.priceColor = pricingColor
                        setMoreLocationColor(row, pricingColor)
                    }
                }
            }
        }

        // The distance sort runs after coloring, so colors keep following price rank even when
        // rows are shown by distance.
        if (response?.data?.locatedDrug?.reqSort == "sort_distance") {
            response.data?.let { data ->
                data.drugPriceList = response.data?.drugPriceList?.sortedWith(
                    nullsLast(compareBy<DrugPriceRow, Double?>(nullsLast()) {
                        it.pharmacyLocateResult?.geoLocation?.distanceFromOrigin
                    })
                        .thenBy(nullsLast<Double>()) { it?.pricingInformation?.memberCost?.patientPayAmount }
                )?.toMutableList()
            }
        }

        // Preferred rows never use the price-rank colors: they get one fixed color when pricing is
        // suppressed, and otherwise the primary color or grey.
        if (isFeatureEnabled("SUPPRESS_PRICING")) {
            response?.data?.preferredList?.forEach { row ->
                row?.priceColor = "#008275"
                setMoreLocationColor(row, "#008275")
            }
        } else {
            response?.data?.preferredList?.forEach { row ->
                if (row != null) {
                    row.priceColor =
                        if (row.pricingInformation?.memberCost?.patientPayAmount != null)
                            colors.primaryColorHex()
                        else
                            "#363436"
                }
                row?.moreLocation?.forEach { more ->
                    if (more != null) {
                        more.priceColor =
                            if (more.pricingInformation?.memberCost?.patientPayAmount != null)
                                colors.primaryColorHex()
                            else
                                "#363436"
                    }
                }
            }
        }

        if (response?.data?.locatedDrug?.reqSort == "sort_distance") {
            response.data?.let { data ->
                data.preferredList = response.data?.preferredList?.sortedWith(
                    nullsLast(compareBy<DrugPriceRow, Double?>(nullsLast()) {
                        it.pharmacyLocateResult?.geoLocation?.distanceFromOrigin
                    })
                        .thenBy(nullsLast<Double>()) { it?.pricingInformation?.memberCost?.patientPayAmount }
                )?.toMutableList()
            }
        }

        if (response != null) {
            // The rows walked here are copies of the response's rows, so clearing moreLocation
            // below leaves the response's own rows and their grouped locations in place.
            val clonedResponse = response.copy(
                data = response.data?.copy(drugPriceList = response.data?.drugPriceList?.map { it?.copy() }?.toMutableList())
            )
            // Each regular row goes into drugPriceMap followed by its grouped locations; preferred
            // rows are not added at this step.
            clonedResponse?.data?.drugPriceList?.forEach { row ->
                (response.data?.drugPriceMap as MutableList<DrugPriceRow?>?)?.add(row)
                row?.moreLocation?.let { more ->
                    more.forEach { x ->
                        if (x != null) {
                            (response.data?.drugPriceMap as MutableList<DrugPriceRow?>?)?.add(x)
                        }
                    }
                    row.moreLocation = null
                }
            }
        }

        // splitPreferredAndDrugList may flatten both lists and rebuild drugPriceMap, and
        // markBestPrices then flags rows on the final lists.
        splitPreferredAndDrugList(response)
        markBestPrices(response)
    }

    /**
     * Returns the located drug's NDC as a string, or null when any part is missing.
     */
    fun getNdc(response: DrugPriceResponse?): String? {
        val locatedDrug = response?.data?.locatedDrug
        return locatedDrug?.ndcCode?.toString()
    }

    /**
     * Lowest per-day price among mail order rows, with null prices and rows sorted last. The
     * result is null when the list is missing or empty or no row has a per-day price.
     */
    fun getMailOrderPricePerDay(response: DrugPriceResponse?): Double? {
        return response?.data?.multipleMailOrder
            ?.let { mail ->
                mail.minWithOrNull(compareBy<DrugPriceRow?, Double?>(nullsLast()) {
                    it?.pricingInformation?.priceforDay
                })
                    ?.pricingInformation
                    ?.priceforDay
            }
    }

    /**
     * Lowest per-day price across preferred and regular rows together; grouped locations under a
     * parent are not looked at.
     */
    fun getBestPricePerDay(response: DrugPriceResponse?): Double? {
        val combined = ArrayList<DrugPriceRow?>()
        response?.data?.preferredList?.let { combined.addAll(it) }
        response?.data?.drugPriceList?.let { combined.addAll(it) }
        return combined.minWithOrNull(compareBy<DrugPriceRow?, Double?>(nullsLast()) {
            it?.pricingInformation?.priceforDay
        })
            ?.pricingInformation?.priceforDay
    }

    /**
     * Picks the NDC source in priority order: the prescription's dispensed NDC, then the "M"
     * carrier claim's product NDC, then the located drug's NDC.
     */
    fun getDispensingNdc(response: DrugPriceResponse?): String? {
        return if (hasPrescription(response)) {
            response?.data?.currentPharmacy?.prescription?.prescriptionsResponse?.dispensedNdc
        } else if (isIxriLixCarrier(response) && response?.data?.currentPharmacy?.claimInformation?.productInfo != null) {
            response.data?.currentPharmacy?.claimInformation?.productInfo?.ndc
        } else {
            getNdc(response)
        }
    }

    /**
     * Returns the stored name when there is one. Otherwise rows of the fixed NPI, read from the
     * identity or the row, get the resource name, and all other rows get "". markBestPrices
     * compares rows by this name.
     */
    fun getPharmacyDisplayName(row: DrugPriceRow?): String {
        if (row?.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName != null) {
            return row.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName!!
        }
        val npi: Any? = row?.pharmacyLocateResult?.pharmacyIdentity?.npi ?: row?.npi
        return if (npi?.toString().equals("1831520006", ignoreCase = true)) {
            IxriLix.getInstance().resources.getString(R.string.ixrilix_direct_caps)
        } else {
            ""
        }
    }

    /**
     * Formats the row's phone number, or returns "" when there is none.
     */
    fun getRowPhoneNumber(row: DrugPriceRow?): String {
        val phone = row?.pharmacyLocateResult?.pharmacyContact?.phone?.phoneNumber
        return if (phone != null) CommonUtils.formatPhoneNumber(phone) else ""
    }

    /**
     * Same as getRowPhoneNumber but starts from a locate result.
     */
    fun getResultPhoneNumber(result: PharmacyLocateResult?): String {
        val phone = result?.pharmacyContact?.phone?.phoneNumber
        return if (phone != null) CommonUtils.formatPhoneNumber(phone) else ""
    }

    /**
     * Uses the first transfer entry with isFlag 1 whose gcn matches the located drug's. It returns
     * "" when there is no such entry or the entry has no contact number.
     */
    fun getTransferContactNumber(rightFaxResponse: RightFaxTransferDetailsResponse?,
                                 drugPriceResponse: DrugPriceResponse?): String {
        var number = ""
        if (rightFaxResponse != null && rightFaxResponse.data != null &&
            rightFaxResponse.data?.transferredlist != null) {
            var i = 0
            while (i < (rightFaxResponse.data?.transferredlist?.size ?: 0)) {
                if (rightFaxResponse.data?.transferredlist?.get(i)?.isFlag != null &&
                    rightFaxResponse.data?.transferredlist?.get(i)?.isFlag == 1 &&
                    rightFaxResponse.data?.transferredlist?.get(i)?.gcn ==
                    drugPriceResponse?.data?.locatedDrug?.gcn?.toString()
                ) {
                    val contactNumber = rightFaxResponse.data?.transferredlist?.get(i)?.contactNumber
                    number = if (contactNumber != null) CommonUtils.formatPhoneNumber(contactNumber) else ""
                    break
                }
                i++
            }
        }
        return number
    }

    fun getFirstSegment(input: String?): String {
        var firstPart = ""
        if (input != null && !input.isBlank()) {
            // split always returns at least one element, so "12345-6789" gives "12345" and a value
            // without a hyphen comes back whole. Null or blank input gives "".
            val postal = input.split("-").toTypedArray()
            firstPart = if (postal.isNotEmpty()) postal[0] else input
        }
        return firstPart
    }

    /**
     * Unlike formatDrugRequest, the separator is always written, so a null request gives " - ".
     */
    fun formatDrugDisplayText(drugRequest: DrugRequestModel?): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(drugRequest?.name ?: "")
        stringBuilder.append(" - ")
        if (drugRequest?.strength != null) {
            stringBuilder.append(drugRequest.strength)
            stringBuilder.append(" ")
        }
        stringBuilder.append(drugRequest?.form ?: "")
        return stringBuilder.toString()
    }

    /**
     * With the flag set, "#RRGGBB" becomes "#B3RRGGBB", about 70% opacity; otherwise the plain
     * primary color is used. This relies on primaryColorHex returning the six-digit form.
     */
    fun getColorForFlag(flag: Boolean?): Int {
        val target: StringBuilder
        if (flag == true) {
            // Inserts a B3 alpha channel after the '#'
            target = StringBuilder(colors.primaryColorHex()).insert(1, "B3")
            return Color.parseColor(target.toString())
        }
        return Color.parseColor(colors.primaryColorHex())
    }

    fun updateSavingsText(savingsView: TextView?, row: DrugPriceRow?) {
        // Null and 0 savings both hide the view. Otherwise the trimmed number is shown as "N%
        // Savings" in the primary color, unless pricing is suppressed.
        val savingsAmt = row?.pricingInformation?.savings ?: 0.0
        val savingsText = if (savingsAmt != 0.0) {
            CommonUtils.formatNumberTrimmed(row?.pricingInformation?.savings) + "% Savings"
        } else {
            null
        }
        if (savingsText == null || isFeatureEnabled("SUPPRESS_PRICING")) {
            savingsView?.visibility = View.GONE
        } else {
            savingsView?.text = savingsText
            savingsView?.setTextColor(colors.primaryColor)
            savingsView?.visibility = View.VISIBLE
        }
    }

    /**
     * Lowercases each space-separated word and capitalizes its first letter: "MAIN ST" becomes
     * "Main St". Repeated spaces are kept because empty words pass through unchanged.
     */
    fun capitalizeWords(text: String): String {
        return text.split(" ").joinToString(" ") { word ->
            word.lowercase().replaceFirstChar { it.uppercase() }
        }
    }

    /**
     * Builds a new CTA on each call and posts it to the LiveData. postValue delivers it on the
     * main thread even when this runs on another thread. The branches depend on login state,
     * whether a prescription or claim exists, and whether the tapped row is the fixed-NPI
     * pharmacy.
     */
    fun updateDrugCta(isLoggedIn: Boolean, drugCTALogicLiveData: MutableLiveData<DrugPriceCTA>, response: DrugPriceResponse?, hasAnyPharmacy: Boolean, clickedRow: DrugPriceRow?, searchRequest: DrugRequestModel?) {
        val cta = DrugPriceCTA()
        val currentPharmacy = response?.data?.currentPharmacy

        if (isLoggedIn) {
            if (hasPrescription(response)) {
                // Maps the prescription status to a category. Statuses not listed give "", and
                // "SPECIALTY" has no branch below, so both leave the CTA with only
                // isPrescriptionAvailable set.
                val rx = when (currentPharmacy?.prescription?.prescriptionsResponse?.status) {
                    "ELIGIBLE",
                    "AUTH_REQ - NO REFILLS LEFT",
                    "NOT_ELIGIBLE - PLAN NOT STARTED",
                    "NOT_ELIGIBLE - REFILL CANCELED",
                    "NOT_ELIGIBLE - REFILL PROCESSING",
                    "NOT_ELIGIBLE - RECOMMENDED REFILL DATE" -> "Active"

                    "NOT_ELIGIBLE - INACTIVE/DISCONTINUED" -> "InActive/Discontinued"

                    "AUTH_REQ - RX EXPIRED" -> "Expired"

                    "NOT_ELIGIBLE - CALL FOR REFILL" -> "SPECIALTY"

                    else -> ""
                }

                cta.isPrescriptionAvailable = true
                if (rx == "Active") {
                    // Checks the tapped row's top-level NPI against the fixed NPI.
                    if (hasAnyPharmacy && isIxriLixNpiRow(clickedRow)) {
                        // For active prescriptions, controlled substances are blocked only for the
                        // other statuses (no refills left, refill canceled, recommended refill
                        // date); eligible, processing and plan-not-started fall through to the
                        // status switch.
                        if (currentPharmacy?.prescription?.prescriptionsResponse?.status != null &&
                            !currentPharmacy.prescription?.prescriptionsResponse?.status
                                .equals("ELIGIBLE", ignoreCase = true) &&
                            !currentPharmacy.prescription?.prescriptionsResponse?.status
                                .equals("NOT_ELIGIBLE - REFILL PROCESSING", ignoreCase = true) &&
                            !currentPharmacy.prescription?.prescriptionsResponse?.status
                                .equals("NOT_ELIGIBLE - PLAN NOT STARTED", ignoreCase = true) &&
                            isControlledSubstance(currentPharmacy)
                        ) {
                            cta.isDisable = true
                            cta.ctaText = "Call your Prescriber to refill"
                        } else {
                            // Uses the tapped row's own prescription status, not the response's.
                            // An unknown status hides the CTA.
                            when (clickedRow?.prescriptionsResponse?.status) {
                                "ELIGIBLE" -> {
                                    cta.isDisable = false
                                    cta.ctaText = "ADD TO CART"
                                }

                                "NOT_ELIGIBLE - REFILL PROCESSING" -> {
                                    cta.isDisable = true
                                    cta.ctaText = "Refill processing"
                                }
                                "NOT_ELIGIBLE - PLAN NOT STARTED" -> {
                                    cta.isDisable = true
                                    cta.ctaText = "Plan not started"
                                }
                                "NOT_ELIGIBLE - RECOMMENDED REFILL DATE" -> {
                                    cta.isDisable = true
                                    cta.ctaText = "Refill too soon"
                                }
                                "AUTH_REQ - NO REFILLS LEFT",
                                "NOT_ELIGIBLE - REFILL CANCELED" -> setAddToCartDialog(cta)
                                else -> cta.isHideVisibility = true
                            }
                        }
                    } else {
                        // At any other pharmacy, a controlled substance gets the fill-here dialog
                        // and anything else gets transfer.
                        if (isControlledSubstance(currentPharmacy)) setFillHereCta(cta) else setTransferCta(cta)
                    }
                } else if (rx == "Expired") {
                    if (hasAnyPharmacy && isIxriLixNpiRow(clickedRow)) {
                        if (isControlledSubstance(currentPharmacy)) {
                            cta.isDisable = true
                            cta.ctaText = "Call your Prescriber to refill"
                        } else {
                            setAddToCartDialog(cta)
                        }
                    } else {
                        if (isControlledSubstance(currentPharmacy)) setFillHereCta(cta) else setTransferCta(cta)
                    }
                } else if (rx == "InActive/Discontinued") {
                    cta.ctaText = "InActive/Discontinued"
                }
            } else {
                // Without a prescription, a claim drives the choice. A DEA schedule 2 drug always
                // gets fill-here.
                if (response?.data?.currentPharmacy?.claimInformation != null) {
                    cta.isClaimInformationAvailable = true

                    if (hasAnyPharmacy && !isIxriLixCarrier(response)) {
                        if (isDeaScheduleTwo(searchRequest)) setFillHereCta(cta) else {
                            if (isIxriLixPharmacyRow(clickedRow)) {
                                cta.ctaText = "Transfer"
                                cta.isShowTransform = true
                            } else setTransferCta(cta)
                        }
                    } else {
                        // A tapped row that is the current pharmacy gets fill-here before the
                        // schedule check.
                        if (clickedRow?.currentPharmacy == true) setFillHereCta(cta) else {
                            if (isDeaScheduleTwo(searchRequest)) setFillHereCta(cta) else setTransferCta(cta)
                        }
                    }
                } else {
                    // With neither prescription nor claim, only the fixed-NPI pharmacy offers a
                    // request, and every other case gets fill-here.
                    cta.isDefaultMailOrderAvailable = true

                    if (hasAnyPharmacy && isIxriLixPharmacyRow(clickedRow)) {
                        if (isDeaScheduleTwo(searchRequest)) setFillHereCta(cta) else {
                            cta.ctaText = "REQUEST RX"
                            cta.isRequestRX = true
                        }
                    } else {
                        setFillHereCta(cta)
                    }
                }
            }
        } else {
            // When logged out, the claim's mailOrder flag decides which availability flag is set.
            if (currentPharmacy?.claimInformation != null) {
                if (currentPharmacy.claimInformation?.pharmacyLocateResult?.mailOrder != null &&
                    currentPharmacy.claimInformation?.pharmacyLocateResult?.mailOrder
                        .equals("Y", ignoreCase = true)
                ) {
                    cta.isClaimMailOrderAvailable = true
                } else {
                    cta.isClaimInformationAvailable = true
                }

                if (clickedRow?.currentPharmacy == true) {
                    setFillHereCta(cta)
                } else {
                    if (isDeaScheduleTwo(searchRequest)) setFillHereCta(cta) else {
                        // The injected AppConfig must also be a SettingsRepository, or this cast
                        // throws. With transfer disabled, fill-here is used instead.
                        if ((colors as SettingsRepository).isTransferDisabled()) setFillHereCta(cta) else setTransferCta(cta)
                    }
                }
            } else {
                setFillHereCta(cta)
            }
        }

        drugCTALogicLiveData.postValue(cta)
    }

    /**
     * Returns the request data built by the repository, or an empty PharmacyLocatorRequestData if
     * the work produced nothing.
     */
    suspend fun fetchPharmacyLocatorData(
        address: String?,
        geoLocation: GeoLocation?,
        productCode: String?,
        filterType: String?,
        repository: PharmacyLocatorRepository,
    ): PharmacyLocatorRequestData {

        var result = PharmacyLocatorRequestData()

        // Runs buildRequestData on the IO dispatcher in a new scope and waits for it. With async,
        // a failure is rethrown by await rather than given to the handler. Cancelling the caller
        // stops the wait but not the work in this scope.
        CoroutineScope(Dispatchers.IO).async(exceptionHandler) {
            result = repository.buildRequestData(geoLocation, filterType, productCode, address)
        }.await()

        return result
    }
}
