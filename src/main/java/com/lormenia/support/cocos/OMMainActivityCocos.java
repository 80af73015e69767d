/*
 * Hosts the game as a plain Activity that forwards its lifecycle to PayManager and UMeng
 * statistics. It also exposes methods the game calls to pay, log events and use platform helpers.
 * onCreate stores the activity as the static instance returned by getInstance, and lets PayManager
 * set up before any pay call. The callBilling variants all go to PayManager.pay, differing only in
 * which arguments they fill and in converting numbers and flags to strings.
 */
package com.lormenia.support.cocos;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.om.umeng.UMeng;
import com.lormenia.common.PayManager;
import com.lormenia.utils.PluginUtils;

public class OMMainActivityCocos extends Activity {
	/**
	 * Running activity returned by getInstance; null before onCreate and after this activity is
	 * destroyed.
	 */
	private static Context sContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		sContext = this;
		
		PayManager.onActivityCreate(this);
	}
	
    @Override
    protected void onPause() {
		super.onPause();
    	PayManager.onActivityPause();
		UMeng.onActivityPause(this);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		PayManager.onActivityResume();
		UMeng.onActivityResume(this, PayManager.getUMengChannelID());
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only if it still refers to this activity, so a newer instance created before
		// this one is destroyed keeps its reference.
		if (sContext == this) {
			sContext = null;
		}
		UMeng.updateOnlineConfig(PayManager.getUMengChannelID());
		
		//销毁后稍等片刻再返回
		PayManager.onActivityDestroy();
		try {
			// Blocks the main thread for 450 ms; an interrupt only prints the stack trace and ends
			// the wait early.
			Thread.sleep(450);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public static String getAppName() {
		return PluginUtils.getAppName();
	}
	
	public static String getVersionName() {
		return PluginUtils.getVersionName();
	}
	
	public static void UMengGameLevel(int level, String mapType){
	}
	
	public String getMainChannelId() {
		return PayManager.getUMengChannelID();
	}
	
	
    public static Object getInstance() {
        return sContext;
    }
	public int getPayWay() {
		return PayManager.getActivePluginID();
	}
	
	public void callBillingFREE() {
		// All arguments are null; what a null product means is left to PayManager.
		PayManager.pay(null, null, null, null);
	}
	
	public void callBillingMM(String pid) {
		PayManager.pay(pid, null, null, null);
	}
	
	public void callBillingCU(String pid) {
		PayManager.pay(pid, null, null, null);
	}
	
	public void callBillingCT(String pid){
		PayManager.pay(pid, null, null, null);
	}
	
	public void callBillingCM(boolean sendValue,String pid) {
		// The flag is passed as the string "true" or "false" in the second argument position.
		PayManager.pay(pid, String.valueOf(sendValue), null, null);
	}
	
	public void callBillingBW(String pid, int pay) {
		// The amount becomes a decimal string, so a pay of 600 is passed as "600".
		PayManager.pay(pid, String.valueOf(pay), null, null);
	}
	
	public void callBillingSKY(String pid, int pay) {
		PayManager.pay(pid, String.valueOf(pay), null, null);
	}
	
	public void callBillingDangle(String pid, String orderid, int pay) {
		// Here the order ID takes the second position and the amount, as a string, moves to the
		// third.
		PayManager.pay(pid, orderid, String.valueOf(pay), null);
	}
	
	public static void UMengGamePay(double pay, String item, int number) {
		UMeng.pay(pay, item, 0, 0.0, number);
	}
	
	public static void onEvent(String eventID, String event) {
		UMeng.onEvent(eventID, event);
	}
	
	public boolean needShowMoreGames() {
		return PayManager.getSettingMoreGames();
	}
	
	public void showMoreGames() {
		PayManager.showMoreGames();
	}
	
	public boolean exit() {
		return PayManager.onApplicationExit();
	}

	public void inputDialog(int type) {
		PluginUtils.inputDialog(type);
	}
	
	public boolean checkAppInstalled(String packageName) {
		return PluginUtils.isAppInstalled(packageName);
	}

	public void showToast(String str) {
		PluginUtils.showToast(str);
	}
}
