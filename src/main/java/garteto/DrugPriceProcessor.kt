/*
 * Post-processes a DrugPriceResponse by returning modified copies built with copy() and map. Rows
 * live in drugPriceList and preferredList, and each row carries its own nested moreLocation rows.
 * drugPriceMap holds a flat row list, and drugPriceTable supplies the rows from which the best
 * price is chosen. Companion functions keep no state. The instance methods read
 * provider.primaryColorHex and check the SUPPRESS_PRICING org configuration through
 * isPricingSuppressed, which switches colors to fixed values. Several steps re-sort only when
 * locatedDrug.reqSort is "sort_distance", putting best-price rows first and then ordering by
 * patient pay amount.
 */
package garteto

import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugPriceRow
import com.ixrilix.modules.dpc.api.PharmacyIdentity
import kotlin.math.roundToInt

/**
 * Post-processes drug price responses: price colors, best-price flags,
 * grouping of duplicate prices and sorting.
 */
class DrugPriceProcessor(val provider: StateHolder2) {

    /**
     * These functions take a response and return a new one without touching any instance state, so
     * they can be called without a processor.
     */
    companion object {
        /**
         * Clears the best-price flags and marks the rows of the best priced pharmacy as best price
         */
        fun applyBestPriceFlags(response: DrugPriceResponse?): DrugPriceResponse? {
            // Only the top-level rows of the three lists are reset here. Nested moreLocation rows
            // keep whatever flag they arrived with until the marking pass below. A null response
            // or null data propagates through the safe calls and comes back as null.
            var updatedResponse = response?.copy(
                data = response.data?.copy(
                    drugPriceList = response.data?.drugPriceList?.map { it?.copy(isBestprice = false) }?.toMutableList(),
                    preferredList = response.data?.preferredList?.map { it?.copy(isBestprice = false) }?.toMutableList(),
                    drugPriceMap = response.data?.drugPriceMap?.map { it?.copy(isBestprice = false) }?.toMutableList()
                )
            )

            // Cross-reference absolute best price row
            val bestPriceRow = updatedResponse?.data?.drugPriceTable?.drugPriceRows?.minWithOrNull(
                nullsLast(compareBy<DrugPriceRow, Double?>(nullsLast()) { it.pricingInformation?.memberCost?.patientPayAmount })
                    .thenBy(nullsLast<Boolean>()) { it?.pricingInformation?.memberCost?.patientPayAmount != 999999.0 }
                    .thenBy(nullsLast<Boolean>()) { resolvePharmacyName(it?.pharmacyLocateResult?.pharmacyIdentity, it).isEmpty() }
            )

            // bestPriceRow is the drugPriceTable row with the lowest patientPayAmount; rows
            // without an amount, and null rows, rank last. Among equal amounts a row whose
            // resolved name is non-empty wins, because false sorts before true. Example: table
            // amounts 12.0, null and 4.5 pick the 4.5 row. When the table is missing or empty,
            // nothing is marked and the cleared copy is returned.
            if (bestPriceRow != null) {
                // A list row or nested row is flagged when its resolved name equals the best row's
                // raw pharmacyName and its amount is not 999999.0. Matching is by name, so every
                // row with that name is flagged, whatever its own price. A null amount passes the
                // 999999.0 test here. Rows that do not match keep their current flag.
                updatedResponse = updatedResponse?.copy(
                    data = updatedResponse?.data?.copy(
                        drugPriceList = updatedResponse?.data?.drugPriceList?.map { row ->
                            row?.copy(
                                isBestprice = if (resolvePharmacyName(row.pharmacyLocateResult?.pharmacyIdentity, row) == bestPriceRow.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName
                                    && row.pricingInformation?.memberCost?.patientPayAmount != 999999.0
                                ) true else row.isBestprice,
                                moreLocation = row.moreLocation?.map { nestedRow ->
                                    nestedRow?.copy(
                                        isBestprice = if (resolvePharmacyName(nestedRow.pharmacyLocateResult?.pharmacyIdentity, nestedRow) == bestPriceRow.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName
                                            && nestedRow.pricingInformation?.memberCost?.patientPayAmount != 999999.0
                                        ) true else nestedRow.isBestprice
                                    )
                                }?.toMutableList()
                            )
                        }?.toMutableList(),
                        preferredList = updatedResponse?.data?.preferredList?.map { row ->
                            row?.copy(
                                isBestprice = if (resolvePharmacyName(row.pharmacyLocateResult?.pharmacyIdentity, row) == bestPriceRow.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName
                                    && row.pricingInformation?.memberCost?.patientPayAmount != 999999.0
                                ) true else row.isBestprice,
                                moreLocation = row.moreLocation?.map { nestedRow ->
                                    nestedRow?.copy(
                                        isBestprice = if (resolvePharmacyName(nestedRow.pharmacyLocateResult?.pharmacyIdentity, nestedRow) == bestPriceRow.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName
                                            && nestedRow.pricingInformation?.memberCost?.patientPayAmount != 999999.0
                                        ) true else nestedRow.isBestprice
                                    )
                                }?.toMutableList()
                            )
                        }?.toMutableList()
                    )
                )

                // These record whether each list holds a match. Unlike the marking pass, a match
                // counts only when its amount is non-null as well as not 999999.0.
                var drugPriceListHasBest = false
                var preferredListHasBest = false

                for (row in updatedResponse?.data?.drugPriceList ?: emptyList()) {
                    // Nested moreLocation rows are inspected only when the top-level row's name
                    // does not match. A matching top-level row with a null amount therefore hides
                    // any matches among its own nested rows.
                    if (resolvePharmacyName(row?.pharmacyLocateResult?.pharmacyIdentity, row) == bestPriceRow.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName) {
                        if (row?.pricingInformation?.memberCost?.patientPayAmount != null && row.pricingInformation?.memberCost?.patientPayAmount != 999999.0) {
                            drugPriceListHasBest = true
                        }
                    } else {
                        row?.moreLocation?.forEach { nestedRow ->
                            if (resolvePharmacyName(nestedRow?.pharmacyLocateResult?.pharmacyIdentity, nestedRow) == bestPriceRow.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName) {
                                if (nestedRow?.pricingInformation?.memberCost?.patientPayAmount != null && nestedRow.pricingInformation?.memberCost?.patientPayAmount != 999999.0) {
                                    drugPriceListHasBest = true
                                }
                            }
                        }
                    }
                }
                // This is the same scan for preferredList, so both lists are judged by identical
                // rules.
                for (row in updatedResponse?.data?.preferredList ?: emptyList()) {
                    if (resolvePharmacyName(row?.pharmacyLocateResult?.pharmacyIdentity, row) == bestPriceRow.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName) {
                        if (row?.pricingInformation?.memberCost?.patientPayAmount != null && row.pricingInformation?.memberCost?.patientPayAmount != 999999.0) {
                            preferredListHasBest = true
                        }
                    } else {
                        row?.moreLocation?.forEach { nestedRow ->
                            if (resolvePharmacyName(nestedRow?.pharmacyLocateResult?.pharmacyIdentity, nestedRow) == bestPriceRow.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName) {
                                if (nestedRow?.pricingInformation?.memberCost?.patientPayAmount != null && nestedRow.pricingInformation?.memberCost?.patientPayAmount != 999999.0) {
                                    preferredListHasBest = true
                                }
                            }
                        }
                    }
                }

                // Best price found in both lists: only the drug price list keeps the flag
                if (drugPriceListHasBest && preferredListHasBest) {
                    // Only top-level preferredList flags are cleared here; nested rows of that
                    // list keep the flag set by the marking pass. drugPriceMap was cleared at the
                    // start and is never re-flagged.
                    updatedResponse = updatedResponse?.copy(
                        data = updatedResponse?.data?.copy(
                            preferredList = updatedResponse?.data?.preferredList?.map { it?.copy(isBestprice = false) }?.toMutableList()
                        )
                    )
                }
            }
            return updatedResponse
        }

        /**
         * Resolve pharmacy name with fallback to NPI-based name resolution
         */
        fun resolvePharmacyName(identity: PharmacyIdentity?, row: DrugPriceRow?): String {
            // The pharmacyName is used when it is non-null. Otherwise the localized
            // ixrilix_direct_caps string is returned when the npi equals the fixed value checked
            // here; the identity's npi is used, or the row's npi when the identity has none.
            // Failing both, the result is an empty string. The trailing null ?: "" belongs to the
            // else branch, so the result is never null. A missing npi prints as "null" and never
            // matches.
            return identity?.pharmacyName ?: if (
                (identity?.npi ?: row?.npi).toString() == "1831520006"
            ) {
                    // The string is read through IxriLix.instance's application context, so the
                    // result depends on that instance supplying one.
                    IxriLix.instance.applicationContext.resources.getString(R.string.ixrilix_direct_caps)
                } else null ?: ""
        }

        /**
         * Check whether the carrier type of the current pharmacy's claim is "M"
         */
        fun isMailOrderCarrier(response: DrugPriceResponse?): Boolean {
            // String?.equals with a null receiver is true only against null, so a missing carrier
            // type at any level yields false. Case is ignored, so "m" also counts.
            return response?.data?.currentPharmacy?.claimInformation?.benefit?.carrierType.equals("M", ignoreCase = true)
        }

        /**
         * Check if pricing is suppressed via org configuration
         */
        fun isPricingSuppressed(processor: DrugPriceProcessor): Boolean {
            return try {
                // This takes the first configuration item named SUPPRESS_PRICING, ignoring case,
                // and reports suppression only when its value equals 1. A missing configuration, a
                // missing item or an exception while reading all yield false.
                SavingsDataHolder.getConfigurationResponse()?.data?.orgConfigurations?.firstOrNull {
                    it.configurationItem?.equals("SUPPRESS_PRICING", ignoreCase = true) == true
                }?.configurationValue == 1
            } catch (e: Exception) { false }
        }

        /**
         * Group duplicate prices by member cost — collapse rows with the same price into the first row's more locations.
         */
        fun groupDuplicatePrices(response: DrugPriceResponse?): DrugPriceResponse? {
            // This builds a flat list of every top-level row followed by its moreLocation rows, in
            // list order. Null rows and null nested rows are dropped.
            val drugPriceRows = arrayListOf<DrugPriceRow?>()
            response?.data?.drugPriceList?.forEach {
                it?.let { drugPriceRows.add(it) }
                it?.moreLocation?.forEach { dr -> dr?.let { drugPriceRows.add(it) } }
            }

            // The copy strips moreLocation from the top-level rows and stores the flat list as
            // drugPriceMap, or null when the list is empty. drugPriceMap still holds these flat,
            // ungrouped rows in the returned response.
            val generatedResponse = response?.copy(
                data = response.data?.copy(
                    drugPriceList = response.data?.drugPriceList?.map { it?.copy(moreLocation = null) }?.toMutableList(),
                    drugPriceMap = drugPriceRows.ifEmpty { null },
                )
            )

            // The flat rows are sorted by patientPayAmount, with compareValues placing null
            // amounts first. groupBy keeps that order and puts every row with the same amount into
            // one group, all null amounts included. Example: amounts 10.0, 5.0, 10.0 give groups
            // [5.0] and [10.0, 10.0].
            val drugPriceResponse = generatedResponse?.data?.drugPriceMap?.sortedWith(Comparator { l, r ->
                compareValues(l?.pricingInformation?.memberCost?.patientPayAmount, r?.pricingInformation?.memberCost?.patientPayAmount)
            })?.groupBy { it?.pricingInformation?.memberCost?.patientPayAmount }?.values?.toList()

            val finalData = mutableListOf<DrugPriceRow?>()
            drugPriceResponse?.forEach {
                // Each group becomes one row: its first member, carrying the remaining members as
                // moreLocation. In the example above, the 10.0 group yields one row with one
                // moreLocation entry. groupBy never yields an empty group, so subList(1, size) is
                // always a valid range.
                var currentVal = it.firstOrNull()?.copy(
                    moreLocation = it.subList(1, it.size)
                )
                if (currentVal != null) {
                    finalData.add(currentVal)
                }
            }
            // The grouped rows are finally ordered by pharmacy name with null names last. The
            // price order from the grouping step therefore does not carry into drugPriceList.
            finalData.sortWith(compareBy<DrugPriceRow?, String?>(nullsLast()) { p -> p?.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName })
            return generatedResponse?.copy(
                data = generatedResponse.data?.copy(
                    drugPriceList = finalData
                )
            )
        }

        /**
         * Resolve pharmacy names of the drug price table rows.
         */
        fun resolvePharmacyNames(response: DrugPriceResponse?): DrugPriceResponse? {
            // Only rows that already have a pharmacyLocateResult and a pharmacyIdentity get a
            // name, since the copies chain through ?.; other rows pass through unchanged. Once the
            // resolved name is written here, later comparisons against a raw name see the fallback
            // name instead of null. One example is the name read from bestPriceRow in
            // applyBestPriceFlags.
            return response?.copy(
                data = response.data?.copy(
                    drugPriceTable = response.data?.drugPriceTable?.copy(
                        drugPriceRows = response.data?.drugPriceTable?.drugPriceRows?.map { row ->
                            row?.copy(
                                pharmacyLocateResult = row.pharmacyLocateResult?.copy(
                                    pharmacyIdentity = row.pharmacyLocateResult?.pharmacyIdentity?.copy(
                                        pharmacyName = resolvePharmacyName(row.pharmacyLocateResult?.pharmacyIdentity, row)
                                    ),
                                )
                            )
                        }?.toMutableList()
                    )
                )
            )
        }
    }

