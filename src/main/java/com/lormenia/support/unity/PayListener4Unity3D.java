/*
 * Forwards billing results, exchange links and in-app review outcomes to Unity through
 * UnitySendMessage. The login, logout, exit confirmation and USB callbacks have empty bodies.
 */
package com.lormenia.support.unity;

import com.lormenia.support.SupportInterface;
import com.lormenia.utils.LogUtils;
import com.unity3d.player.UnityPlayer;

public class PayListener4Unity3D implements SupportInterface{

    private static final String TAG = "PayListener4Unity3D";

    @Override
    public void onLogin(boolean isSuccess, int stateCode) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onResult(boolean isSuccess, String msg, int stateCode) {
        LogUtils.d(TAG, "onResult = " + isSuccess + ", " + stateCode);
        LogUtils.d(TAG, "onResult = " + isSuccess + ", " + stateCode);
        // A success goes to OnBillingSuccess and a failure to OnBillingFailed, each with
        // "msg#code"; for example, msg "ok" with stateCode 0 gives "ok#0".
        if (isSuccess) {
            UnityPlayer.UnitySendMessage( "UDKStub", "OnBillingSuccess", msg +"#"+ stateCode);
        } else {
            UnityPlayer.UnitySendMessage( "UDKStub", "OnBillingFailed", msg +"#"+ stateCode);
        }
    }

    @Override
    public void onExchangeCode(String linkStr) {
        // Goes to the object "ViewPrimary(Clone)" rather than "UDKStub", with the link passed
        // unchanged.
        UnityPlayer.UnitySendMessage( "ViewPrimary(Clone)", "onExchangeCode", linkStr);
    }

    @Override
    public void onApplicaitonExitConfirm(boolean isExit) {

    }

    @Override
    public void onInAppReviewComplete(boolean isSuccess) {
        // The boolean arrives in Unity as the string "true" or "false".
        UnityPlayer.UnitySendMessage( "UDKStub", "OnInAppReviewComplete", String.valueOf(isSuccess) );
    }

    @Override
    public void onUsbDeviceConnected(String path) {

    }
}
