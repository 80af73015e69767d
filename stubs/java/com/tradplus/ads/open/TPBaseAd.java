/* Stand-in for the TradPlus ads SDK, which no registry here serves: only the members this project calls. */
package com.tradplus.ads.open;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdInfo;

/**
 * An ad that loads at once on the main looper when auto-loading, and loads again after each show.
 */
public abstract class TPBaseAd<L> {

    protected L listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    protected TPBaseAd(boolean autoLoad) {
        if (autoLoad) {
            load();
        }
    }

    private void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                onLoaded(new TPAdInfo());
            }
        });
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity, String sceneId) {
        ready = false;
        onShown(new TPAdInfo());
        load();
    }

    /** Drops a pending load; the ad is no longer ready. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        ready = false;
    }

    protected abstract void onLoaded(TPAdInfo adInfo);

    /** Impression, then reward where there is one, then closed. */
    protected abstract void onShown(TPAdInfo adInfo);
}
