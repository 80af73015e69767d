/*
 * Each step makes its call, and print then drains the main looper, so the toasts and dialogs
 * PluginUtils posts have run before the line and the latest toast are printed. The toast list is
 * then reset, so each step shows only its own toast. The shadow turns the game's native callbacks
 * into prints, which appear between the steps.
 */
package com.lormenia.support.cocos;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the Cocos game's part: starts the activity and makes the calls a Cocos game makes, with
 * ShadowPayListener4Cocos2D as the game's native side. Prints each answer and toast, and the
 * Android log. Run with: mvn -q test -Dtest=CocosHostExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPayListener4Cocos2D.class)
public class CocosHostExample {

    private static void print(String line) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("--- " + line);
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("    toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }

    /**
     * Drains the looper so the dialog posted by inputDialog exists, types into the EditText it
     * holds as its view, and clicks OK, which hands the text to the listener's onExchangeCode.
     */
    private static void typeIntoDialogAndPressOk(String code) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void run() {
        // Routes Android log lines, such as the UMeng analytics calls, to standard output.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(OMMainActivityCocos.class).setup();
        OMMainActivityCocos game = (OMMainActivityCocos) OMMainActivityCocos.getInstance();

        print("getAppName() = " + OMMainActivityCocos.getAppName());
        print("getVersionName() = " + OMMainActivityCocos.getVersionName());
        print("getMainChannelId() = " + game.getMainChannelId());
        print("getPayWay() = " + game.getPayWay());
        game.callBillingMM("google_speed_car_n_charge_0.99_30");
        print("callBillingMM(google_speed_car_n_charge_0.99_30)");
        game.inputDialog(InputType.TYPE_CLASS_TEXT);
        typeIntoDialogAndPressOk("va0100");
        print("inputDialog, typed va0100, OK");
        // Repeats the same code; the test expects this second use to be refused with a toast.
        game.inputDialog(InputType.TYPE_CLASS_TEXT);
        typeIntoDialogAndPressOk("va0100");
        print("inputDialog, typed va0100 again, OK");
        OMMainActivityCocos.UMengGamePay(0.99, "coins", 1);
        OMMainActivityCocos.onEvent("level", "1");
        print("UMengGamePay, onEvent");
        print("checkAppInstalled(" + game.getPackageName() + ") = " + game.checkAppInstalled(game.getPackageName()));
        game.showToast("hello");
        print("showToast(hello)");
        // exit runs first in the concatenation, so the isFinishing value shown comes after it.
        print("exit() = " + game.exit() + ", finishing = " + game.isFinishing());
    }
}
