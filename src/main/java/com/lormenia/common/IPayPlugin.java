package com.lormenia.common;

import android.app.Activity;
import android.content.Intent;

/**
 * A payment plugin as PayManager drives it: activity lifecycle, purchases, exit and settings.
 */
public interface IPayPlugin {

    /**
     * Hears the result of a purchase.
     */
    interface IPayListener {
        void onResult(boolean isSuccess, String msg, int stateCode);
    }

    void onActivityCreate(Activity activity);

    void onActivityPause();

    void onActivityResume();

    void onActivityDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void pay(String productID, String orderID, String money, String uid, IPayListener listener);

    boolean onApplicationExit();

    boolean getSettingSDKExit();

    boolean getSettingMoreGames();

    void showMoreGames();

    String getPayChannelID();

    int getPluginID();

    int getSupportedOperators();

    String getUMengChannelIDCompoundPrefix();
}
