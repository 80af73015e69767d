/*
 * Hosts the Unity player and connects it to a payment manager and to TradPlus interstitial and
 * rewarded ads. onCreate stores the instance in a static field, forwards lifecycle events to
 * PayManager, starts the SDK and builds both ad objects. Their listeners report each ad event to
 * the Unity object "UDKStub" as a "type#page" string. The static show methods record the current
 * type and page, then post showAd to the PluginUtils handler. The activity and ad objects are
 * shared statically and are live only between onCreate and onDestroy; the banner, native and
 * tracking methods return fixed values or do nothing.
 */
package com.lormenia.support.unity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.lormenia.common.PayManager;
import com.lormenia.utils.PluginUtils;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class OMMainActivityUnity3D extends UnityPlayerActivity {

    private static final String TAG = "OMMainActivityUnity3D";
    /**
     * Set in onCreate and cleared in onDestroy. The load and show methods pass it to the ad SDK, so
     * they work only between the two.
     */
    private static OMMainActivityUnity3D mainActivity;
    /**
     * The ADTYPE_ constants become the first half of each listener payload, and a PAGE_ value or
     * caller page the second half.
     */
    public static final String ADTYPE_INTERSTITIAL = "interstitial";
    public static final String PAGE_HOME = "home";
    public static final String PAGE_MAIN = "main";
    public static final String PAGE_EXIT = "exit";
    public static final String PAGE_APPOUT = "appout";
    public static final String PAGE_GIFT = "gift";
    public static final String PAGE_LOADING = "loading";
    public static final String PAGE_SUCCESS = "success";
    public static final String PAGE_FAIL = "failed";
    public static final String PAGE_PAUSE = "pause";
    public static final String PAGE_SWITCHIN = "switchin";
    public static final String ADTYPE_VIDEO = "video";
    public static final String ADTYPE_BANNER = "banner";
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    /**
     * Shared by both listeners and written only by showInterstitial(page, random) and showVideo.
     * Until one of these runs, both are null, so a load at startup sends "null#null", because Java
     * string concatenation turns null into "null".
     */
    private static String currentAdType;
    private static String currentAdPage;

    private static TPInterstitial mTpInterstitial;
    private static TPReward mTpReward;

    private static final String TRADPLUS_APPID = "YOUR_TRADPLUS_APP_ID";
    private static final String TRADPLUS_INTERSID = "YOUR_TRADPLUS_INTERSTITIAL_ID";
    private static final String TRADPLUS_VIDEOID = "YOUR_TRADPLUS_VIDEO_ID";
    private static final String TRADPLUS_BANNERID = "YOUR_TRADPLUS_BANNER_ID";
    private static final String TRADPLUS_NATIVEID = "YOUR_TRADPLUS_NATIVE_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set before loadVideo and loadInterstitial, because both pass mainActivity to the
        // ad constructors.
        mainActivity = this;
        PayManager.onActivityCreate(this);
        // The SDK is started before either ad object is constructed; the rewarded ad is built
        // first.
        TradPlusSdk.initSdk(this, TRADPLUS_APPID);
        loadVideo();
        loadInterstitial();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // Only request code 1 is handled here, and its results are just logged; any other code
        // goes to the superclass.
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS: {
                // Indexes permissions with the grantResults index, so the two arrays are taken to
                // have the same length.
                for (int i = 0; i < grantResults.length; i++) {
                    Log.i(TAG, "onRequestPermissionsResult:" + permissions[i] + " = " + grantResults[i]);
                }
            }
            break;
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
            break;
        }
    }

    @Override
    public void onBackPressed () {
        // Back key is ignored
    }

    @Override
    protected void onPause() {
        super.onPause();
        PayManager.onActivityPause();

}

    @Override
    protected void onResume() {
        super.onResume();
        PayManager.onActivityResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PayManager.onActivityDestroy();
        // If a newer instance has already replaced mainActivity in its onCreate, this older
        // instance leaves the shared ad objects alone, so it does not destroy ads the new activity
        // owns.
        if (mainActivity == this) {
            mTpInterstitial.onDestroy();
            mTpReward.onDestroy();
            mTpInterstitial = null;
            mTpReward = null;
            mainActivity = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed to PayManager.
        PayManager.onActivityResult(requestCode, resultCode, data);
    }

    private static void loadInterstitial() {
        // Sends the same "OnVideo..." method names as the rewarded listener, so Unity can only
        // tell the two apart by the type prefix of the payload.
        mTpInterstitial = new TPInterstitial(mainActivity, TRADPLUS_INTERSID, true);
        mTpInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo adInfo) {
                Log.i(TAG, "onAdLoaded =");
                UnityPlayer.UnitySendMessage("UDKStub", "OnVideoLoadSucceeded", currentAdType + "#" + currentAdPage);
            }

            @Override
            public void onAdFailed(TPAdError errorCode) {
                Log.i(TAG, "onAdFailed =");
                UnityPlayer.UnitySendMessage("UDKStub", "OnVideoNotFound", currentAdType + "#" + currentAdPage);
            }

            @Override
            public void onAdImpression(TPAdInfo adInfo) {
                Log.i(TAG, "onAdImpression =");
                UnityPlayer.UnitySendMessage("UDKStub", "OnVideoShow", currentAdType + "#" + currentAdPage);
            }

            @Override
            public void onAdClicked(TPAdInfo adInfo) {
                Log.i(TAG, "onAdClicked =");
                UnityPlayer.UnitySendMessage("UDKStub", "OnVideoClicked", currentAdType + "#" + currentAdPage);
            }

            @Override
            public void onAdClosed(TPAdInfo adInfo) {
                Log.i(TAG, "onAdClosed =");
                UnityPlayer.UnitySendMessage("UDKStub", "OnVideoClosed", currentAdType + "#" + currentAdPage);
            }
        });
    }

    /**
     * Ignores page and reports plain readiness; it returns false before onCreate or after
     * onDestroy, because the field is null then.
     */
    public static boolean hasInterstitial(String page) {
        if (mTpInterstitial != null) {
            return mTpInterstitial.isReady();
        }
        return false;
    }

    /**
     * Leaves currentAdType and currentAdPage unchanged, so callbacks from this show carry whatever
     * the last show call set, while PAGE_MAIN is passed to the SDK.
     */
    public static void showInterstitial() {
        Log.i(TAG, "showInterstitial =====1=====");
        // When the ad is not ready, nothing is shown and no message goes to Unity.
        if (mTpInterstitial != null && mTpInterstitial.isReady()) {
            Handler mainHandler = PluginUtils.getHandler();
            // showAd runs later on the PluginUtils handler, not on the calling thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mTpInterstitial.showAd(mainActivity, PAGE_MAIN);
                }
            });
        }
    }

    /**
     * The type and page are set before the readiness check. For example, showInterstitial("pause",
     * 0) labels the following callbacks "interstitial#pause", even when no ad is ready.
     */
    public static void showInterstitial(String page, int random) {
        // The log shows readiness through hasInterstitial, which ignores the page.
        Log.i(TAG, "showInterstitial page =" + hasInterstitial(page));
        currentAdType = ADTYPE_INTERSTITIAL;
        currentAdPage = page;

        if (mTpInterstitial != null && mTpInterstitial.isReady()) {
            Handler mainHandler = PluginUtils.getHandler();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mTpInterstitial.showAd(mainActivity, page);
                }
            });
        }
    }

    public static void hideInterstitial() {
    }

    private static void loadVideo() {
        // Like the interstitial listener, but it also reports OnVideoRewarded and OnVideoError.
        mTpReward = new TPReward(mainActivity, TRADPLUS_VIDEOID, true);
        mTpReward.setAdListener(new RewardAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo adInfo) {
                UnityPlayer.UnitySendMessage("UDKStub", "OnVideoLoadSucceeded", currentAdType + "#" + currentAdPage);
            }

            @Override
            public void onAdClicked(TPAdInfo adInfo) {
                UnityPlayer.UnitySendMessage("UDKStub", "OnVideoClicked", currentAdType + "#" + currentAdPage);

            }

            @Override
            public void onAdImpression(TPAdInfo adInfo) {
                UnityPlayer.UnitySendMessage("UDKStub", "OnVideoShow", currentAdType + "#" + currentAdPage);
            }

            @Override
            public void onAdFailed(TPAdError errorCode) {
                UnityPlayer.UnitySendMessage("UDKStub", "OnVideoNotFound", currentAdType + "#" + currentAdPage);
            }

            @Override
            public void onAdClosed(TPAdInfo adInfo) {
                UnityPlayer.UnitySendMessage("UDKStub", "OnVideoClosed", currentAdType + "#" + currentAdPage);
            }

            @Override
            public void onAdReward(TPAdInfo adInfo) {
                UnityPlayer.UnitySendMessage("UDKStub", "OnVideoRewarded", currentAdType + "#" + currentAdPage);
            }

            @Override
            public void onAdVideoError(TPAdInfo adInfo) {
                UnityPlayer.UnitySendMessage("UDKStub", "OnVideoError", currentAdType + "#" + currentAdPage);
            }
        });
    }

    public static boolean hasVideo() {
        if (mTpReward != null) {
            return mTpReward.isReady();
        }
        return false;
    }

    public static void showVideo() {
        Log.i(TAG, "showVideo ===========");
        currentAdType = ADTYPE_VIDEO;
        // The empty page makes every rewarded payload "video#".
        currentAdPage = "";
        // mTpReward is dereferenced with no null check, so this must only be called between onCreate,
        // which runs loadVideo, and onDestroy.
        if (mTpReward.isReady()) {
            Handler mainHandler = PluginUtils.getHandler();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mTpReward.showAd(mainActivity, "");
                }
            });
        }
    }

    /**
     * Exiting is left entirely to PluginUtils.
     */
    public static void showExit() {
        PluginUtils.exit();
    }

    /**
     * Returns true whatever the state, while showBanner only logs the location it is given.
     */
    public static boolean hasBanner() {
        return true;
    }

    public static void showBanner(final int location, final float alpha) {
        Log.d(TAG, "showBanner === " + location);
    }

    public static void hideBanner() {
    }

    /**
     * Native ads are never reported as available, and showNative and hideNative do nothing.
     */
    public static boolean hasNative() {
        return false;
    }

    public static void showNative(int left, int top, int right, int time, String extra) {
    }

    public static void hideNative() {
    }

    public static void trackEvent(String id) {
    }

    /**
     * Always reports that the launch was not from a push.
     */
    public static boolean isLaunchedFromPush() {
        return false;
    }

    /**
     * The flag is only logged; nothing in this class stores it.
     */
    public static void setHomeShowInterstitial(boolean isshow) {
        Log.i(TAG, "setHomeShowInterstitial =======================" + isshow);
    }

    /**
     * The level is only logged.
     */
    public static void setLevel(final int level) {
        Log.i(TAG, "setLevel =======================" + level);
    }
}
