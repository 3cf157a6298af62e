package garteto

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixrilix.common.component.IxriLixTextView
import com.ixrilix.modules.dashboard.bean.OrgConfiguration
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugPriceRow
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.GeoLocation
import com.ixrilix.modules.dpc.api.PharmacyLocateResult

/**
 * ConfigManager under the name the price screens and widgets call it by, with the static forms
 * they use. Each member hands on to ConfigManager.
 */
object DrugPriceLogic {

    @JvmField
    val instance: DrugPriceLogic = this

    /**
     * Bit 2 of mask leaves subFeatureKey out (ConfigManager's default, no sub-feature).
     */
    @JvmStatic
    fun isFeatureEnabled(featureKey: String, mask: Int, subFeatureKey: String?): Boolean =
        ConfigManager.isFeatureEnabled(featureKey, if (mask and 2 != 0) null else subFeatureKey)

    @JvmStatic
    fun findOrgConfiguration(featureKey: String): OrgConfiguration? =
        ConfigManager.findOrgConfiguration(featureKey)

    @JvmStatic
    fun hasPrescription(response: DrugPriceResponse?): Boolean = ConfigManager.hasPrescription(response)

    /** The claim's carrier type M (the mail-order carrier), the check ConfigManager pairs with hasPrescription. */
    @JvmStatic
    fun isMailOrderEligible(response: DrugPriceResponse?): Boolean = ConfigManager.isIxriLixCarrier(response)

    @JvmStatic
    fun isPreferredRow(drugPriceRow: DrugPriceRow?): Boolean = ConfigManager.isPreferredRow(drugPriceRow)

    @JvmStatic
    fun isIxriLixPharmacyResult(pharmacyLocateResult: PharmacyLocateResult?): Boolean =
        ConfigManager.isIxriLixPharmacyResult(pharmacyLocateResult)

    @JvmStatic
    fun isDirectPharmacyRow(drugPriceRow: DrugPriceRow?): Boolean = ConfigManager.isIxriLixPharmacyRow(drugPriceRow)

    @JvmStatic
    fun getFirstSegment(input: String?): String = ConfigManager.getFirstSegment(input)

    @JvmStatic
    fun getDispensingNdc(response: DrugPriceResponse?): String? = ConfigManager.getDispensingNdc(response)

    @JvmStatic
    fun formatDrugDisplayText(drugRequest: DrugRequestModel?): String =
        ConfigManager.formatDrugDisplayText(drugRequest)

    @JvmStatic
    fun buildDrugTitle(priceResponse: DrugPriceResponse?): String = ConfigManager.buildDrugTitle(priceResponse)

    /** The drug title of the price response, as buildDrugTitle. */
    @JvmStatic
    fun getDrugName(priceResponse: DrugPriceResponse?): String = ConfigManager.buildDrugTitle(priceResponse)

    @JvmStatic
    fun bindPharmacyAddress(addressView: TextView?, cityView: TextView?, pharmacyLocateResult: PharmacyLocateResult?) =
        ConfigManager.bindPharmacyAddress(addressView, cityView, pharmacyLocateResult)

    @JvmStatic
    fun navigateToFragment(priceRequestBundle: Bundle?, origin: String?, launcher: Fragment) =
        ConfigManager.navigateToFragment(priceRequestBundle, origin, launcher)

    @JvmStatic
    fun updatePriceViews(drugRow: DrugPriceRow?, priceLabel: IxriLixTextView?, priceValue: IxriLixTextView?) =
        ConfigManager.updatePriceViews(drugRow, priceLabel, priceValue)

    @JvmStatic
    fun openPharmacyFilter(launcher: Fragment?, address: String?, location: GeoLocation?, savedFilters: Bundle) =
        ConfigManager.openPharmacyFilter(launcher, address, location, savedFilters)

    /** The row's savings text, as ConfigManager.updateSavingsText. */
    fun bindSavings(savingsView: TextView?, row: DrugPriceRow?) = ConfigManager.updateSavingsText(savingsView, row)

    /** The primary color, made translucent for a true flag, as ConfigManager.getColorForFlag. */
    fun getColorForFlag(flag: Boolean?): Int = ConfigManager.getColorForFlag(flag)
}
