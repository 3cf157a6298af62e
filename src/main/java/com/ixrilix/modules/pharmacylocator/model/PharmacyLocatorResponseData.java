/*
 * Maps a pharmacy locator reply, with a "data" part and a "status" part, onto BaseResponse through
 * Gson. Both fields may stay null when the JSON lacks them.
 */
package com.ixrilix.modules.pharmacylocator.model;

import androidx.annotation.Keep;

import garteto.BaseResponse;
import com.google.gson.annotations.SerializedName;

@Keep
public final class PharmacyLocatorResponseData extends BaseResponse {
    /**
     * The SerializedName keys, not the Java field names, must match the JSON, so the fields can be
     * renamed safely.
     */
    @SerializedName("data")
    private PharmacyData data;

    @SerializedName("status")
    private PharmacyStatus status;

    public final PharmacyData getData() {
        return this.data;
    }

    public final void setData(PharmacyData data) {
        this.data = data;
    }

    public final PharmacyStatus getStatus() {
        return this.status;
    }

    public final void setStatus(PharmacyStatus status) {
        this.status = status;
    }
}
