/*
 * Suspend helpers that run repository and mapping work on Dispatchers.IO and pass the result back
 * through a local var set inside withContext. loadDrugDetails picks the cheapest store among the
 * matched NDCs and may attach mapped quantity and days data to it. It then switches to
 * Dispatchers.Main to fill a new DrugModel from the price response, the request and that store.
 * fetchDrugData saves the searched zip code through the repository, then fills a DrugModel partly
 * on IO and partly on Main. The other three members each wrap one repository or lookup call on IO.
 * An exception from any of these calls propagates to the caller.
 */
package garteto

import android.content.Context
import android.os.Bundle

import com.ixrilix.IxriLix
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import garteto.KoinComponent
import org.koin.core.component.get

import java.util.Random

/*
 * Members of PharmacyAnalytics that no code in the tree calls (drug details from a price response,
 * drug details request, saved zip codes, item save, drug data), moved out of it unchanged. Nothing
 * calls them, so this file stays out of the build (README's list); a member moves back unchanged
 * once something calls it.
 */
object PharmacyAnalyticsUncreated : KoinComponent {

    suspend fun loadDrugDetails(
        context: Context,
        drugPriceResponse: DrugPriceResponse,
        qtyDaysResponse: QtyDaysResponse,
        drugRequestModel: DrugRequestModel,
        supportZipRepository: SavingsViewModel
    ): DrugModel? {
        // Stays null until one of the inner blocks assigns it.
        var drugModel: DrugModel? = null
        withContext(Dispatchers.IO) {
            val matchedNDC: List<Pharmacy?>? = drugPriceResponse.data?.locatedDrug?.matchedNDC
            val cheapestPriceStore: Pharmacy? =
                LocateMedUtils.getCheapestPriceStore(matchedNDC) ?: run {
                    drugModel = DrugModel()
                    return@withContext
                }

            val addressList = cheapestPriceStore?.store?.address
            // Quantity and days are mapped only when the store has at least two address entries.
            // With one entry or none, the store's qtyDaysResponse is left as it was.
            if (addressList != null && addressList.size > 1) {
                cheapestPriceStore?.qtyDaysResponse =
                    ResponseMapper.mapQuantityDaysResponse(
                        qtyDaysResponse,
                        cheapestPriceStore?.amountSave,
                        cheapestPriceStore?.cashPrice,
                        cheapestPriceStore?.drugName,
                        cheapestPriceStore?.zipcode,
                        cheapestPriceStore?.ndc,
                        context.setQtyDays()?.toDouble()
                            ?: drugRequestModel.quantity.toDouble(),
                        drugRequestModel.daysSupply
                    )
            }

            // Model fields are filled on the main thread
            withContext(Dispatchers.Main) {
                drugModel = DrugModel()
                drugModel?.let {
                    it.drugPrice = drugPriceResponse.data?.locatedDrug?.allPharmacies
                    it.locatedDrug = cheapestPriceStore
                    it.preferredBrand =
                        DrugPriceResponse.drugPriceData?.dpa?.mid?.prefQtyImp
                    it.openedAt = DateUtils.getDisplayFormatedDate()
                    // Falls back to the shared DrugPriceData value when the response has no
                    // daysSupplyParam. Quantity on the next lines follows the same rule.
                    it.daysSupply = drugPriceResponse.data?.locatedDrug
                        ?.daysSupplyParam
                        ?: DrugPriceData.daysSupplyParam
                    it.quantity = drugPriceResponse.data?.locatedDrug?.quantity
                        ?: DrugPriceData.drugQuantity
                    it.drugAddress =
                        drugPriceResponse.data?.locatedDrug?.pharmacyBadge?.address
                    it.zipCode =
                        drugPriceResponse.data?.locatedDrug?.pharmacyBadge?.zipcode
                    it.lastSelectedNdc = cheapestPriceStore?.ndc
                    it.drugName = drugRequestModel.drugName

                    // nextInt covers the whole int range, so the id can be negative, for example
                    // "-1234". The same number goes on the model as a string and on the store as
                    // an int.
                    val id: Int = Random().nextInt()
                    it.id = id.toString()

                    cheapestPriceStore?.id = id

                    it.currentLocation =
                        LocateMedUtils.getCurrentLocation(cheapestPriceStore)
                    it.ndc = cheapestPriceStore?.ndc
                    // A missing coordinate becomes 0.0 rather than null.
                    it.latitude = cheapestPriceStore?.store?.latitude?.toDouble() ?: 0.0
                    it.longitude = cheapestPriceStore?.store?.longitude?.toDouble() ?: 0.0
                }
            }
        }
        // Runs after both withContext blocks finish, so it returns the model filled on Main, or
        // the empty one from the early exit.
        return drugModel
    }

    suspend fun requestDrugDetails(
        quantityDaysResponse: QtyDaysResponse,
        drugRequestModel: DrugRequestModel
    ): Any? {
        var locatedDrug: Any? = null
        withContext(Dispatchers.IO) {
            // Returns whatever LocateDrug gives for the request, the quantity data and the shared
            // DrugPriceResponse data, without changing it.
            locatedDrug = LocateDrug.locatedDrug(
                drugRequestModel,
                quantityDaysResponse.drugData,
                DrugPriceResponse.drugPriceData
            )
        }
        return locatedDrug
    }

    suspend fun loadSavedZipCodes(supportZipRepository: SavingsViewModel): Any? {
        var savedZipCodes: Any? = null
        withContext(Dispatchers.IO) {
            // Returns the repository's full list unchanged.
            savedZipCodes = supportZipRepository.getAll()
        }
        return savedZipCodes
    }

    suspend fun saveItems(items: ArrayList<*>, repository: ItemRepository): Any? {
        var result: Any? = null
        withContext(Dispatchers.IO) {
            // Passes the whole list to insertAll in one call and returns its result.
            result = repository.insertAll(items)
        }
        return result
    }

    suspend fun fetchDrugData(
        context: Context,
        drugRequestModel: DrugRequestModel,
        drugName: String,
        supportZipRepository: SavingsViewModel
    ): DrugModel? {
        var drugModel: DrugModel? = null
        withContext(Dispatchers.IO) {
            // Created before the zip save, so a model is returned even when there is no searched
            // zip code.
            drugModel = DrugModel()
            // Nothing is saved when searchedZipcode is null or the mapper returns null. The
            // drugName argument is used only in this saved record.
            val pharmacyResponse = drugRequestModel.searchedZipcode?.let { it ->
                ResponseMapper.mapSavingZipCode(it, drugName, drugRequestModel.ndc)
            }
            pharmacyResponse?.let { it -> supportZipRepository.insert(it) }
            drugModel?.let {
                it.matchedNdcs = LocateMedUtils.getMatchedNdcsString(drugRequestModel)
                // The name and days supply on the model come from DrugPriceResponse's shared
                // values, not from drugName or the request.
                withContext(Dispatchers.Main) {
                    drugModel?.let { it ->
                        it.drugNDC = drugRequestModel.ndc
                        it.quantity = drugRequestModel.quantity.toInt()
                        it.daysSupply = DrugPriceResponse.dps
                        it.drugName = DrugPriceResponse.name
                        it.currentLocation = LocateMedUtils.getCurrentLocation(context)
                    }
                }
            }
        }
        return drugModel
    }
}
