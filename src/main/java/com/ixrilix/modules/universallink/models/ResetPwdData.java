/*
 * Holds the data part of a password-reset reply as three strings (a session token, an expiry and a
 * status), which Gson fills from the JSON keys named in the annotations; each getter and setter
 * reads or replaces one field.
 */
package com.ixrilix.modules.universallink.models;

import androidx.annotation.Keep;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;


@Keep
public final class ResetPwdData implements Serializable {

    @SerializedName("sessionToken")
    private String sessionToken;

    @SerializedName("expiresAt")
    private String expiresAt;

    @SerializedName("status")
    private String status;

    /**
     * Fixed explicitly, so serialized copies stay readable after the class is recompiled, as long
     * as the change is compatible.
     */
    private static final long serialVersionUID = -2236286408986217853L;

    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    public final String getExpiresAt() {
        return this.expiresAt;
    }

    public final String getSessionToken() {
        return this.sessionToken;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setExpiresAt(String str) {
        this.expiresAt = str;
    }

    public final void setSessionToken(String str) {
        this.sessionToken = str;
    }

    public final void setStatus(String str) {
        this.status = str;
    }
}