    /**
     * Helper to calculate and apply quartile-based price color flags to pricing results
     */
    fun applyPriceColors(response: DrugPriceResponse?): DrugPriceResponse? {
        // When pricing is suppressed, every row and nested row gets provider.primaryColorHex and
        // tiering is skipped.
        var updatedResponse = if (isPricingSuppressed(this)) {
            response?.copy(
                data = response.data?.copy(
                    drugPriceList = response.data?.drugPriceList?.map {
                        it?.copy(
                            priceColor = provider.primaryColorHex,
                            moreLocation = it.moreLocation?.map { dr ->
                                dr?.copy(
                                    priceColor = provider.primaryColorHex
                                )
                            }?.toMutableList()
                        )
                    }?.toMutableList()
                )
            )
        } else {
            // removeIndexes is the count used for tiering: the list size, minus one when at least
            // one row (a null row included) has no patientPayAmount. Example: 5 rows with one null
            // amount give 4; with two null amounts the result is still 4.
            var removeIndexes = response?.data?.drugPriceList?.size ?: 0
            response?.data?.drugPriceList?.firstOrNull { it?.pricingInformation?.memberCost?.patientPayAmount == null }?.let { removeIndexes=removeIndexes.minus(1)
            }
            // Rows without an amount, and all nested rows under such a row, get "#363436"; other
            // rows keep their color. This mainList only feeds the when below, whose result becomes
            // updatedResponse.
            val mainList = response?.copy(
                data = response.data?.copy(
                    drugPriceList = response.data?.drugPriceList?.map {
                        it?.copy(
                            priceColor = if (it.pricingInformation?.memberCost?.patientPayAmount == null) "#363436" else it.priceColor,
                            moreLocation = if (it.pricingInformation?.memberCost?.patientPayAmount == null) it.moreLocation?.map { morePharmacy ->
                                morePharmacy?.copy(
                                    priceColor = "#363436"
                                )
                            }?.toMutableList() else it.moreLocation
                        )
                    }?.toMutableList()
                )
            )

            // Tiers are assigned by position in the list, not by comparing amounts. Nested
            // moreLocation rows are tiered by their own index, which starts again at 0 under every
            // parent.
            when (removeIndexes) {
                // With a count of 1, every priced row and nested row gets "#008275".
                1 -> mainList?.copy(
                    data = mainList.data?.copy(
                        drugPriceList = mainList.data?.drugPriceList?.map {
                            it?.copy(
                                priceColor = if (it.pricingInformation?.memberCost?.patientPayAmount == null) "#363436" else "#008275",
                                moreLocation = it.moreLocation?.map { row ->
                                    row?.copy(
                                        priceColor = if (row.pricingInformation?.memberCost?.patientPayAmount == null) "#363436" else "#008275",
                                    )
                                }?.toMutableList()
                            )
                        }?.toMutableList()
                    )
                )

                // With a count of 2, index 0 gets "#008275" and every later index gets "#C72222".
                2 -> mainList?.copy(
                    data = mainList.data?.copy(
                        drugPriceList = mainList.data?.drugPriceList?.mapIndexed { index, it ->
                            it?.copy(
                                priceColor = if (it.pricingInformation?.memberCost?.patientPayAmount == null) "#363436" else if (index == 0) "#008275" else "#C72222",
                                moreLocation = it.moreLocation?.mapIndexed { i, row ->
                                    row?.copy(
                                        priceColor = if (row.pricingInformation?.memberCost?.patientPayAmount == null) "#363436" else if (i == 0) "#008275" else "#C72222",
                                    )
                                }?.toMutableList()
                            )
                        }?.toMutableList()
                    )
                )

                // With a count of 3, index 0 gets "#008275", index 1 gets "#FFA800" and every
                // later index gets "#C72222".
                3 -> mainList?.copy(
                    data = mainList.data?.copy(
                        drugPriceList = mainList.data?.drugPriceList?.mapIndexed { index, it ->
                            it?.copy(
                                priceColor = if (it.pricingInformation?.memberCost?.patientPayAmount == null) "#363436" else if (index == 0) "#008275" else if (index == 1) "#FFA800" else "#C72222",
                                moreLocation = it.moreLocation?.mapIndexed { i, row ->
                                    row?.copy(
                                        priceColor = if (row.pricingInformation?.memberCost?.patientPayAmount == null) "#363436" else if (i == 0) "#008275" else if (i == 1) "#FFA800" else "#C72222",
                                    )
                                }?.toMutableList()
                            )
                        }?.toMutableList()
                    )
                )

                else -> {
                    val chunkSize = removeIndexes
                    // roundToInt rounds halves up, so the first tier spans round(n/4) positions
                    // and the second spans round(n/2). Example: n = 8 gives q1 = 2 and q2 = 4, so
                    // indices 0–1 get "#008275", 2–5 get "#FFA800" and 6–7 get "#C72222". n = 6
                    // gives q1 = 2 (1.5 rounded up) and q2 = 3, so index 5 alone is "#C72222".
                    val q1 = (chunkSize.toDouble() * 0.25).roundToInt()
                    val q2 = (chunkSize.toDouble() * 0.5).roundToInt()
                    mainList?.copy(
                        data = mainList.data?.copy(
                            drugPriceList = mainList.data?.drugPriceList?.mapIndexed { index, it ->
                                it?.copy(
                                    priceColor = if (it.pricingInformation?.memberCost?.patientPayAmount == null) "#363436" else if (index < q1) "#008275" else if (index < q1 + q2) "#FFA800" else "#C72222",
                                    moreLocation = it.moreLocation?.mapIndexed { i, row ->
                                        row?.copy(
                                            priceColor = if (row.pricingInformation?.memberCost?.patientPayAmount == null) "#363436" else if (i < q1) "#008275" else if (i < q1 + q2) "#FFA800" else "#C72222",
                                        )
                                    }?.toMutableList()
                                )
                            }?.toMutableList()
                        )
                    )
                }
            }
        }
        val requestedSort = updatedResponse?.data?.locatedDrug?.reqSort

        // For distance requests, drugPriceList is reordered. Rows whose isBestprice is not false
        // come first, and a null flag counts with the best rows. Ascending amount follows, with
        // null amounts last, and null rows go to the very end. sortedWith is stable, so ties keep
        // their tier order.
        if (requestedSort == "sort_distance") {
            updatedResponse = updatedResponse?.copy(
                data = updatedResponse?.data?.copy(
                    drugPriceList = updatedResponse?.data?.drugPriceList?.sortedWith(
                        nullsLast(compareBy<DrugPriceRow, Boolean>(nullsLast()) { it.isBestprice == false })
                            .thenBy(nullsLast<Double>()) { it?.pricingInformation?.memberCost?.patientPayAmount }
                    )?.toMutableList()
                )
            )
        }
        return updatedResponse
    }


