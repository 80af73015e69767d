/*
 * Connects the game's pay plugin to the Play Billing library for one-time in-app products. On
 * activity creation it builds a billing client with this object as the purchase listener. Once the
 * connection reports OK, it queries details for the fixed product ID list and caches them. pay
 * looks up the cached details for the requested product and launches checkout, and the outcome
 * arrives later in onPurchasesUpdated. That callback reports to the listener stored by the last
 * pay call and consumes each successful purchase. Any pay call made before the query has returned
 * fails at once.
 */
package com.lormenia.gp;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lormenia.common.AbstractPayPlugin;
import com.lormenia.common.IPayPlugin;
import com.lormenia.utils.PluginUtils;

import java.util.ArrayList;
import java.util.List;

public class PayGP extends AbstractPayPlugin implements PurchasesUpdatedListener{
    private static final String TAG = "PayGP";
    private static final String base64EncodedPublicKey =
        "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    
    /**
     * Built in onActivityCreate, so every later billing call needs that method to have run first.
     */
    private BillingClient billingClient;//定义操作对象
    /**
     * Product ID of the most recent pay call; it is the product reported on cancel or error, since
     * those callbacks carry no purchase.
     */
    private String currentProduct;
    /**
     * Null until the first successful SKU query, and replaced by each later successful response.
     */
    private List<SkuDetails> skuDetailsList;
    /**
     * Queried as INAPP items; a product can be paid for only if the store returns details for its
     * ID from this list.
     */
    private static final String[] inAppSKUS = {"google_speed_car_coins_charge_0.99_60000",//谷歌后台配置的商品Sku
    		"google_speed_car_coins_charge_3.99_300000",
    		"google_speed_car_coins_charge_9.99_1000000",
    		"google_speed_car_n_charge_0.99_30",
    		"google_speed_car_n_charge_1.99_75",
    		"google_speed_car_n_charge_3.99_200",
    		"google_speed_car_gift_charge_1.99_01",
    		"google_speed_car_gift_charge_3.99_02", 
    		"google_speed_car_gift_charge_7.99_03", 
    		"google_speed_car_gift_charge_14.99_04"};//商品id(同google商店的商品id保持一致)
    
	@Override
	public void onActivityCreate(Activity activity) {
		super.onActivityCreate(activity);
		
		//初始化
		billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				// On any other response code the product list stays unloaded, and pay reports
				// failure for every product.
				if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
					//连接启动 初始化商品
					Log.i(TAG, "onBillingSetupFinished  ==== ");
					querySku();
				}
			}

			@Override
			public void onBillingServiceDisconnected() {
				Log.i(TAG, "onBillingServiceDisconnected  ==== ");
			}
		});
	}
	
	private void querySku(){
		List<String> skuList = new ArrayList<>();
		// Copied into a list because setSkusList takes a List rather than an array.
		for (String inAppsku : inAppSKUS) {
			skuList.add(inAppsku);
		}
		SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
		params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);//设置要查询的商品id和商品类型 INAPP应用内商品 SUBS订阅商品
		billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {//商品详情响应监听，成功后在listener中做后续操作
			@Override
			public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {//根据响应码确认是否获取商品成功
				Log.i(TAG, "onSkuDetailsResponse  ==== " + billingResult.getResponseCode());
				// A failed response or a null list leaves any earlier cached list in place.
				if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList == null) {
					return;
				}
				// Qualified with PayGP.this because the callback parameter of the same name
				// shadows the field.
				PayGP.this.skuDetailsList = skuDetailsList;
				Log.i(TAG, "onSkuDetailsResponse  ==== " + skuDetailsList.size());
			}
		});
	}
	
    @Override
    public void onActivityDestroy() {
    	super.onActivityDestroy();
    }
	
	/**
	 * Exact, case-sensitive linear search; returns null both when the list is not loaded yet and
	 * when the ID is absent from it.
	 */
	private SkuDetails getSkuDetials(String productID){
		if(skuDetailsList == null){
			Log.i(TAG, "getSkuDetials  ==skuDetailsList is null== ");
			return null;
		}
		for(SkuDetails skuDetails : skuDetailsList){
			if(skuDetails.getSku().equals(productID)){
				return skuDetails;
			}
		}
		Log.i(TAG, "getSkuDetials  == not found == " + productID);
		return null;
	}
	
    @Override
    public void pay(String productID, String orderID, String money, String uid, IPayPlugin.IPayListener listener) {
    	// Kept in fields because the result arrives later through onPurchasesUpdated; a later pay
    	// call replaces both values.
    	payListener = listener;
    	currentProduct = productID;
    	SkuDetails skuDetails = getSkuDetials(currentProduct);
    	if (skuDetails != null) {
    		//发起支付流程 必须使用主线程发起
		    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
		    // The launch code is only logged; whether the user actually paid is reported later in
		    // onPurchasesUpdated.
		    int requestResultCode = billingClient.launchBillingFlow(mActivity, billingFlowParams).getResponseCode();//启动结账流程
		    Log.i(TAG, "launchBillingFlow  ==== " + requestResultCode);
    	}else{
    		// An unknown or not-yet-loaded product fails synchronously with result code 0.
    		payListener.onResult(false, currentProduct, 0);
    	}
    }
	@Override
	public boolean onApplicationExit() {
		Log.i(TAG, "onApplicationExit  ==== ");
		PluginUtils.exit();
		return false;
	}
	
	@Override 
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
		int responseCode = billingResult.getResponseCode();
	    // OK with a null purchase list falls through to the last branch and reports failure with
	    // code OK.
	    if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {//购买成功
            for (Purchase purchase : purchases) {
            	handlePurchase(purchase);//消耗购买的商品
            }
	    } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {//购买取消
	    	payListener.onResult(false, currentProduct, responseCode);
	    } else {
	    	//支付出错
	    	payListener.onResult(false, currentProduct, responseCode);
	    }
	}
	/**
	 * Reports success for the purchase's first SKU, then consumes its token so the same product
	 * can be bought again.
	 */
	void handlePurchase(Purchase purchase) {
		//通知客户端成功
		payListener.onResult(true, purchase.getSkus().get(0), BillingClient.BillingResponseCode.OK);

	    ConsumeParams consumeParams =
	        ConsumeParams.newBuilder()
	            .setPurchaseToken(purchase.getPurchaseToken())
	            .build();

	    ConsumeResponseListener listener = new ConsumeResponseListener() {
	        @Override
	        public void onConsumeResponse(BillingResult billingResult, String outToken) {
				billingResult.getResponseCode();
	        }
	    };

	    billingClient.consumeAsync(consumeParams, listener);
	}

	@Override
	public boolean getSettingSDKExit() {
		return false;
	}

	@Override
	public String getPayChannelID() {
		return "gp";
	}

	@Override
	public int getPluginID() {
		return 131072;
	}
	
	@Override
	public int getSupportedOperators() {
		return 0;
	}

	@Override
	public String getUMengChannelIDCompoundPrefix() {
		return "gp";
	}

	@Override
	protected String getUMengChannelPrefix() {
		return "gp";
	}
	 
	

}
