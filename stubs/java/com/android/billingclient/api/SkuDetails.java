/* Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves: only the members this project calls. */
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
