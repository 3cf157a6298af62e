/*
 * Wraps a password-reset reply in two parts, a Status object and a ResetPwdData payload, which
 * Gson reads from the JSON keys "status" and "data". The getters and setters read and replace the
 * fields directly.
 */
package com.ixrilix.modules.universallink.models;

import androidx.annotation.Keep;

import com.ixrilix.common.network.models.Status;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


@Keep
public final class ResetPwdResponse implements Serializable {

    @SerializedName("status")
    private Status status;

    @SerializedName("data")
    private ResetPwdData data;

    /**
     * Pinned so serialized copies stay readable after the class is recompiled.
     */
    private static final long serialVersionUID = 2790061417833516294L;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    public final ResetPwdData getData() {
        return this.data;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final void setData(ResetPwdData resetPwdData) {
        this.data = resetPwdData;
    }

    public final void setStatus(Status status2) {
        this.status = status2;
    }
}
