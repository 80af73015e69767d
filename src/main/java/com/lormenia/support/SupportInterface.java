package com.lormenia.support;

import com.lormenia.common.IPayPlugin;

/**
 * Everything an engine's listener hears: purchase results and the other callbacks of the SDK.
 */
public interface SupportInterface extends IPayPlugin.IPayListener {

    void onLogin(boolean isSuccess, int stateCode);

    void onLogout();

    void onExchangeCode(String exchangeCode);

    void onApplicaitonExitConfirm(boolean isExit);

    void onInAppReviewComplete(boolean isSuccess);

    void onUsbDeviceConnected(String path);
}