    /**
     * Apply price colors to the preferred list and sort it for distance requests
     */
    fun applyDistanceColors(response: DrugPriceResponse?): DrugPriceResponse? {
        // When pricing is suppressed, every preferred row and nested row gets the fixed "#008275"
        // rather than the provider color. This method touches only preferredList.
        var updatedResponse = if (isPricingSuppressed(this)) {
            response?.copy(
                data = response.data?.copy(
                    preferredList = response.data?.preferredList?.map { preferredRow ->
                        preferredRow?.copy(
                            priceColor = "#008275",
                            moreLocation = preferredRow.moreLocation?.map { nestedRow ->
                                nestedRow?.copy(
                                    priceColor = "#008275"
                                )
                            }?.toMutableList()
                        )
                    }?.toMutableList(),
                )
            )
        } else {
            // Otherwise a row with an amount gets provider.primaryColorHex and a row without one
            // gets "#363436", with no tiering.
            response?.copy(
                data = response.data?.copy(
                    preferredList = response.data?.preferredList?.map { preferredRow ->
                        preferredRow?.copy(
                            priceColor = if (preferredRow.pricingInformation?.memberCost?.patientPayAmount == null) "#363436" else provider.primaryColorHex,
                            moreLocation = preferredRow.moreLocation?.map { dr ->
                                dr?.copy(
                                    priceColor = if (dr.pricingInformation?.memberCost?.patientPayAmount == null) "#363436" else provider.primaryColorHex
                                )
                            }?.toMutableList()
                        )
                    }?.toMutableList()
                )
            )
        }
        val requestedSort = updatedResponse?.data?.locatedDrug?.reqSort

        // The same distance ordering as in applyPriceColors is applied here to preferredList.
        if (requestedSort == "sort_distance") {
            updatedResponse = updatedResponse?.copy(
                data = updatedResponse?.data?.copy(
                    preferredList = updatedResponse?.data?.preferredList?.sortedWith(
                        nullsLast(compareBy<DrugPriceRow, Boolean>(nullsLast()) { it.isBestprice == false })
                            .thenBy(nullsLast<Double>()) { it?.pricingInformation?.memberCost?.patientPayAmount }
                    )?.toMutableList()
                )
            )
        }
        return updatedResponse
    }

