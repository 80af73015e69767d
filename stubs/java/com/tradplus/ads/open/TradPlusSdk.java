/* Stand-in for the TradPlus ads SDK, which no registry here serves: only the members this project calls. */
package com.tradplus.ads.open;

import android.content.Context;
import android.util.Log;

public class TradPlusSdk {

    public static void initSdk(Context context, String appId) {
        Log.i("TradPlusSdk", "initSdk " + appId);
    }
}
