/* Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves: only the members this project calls. */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {

    private final String sku;
    private final String purchaseToken;

    public Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public List<String> getSkus() {
        return Collections.singletonList(sku);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
