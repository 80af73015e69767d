/*
 * Receives pay, login and exchange-code results from the plugin layer for the Cocos game. Pay
 * failures are shown as a toast with their result code, while successes are only logged. A
 * six-character exchange code is checked for format and checksum. If it passes and no code has
 * been redeemed yet, a stored preference flag is set and native onExchanged is called.
 */
package com.lormenia.support.cocos;

import com.lormenia.support.SupportInterface;
import com.lormenia.utils.LogUtils;
import com.lormenia.utils.PluginUtils;
import com.lormenia.utils.PreferenceUtil;

public class PayListener4Cocos2D implements SupportInterface {
	private static final String TAG = "PayListener4Cocos2D";
	/**
	 * Preference key marking that a code was redeemed; once it is true, every later code is
	 * rejected.
	 */
	private static final String KEY_EXCHANGED = "KEY_EXCHANGED";
	
	@Override
	public void onResult(boolean isPaySuccess, String productID, int resultCode) {
		LogUtils.d(TAG, "onResult = " + isPaySuccess + ", " + resultCode);
		if(!isPaySuccess) {
			PluginUtils.showToast("付费失败, 错误码:" + resultCode);
		}
	}
	
	public static native void payResult(String productID, int resultCode, String message);
	
	@Override
	public void onLogin(boolean isLoginSuccess, int resultCode) {
		
	}
	
	@Override
	public void onApplicaitonExitConfirm(boolean canExit) {
		
	}
	@Override
	public void onInAppReviewComplete(boolean isSuccess){
		
	}
	@Override
	public void onExchangeCode(String exchangeCode) {
		PreferenceUtil preference = PluginUtils.getPreference();
    	// The flag is checked first, so after a redemption even a valid code is refused without
    	// validation. The flag is saved before onExchanged runs.
    	if(!preference.getBoolean(KEY_EXCHANGED, false) && isValidExchangeCode(exchangeCode)) {
    		preference.saveBoolean(KEY_EXCHANGED, true);
    		onExchanged();
    	} else {
    		PluginUtils.showToast("无效兑换码！");
    	}
	}
	
    private boolean isValidExchangeCode(String exchangeCode) {
    	// The format is two lowercase letters followed by four digits, as the following checks
    	// require.
    	if(exchangeCode.length() != 6) {
    		return false;
    	}
    	
    	if(exchangeCode.charAt(0) < 'a' || exchangeCode.charAt(0) > 'z' ||
    	   exchangeCode.charAt(1) < 'a' || exchangeCode.charAt(1) > 'z') {
    		return false;
    	}
    	
    	if(exchangeCode.charAt(2) < '0' || exchangeCode.charAt(2) > '9' ||
	   	   exchangeCode.charAt(3) < '0' || exchangeCode.charAt(3) > '9' ||
	   	   exchangeCode.charAt(4) < '0' || exchangeCode.charAt(4) > '9' ||
	   	   exchangeCode.charAt(5) < '0' || exchangeCode.charAt(5) > '9') {
    		return false;
    	}
    	
    	// The four digits read as one number, so "1234" gives 1234.
    	int target = (exchangeCode.charAt(2)-'0') * 1000 + (exchangeCode.charAt(3)-'0')*100 + (exchangeCode.charAt(4)-'0')*10 + (exchangeCode.charAt(5)-'0');
    	// Only 1 to 3000 is accepted, so "0000" fails here.
    	if(target <= 0 || target > 3000) {
    		return false;
    	}
    	
    	// The first letter encodes the hundreds: for 1234, 100 - 12 = 88 and 88 % 26 = 10, so the
    	// first character must be 'k'.
    	if((100-target/100)%26 != exchangeCode.charAt(0)-'a') {
    		return false;
    	}
    	
    	// The second letter encodes the last two digits: 34 % 26 = 8 gives 'i', so "ki1234" passes
    	// every check.
    	if(target%100%26 != exchangeCode.charAt(1)-'a') {
    		return false;
    	}
    	
		return true;
	}

	@Override
	public void onLogout() {
		
	}

	@Override
	public void onUsbDeviceConnected(String deviceName) {

	}


	/**
	 * Implemented in native code and called once a code is accepted.
	 */
	public native static void onExchanged();
}
