/*
 * Holds one plugin and one engine listener in static fields, both set by onActivityCreate. It
 * always builds a new PayGP, and picks the Unity listener when the activity is an
 * OMMainActivityUnity3D and the Cocos listener for any other activity. Every other method forwards
 * to that plugin, so onActivityCreate has to run first; before it, plugin is null and each forward
 * throws a NullPointerException. pay adds the stored listener, so purchase results go to the
 * listener chosen at creation.
 */
package com.lormenia.common;

import android.app.Activity;
import android.content.Intent;

import com.lormenia.gp.PayGP;
import com.lormenia.support.SupportInterface;
import com.lormenia.support.cocos.PayListener4Cocos2D;
import com.lormenia.support.unity.OMMainActivityUnity3D;
import com.lormenia.support.unity.PayListener4Unity3D;
import com.lormenia.utils.PluginUtils;

/**
 * Joins the running activity to the Google Play plugin and to the listener of its engine, and
 * forwards the engine's calls to the plugin.
 */
public class PayManager {

    private static IPayPlugin plugin;
    private static SupportInterface listener;

    public static void onActivityCreate(Activity activity) {
        plugin = new PayGP();
        if (activity instanceof OMMainActivityUnity3D) {
            listener = new PayListener4Unity3D();
        } else {
            listener = new PayListener4Cocos2D();
        }
        // PluginUtils gets the activity and listener before the plugin's own onActivityCreate
        // runs.
        PluginUtils.init(activity, listener);
        plugin.onActivityCreate(activity);
    }

    public static void onActivityPause() {
        plugin.onActivityPause();
    }

    public static void onActivityResume() {
        plugin.onActivityResume();
    }

    public static void onActivityDestroy() {
        plugin.onActivityDestroy();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        plugin.onActivityResult(requestCode, resultCode, data);
    }

    public static void pay(String productID, String orderID, String money, String uid) {
        plugin.pay(productID, orderID, money, uid, listener);
    }

    public static boolean onApplicationExit() {
        return plugin.onApplicationExit();
    }

    public static boolean getSettingMoreGames() {
        return plugin.getSettingMoreGames();
    }

    public static void showMoreGames() {
        plugin.showMoreGames();
    }

    public static int getActivePluginID() {
        return plugin.getPluginID();
    }

    public static String getUMengChannelID() {
        return plugin.getUMengChannelIDCompoundPrefix();
    }
}
