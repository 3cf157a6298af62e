/*
 * Builds carrier tracking links and tests for a shipped status, matching names and statuses
 * ignoring letter case.
 */
package com.ixrilix.modules.orders.network.response;

import garteto.CommonUtils2;

public final class OrderHistoryKt {
    /**
     * USPS and DHL give a fixed page without the tracking number, while FedEx and UPS append it;
     * for example ("fedex", "123") gives the FedEx link ending in 123.
     */
    public static final String trackingUrl(String str, String str2) {
        if (str != null && str.equalsIgnoreCase("USPS")) {
            return "https://www.usps.com/";
        }
        if (str != null && str.equalsIgnoreCase("FedEx")) {
            return CommonUtils2.concat("https://www.fedex.com/wtrk/track/?trknbr=", str2);
        }
        if (str != null && str.equalsIgnoreCase("UPS")) {
            return CommonUtils2.concat("https://www.ups.com/track?tracknum=", str2);
        }
        if (str != null && str.equalsIgnoreCase("DHL")) {
            return "https://www.dhl.com/us-en/home/tracking.html";
        }
        // A null or unrecognised carrier yields null.
        return null;
    }

    public static final boolean isShipped(String str) {
        // Needs an exact match, so "Partially Shipped" is false here.
        return str != null && str.equalsIgnoreCase("Shipped");
    }
}
