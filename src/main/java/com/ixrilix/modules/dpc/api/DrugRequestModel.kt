package com.ixrilix.modules.dpc.api

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The drug a member searches or prices (a drug suggestion of the search comes back in this form):
 * the drug (name, gcn, NDC, brand/generic flag, form, strength, DEA schedule), the retail and
 * mail-order quantity and days supply asked for, the NPIs to price at, the requested sort and
 * network, and where to search (the address, its geo location and, on the device, its LatLng).
 */
@Keep
@Serializable
@Parcelize
data class DrugRequestModel(
    var name: String? = null,
    var gcn: String? = null,
    var ndcCode: String? = null,
    var brandGenericFlag: String? = null,
    var form: String? = null,
    var strength: String? = null,
    var deaScheduleCode: String? = null,
    var quantity: Double? = null,
    var daysSupply: Int? = null,
    var mailOrderQuantity: Double? = null,
    var mailOrderDaysSupply: Int? = null,
    var priceforDay: Double? = null,
    var npi: String? = null,
    var configuredNpis: String? = null,
    var pharmacySearchNpi: String? = null,
    var reqSort: String? = null,
    var preferredNetworksOnly: String? = null,
    var address: String? = null,
    var geoLocation: GeoLocation? = null,
    @Transient
    var latLng: LatLng? = null,
    var thirdPartyId: String? = null,
    var itemNumber: String? = null,
    var memberId: String? = null
) : Parcelable
