/* Stand-in for the TradPlus ads SDK, which no registry here serves: only the members this project calls. */
package com.tradplus.ads.open.interstitial;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public interface InterstitialAdListener {

    void onAdLoaded(TPAdInfo adInfo);

    void onAdFailed(TPAdError error);

    void onAdImpression(TPAdInfo adInfo);

    void onAdClicked(TPAdInfo adInfo);

    void onAdClosed(TPAdInfo adInfo);
}
