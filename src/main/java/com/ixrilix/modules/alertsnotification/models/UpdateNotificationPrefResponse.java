/*
 * Adds to BaseResponse one status object, read from JSON key "status"; @Keep shields it from
 * shrinking.
 */
package com.ixrilix.modules.alertsnotification.models;

import androidx.annotation.Keep;

import com.ixrilix.common.network.models.Status;

import garteto.BaseResponse;
import com.google.gson.annotations.SerializedName;

@Keep
public final class UpdateNotificationPrefResponse extends BaseResponse {

    @SerializedName("status")
    private Status status;

}
