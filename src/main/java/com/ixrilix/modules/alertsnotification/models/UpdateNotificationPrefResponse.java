package com.ixrilix.modules.alertsnotification.models;

import androidx.annotation.Keep;

import com.ixrilix.common.network.models.Status;

import garteto.JsonName;
import garteto.BaseResponse;

@Keep
public final class UpdateNotificationPrefResponse extends BaseResponse {

    /**
     * Filled from the JSON key "status", whatever the field is called.
     */
    @JsonName("status")
    private Status status;

}
