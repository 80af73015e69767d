/* Stand-in for the TradPlus ads SDK, which no registry here serves: only the members this project calls. */
package com.tradplus.ads.open.interstitial;

import android.content.Context;

import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TPBaseAd;

public class TPInterstitial extends TPBaseAd<InterstitialAdListener> {

    public TPInterstitial(Context context, String adUnitId, boolean autoLoad) {
        super(autoLoad);
    }

    @Override
    protected void onLoaded(TPAdInfo adInfo) {
        listener.onAdLoaded(adInfo);
    }

    @Override
    protected void onShown(TPAdInfo adInfo) {
        listener.onAdImpression(adInfo);
        listener.onAdClosed(adInfo);
    }
}