    /**
     * Flatten the preferred and drug price lists with their more locations, sort both
     * and merge them into the map list
     */
    fun mergeAndSortRows(response: DrugPriceResponse?): DrugPriceResponse? {
        // Flattening runs when pricing is suppressed or the request sorts by distance. In any
        // other case the response is returned as it came.
        if (!isPricingSuppressed(this)) {
            if (response?.data?.locatedDrug?.reqSort != "sort_distance") return response
        }

        val preferredRxList = arrayListOf<DrugPriceRow?>()
        val drugPriceList = arrayListOf<DrugPriceRow?>()

        // Each top-level row, null rows included, is followed by its nested moreLocation rows, so
        // nested rows become peers of their parents.
        response?.data?.preferredList?.forEach { item ->
            preferredRxList.add(item)
            if (item != null && item.moreLocation != null)item.moreLocation?.forEach { dr -> preferredRxList.add(dr) }
        }

        response?.data?.drugPriceList?.forEach { item ->
            drugPriceList.add(item)
            if (item != null && item.moreLocation != null)item.moreLocation?.forEach { dr -> drugPriceList.add(dr) }
        }

        // moreLocation is cleared on every flattened row, so no row appears both on its own and
        // nested under its parent.
        val mergedResponse = response?.copy(
            data = response.data?.copy(
                drugPriceList = drugPriceList.map { it?.copy(moreLocation = null) }.toMutableList(),
                preferredList = preferredRxList.map { it?.copy(moreLocation = null) }.toMutableList(),
            )
        )

        // Both lists share one order: best-price rows first, then ascending amount, then pharmacy
        // name, with each key putting nulls last. Example: unflagged rows 9.0 "B", 9.0 "A" and 3.0
        // sort as 3.0, then "A", then "B".
        val sortedResponse = mergedResponse?.copy(
            data = mergedResponse.data?.copy(
                preferredList = mergedResponse.data?.preferredList?.sortedWith(
                    nullsLast(compareBy<DrugPriceRow, Boolean>(nullsLast()) { it.isBestprice == false })
                        .thenBy(nullsLast<Double>()) { it?.pricingInformation?.memberCost?.patientPayAmount }
                        .thenBy(nullsLast<String>()) { it?.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName }
                )?.toMutableList(),
                drugPriceList = mergedResponse.data?.drugPriceList?.sortedWith(
                    nullsLast(compareBy<DrugPriceRow, Boolean>(nullsLast()) { it.isBestprice == false })
                        .thenBy(nullsLast<Double>()) { it?.pricingInformation?.memberCost?.patientPayAmount }
                        .thenBy(nullsLast<String>()) { it?.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName }
                )?.toMutableList()
            )
        )

        // drugPriceMap becomes the sorted preferred rows followed by the sorted drug price rows.
        // Rows present in both lists appear twice.
        val mapData = arrayListOf<DrugPriceRow?>()
        sortedResponse?.data?.preferredList?.let { mapData.addAll(it) }
        sortedResponse?.data?.drugPriceList?.let { mapData.addAll(it) }
        return sortedResponse?.copy(
            data = sortedResponse.data?.copy(
                drugPriceMap = mapData
            )
        )
    }
}
