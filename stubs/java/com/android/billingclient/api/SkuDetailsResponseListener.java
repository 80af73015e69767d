/* Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves: only the members this project calls. */
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> skuDetailsList);
}
