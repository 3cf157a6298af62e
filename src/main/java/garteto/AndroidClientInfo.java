/*
 * Immutable value holding twelve nullable device and application attributes, such as SDK level,
 * model, hardware, locale, country, mccMnc and build strings. equals, hashCode and toString each
 * cover all twelve fields in the same order: sdkVersion first, applicationBuild last. Two
 * instances with equal values therefore compare and hash alike, so they can serve as map keys or
 * set members.
 */
package garteto;

/**
 * Every field is final and set once in the constructor; the constructor does no checks, so any
 * field may be null.
 */
public final class AndroidClientInfo extends ClientInfo {
    public final String applicationBuild;
    public final String country;
    public final String device;
    public final String fingerprint;
    public final String hardware;
    public final String locale;
    public final String manufacturer;
    public final String mccMnc;
    public final String model;
    public final String osBuild;
    public final String product;
    /**
     * Boxed Integer rather than int, so an unknown SDK level can be null; it is compared with
     * equals, not ==.
     */
    public final Integer sdkVersion;

    /**
     * The constructor parameter order differs from the field declaration order; callers must
     * follow the parameter list, which matches the order used by equals, hashCode and toString.
     */
    public AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-cut; it also makes any instance equal to itself even when fields are
        // null.
        if (obj == this) {
            return true;
        }
        if (obj instanceof ClientInfo) {
            ClientInfo clientInfo = (ClientInfo) obj;
            AndroidClientInfo androidClientInfo = (AndroidClientInfo) clientInfo;
            // Each field is compared in turn with a null-aware test: a null on this side matches
            // only a null on the other, and a non-null value uses String or Integer equals.
            if (this.sdkVersion != null ? this.sdkVersion.equals(androidClientInfo.sdkVersion) : androidClientInfo.sdkVersion == null) {
                if (this.model != null ? this.model.equals(androidClientInfo.model) : androidClientInfo.model == null) {
                    if (this.hardware != null ? this.hardware.equals(androidClientInfo.hardware) : androidClientInfo.hardware == null) {
                        if (this.device != null ? this.device.equals(androidClientInfo.device) : androidClientInfo.device == null) {
                            if (this.product != null ? this.product.equals(androidClientInfo.product) : androidClientInfo.product == null) {
                                if (this.osBuild != null ? this.osBuild.equals(androidClientInfo.osBuild) : androidClientInfo.osBuild == null) {
                                    if (this.manufacturer != null ? this.manufacturer.equals(androidClientInfo.manufacturer) : androidClientInfo.manufacturer == null) {
                                        if (this.fingerprint != null ? this.fingerprint.equals(androidClientInfo.fingerprint) : androidClientInfo.fingerprint == null) {
                                            if (this.locale != null ? this.locale.equals(androidClientInfo.locale) : androidClientInfo.locale == null) {
                                                if (this.country != null ? this.country.equals(androidClientInfo.country) : androidClientInfo.country == null) {
                                                    if (this.mccMnc != null ? this.mccMnc.equals(androidClientInfo.mccMnc) : androidClientInfo.mccMnc == null) {
                                                        // applicationBuild is the last field; reaching it
                                                        // means the eleven before it all matched.
                                                        if (this.applicationBuild == null) {
                                                            if (androidClientInfo.applicationBuild == null) {
                                                                return true;
                                                            }
                                                        } else if (this.applicationBuild.equals(androidClientInfo.applicationBuild)) {
                                                            return true;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when obj is null, is not a ClientInfo, or any field differs.
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the twelve field hashes in equals order, using 0 for a null field. First h =
        // sdkVersionHash ^ 1000003, then h = (h * 1000003) ^ nextFieldHash for each of the other
        // eleven fields. With every field null this is 1000003 multiplied by 1000003 eleven times,
        // and int overflow wraps.
        return (((((((((((((((((((((((this.sdkVersion == null ? 0 : this.sdkVersion.hashCode()) ^ 1000003) * 1000003) ^ (this.model == null ? 0 : this.model.hashCode())) * 1000003) ^ (this.hardware == null ? 0 : this.hardware.hashCode())) * 1000003) ^ (this.device == null ? 0 : this.device.hashCode())) * 1000003) ^ (this.product == null ? 0 : this.product.hashCode())) * 1000003) ^ (this.osBuild == null ? 0 : this.osBuild.hashCode())) * 1000003) ^ (this.manufacturer == null ? 0 : this.manufacturer.hashCode())) * 1000003) ^ (this.fingerprint == null ? 0 : this.fingerprint.hashCode())) * 1000003) ^ (this.locale == null ? 0 : this.locale.hashCode())) * 1000003) ^ (this.country == null ? 0 : this.country.hashCode())) * 1000003) ^ (this.mccMnc == null ? 0 : this.mccMnc.hashCode())) * 1000003) ^ (this.applicationBuild != null ? this.applicationBuild.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Fields print in the same order, and string concatenation renders nulls as the text null.
        return "AndroidClientInfo{sdkVersion=" + this.sdkVersion + ", model=" + this.model + ", hardware=" + this.hardware + ", device=" + this.device + ", product=" + this.product + ", osBuild=" + this.osBuild + ", manufacturer=" + this.manufacturer + ", fingerprint=" + this.fingerprint + ", locale=" + this.locale + ", country=" + this.country + ", mccMnc=" + this.mccMnc + ", applicationBuild=" + this.applicationBuild + "}";
    }
}
