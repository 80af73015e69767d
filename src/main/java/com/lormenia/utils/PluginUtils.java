/*
 * Works through the activity and listener that init stores in static fields. Toasts and the
 * exchange-code dialog are posted to the main looper, so they can be called from any thread, while
 * the app queries run on the caller's thread. Every method reads sActivity, so init must come
 * first, and a later init replaces both values for all callers.
 */
package com.lormenia.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import com.lormenia.support.SupportInterface;

/**
 * Helpers over the running activity, which PayManager hands in with the engine's listener.
 */
public class PluginUtils {

    private static Activity sActivity;
    private static SupportInterface sListener;

    public static void init(Activity activity, SupportInterface listener) {
        sActivity = activity;
        sListener = listener;
    }

    public static Handler getHandler() {
        // Builds a new Handler on the main looper on each call, so work posted through it runs on
        // the UI thread.
        return new Handler(Looper.getMainLooper());
    }

    public static void showToast(final String text) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // sActivity is read when the runnable runs, not when it was posted.
                Toast.makeText(sActivity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks for an exchange code in a text field of the given input type; OK hands it to the
     * listener.
     */
    public static void inputDialog(final int type) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                final EditText input = new EditText(sActivity);
                input.setInputType(type);
                // Only a positive button is set, so the typed text reaches the listener only
                // through OK, unchecked and possibly empty.
                new AlertDialog.Builder(sActivity)
                        .setView(input)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sListener.onExchangeCode(input.getText().toString());
                            }
                        })
                        .show();
            }
        });
    }

    public static void exit() {
        sActivity.finish();
    }

    public static PreferenceUtil getPreference() {
        return new PreferenceUtil(sActivity);
    }

    public static String getAppName() {
        return sActivity.getPackageManager().getApplicationLabel(sActivity.getApplicationInfo()).toString();
    }

    public static String getVersionName() {
        try {
            return sActivity.getPackageManager().getPackageInfo(sActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns null when the package manager does not know this app's own package.
            return null;
        }
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            sActivity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Any package the package manager does not find counts as not installed.
            return false;
        }
    }
}
