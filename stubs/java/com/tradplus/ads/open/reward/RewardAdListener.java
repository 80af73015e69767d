/* Stand-in for the TradPlus ads SDK, which no registry here serves: only the members this project calls. */
package com.tradplus.ads.open.reward;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public interface RewardAdListener {

    void onAdLoaded(TPAdInfo adInfo);

    void onAdClicked(TPAdInfo adInfo);

    void onAdImpression(TPAdInfo adInfo);

    void onAdFailed(TPAdError error);

    void onAdClosed(TPAdInfo adInfo);

    void onAdReward(TPAdInfo adInfo);

    void onAdVideoError(TPAdInfo adInfo);
}
