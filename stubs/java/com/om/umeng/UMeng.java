/* Stand-in for the UMeng analytics wrapper (com.om.umeng), which no registry here serves. */
package com.om.umeng;

import android.content.Context;
import android.util.Log;

/**
 * Logs each call under the tag "UMeng", where the real one reports it to UMeng.
 */
public class UMeng {

    private static final String TAG = "UMeng";

    public static void onActivityPause(Context context) {
        Log.i(TAG, "onActivityPause");
    }

    public static void onActivityResume(Context context, String channelID) {
        Log.i(TAG, "onActivityResume " + channelID);
    }

    public static void updateOnlineConfig(String channelID) {
        Log.i(TAG, "updateOnlineConfig " + channelID);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        Log.i(TAG, "pay " + money + " " + item + " " + number + " " + price + " " + source);
    }

    public static void onEvent(String eventID, String event) {
        Log.i(TAG, "onEvent " + eventID + " " + event);
    }
}
