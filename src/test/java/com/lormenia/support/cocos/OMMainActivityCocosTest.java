/*
 * Checks the Cocos activity against the billing and UMeng stubs and the shadow that counts the
 * game's onExchanged calls. Each test builds a fresh activity, and @Before zeroes that static
 * counter, which would otherwise carry over between tests. Calls that post work to the main looper
 * are followed by idling it, through lastToast or exchange, before anything is asserted.
 */
package com.lormenia.support.cocos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

import com.lormenia.utils.PluginUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPayListener4Cocos2D.class)
public class OMMainActivityCocosTest {

    /**
     * The toast shown for every refused exchange code.
     */
    private static final String INVALID = "无效兑换码！";

    private ActivityController<OMMainActivityCocos> controller;
    private OMMainActivityCocos game;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(OMMainActivityCocos.class).setup();
        game = (OMMainActivityCocos) OMMainActivityCocos.getInstance();
        ShadowPayListener4Cocos2D.exchanged = 0;
    }

    private static String lastToast() {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types the code into the dialog that inputDialog shows and presses OK. */
    private void exchange(String code) {
        game.inputDialog(InputType.TYPE_CLASS_TEXT);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second idle lets work posted by the OK click, such as the refusal toast, run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startAnswersAppInfo() {
        assertEquals("Lormenia SDK", OMMainActivityCocos.getAppName());
        assertEquals("1.0", OMMainActivityCocos.getVersionName());
        assertEquals("gp", game.getMainChannelId());
        assertEquals(131072, game.getPayWay());
    }

    @Test
    public void failedPurchaseShowsItsCode() {
        game.callBillingMM("unknown");
        // An unknown product fails with code 0, while the known SKU fails with 1, the
        // USER_CANCELED code the billing stub gives every launched flow.
        assertEquals("付费失败, 错误码:0", lastToast());
        game.callBillingMM("google_speed_car_n_charge_0.99_30");
        assertEquals("付费失败, 错误码:1", lastToast());
    }

    @Test
    public void validCodeIsExchangedOnce() {
        exchange("va0100");
        assertEquals(1, ShadowPayListener4Cocos2D.exchanged);
        // The exchange is recorded under KEY_EXCHANGED in the app's preferences, and a valid code
        // shows no toast.
        assertTrue(PluginUtils.getPreference().getBoolean("KEY_EXCHANGED", false));
        assertEquals(null, lastToast());
        exchange("va0100");
        assertEquals(1, ShadowPayListener4Cocos2D.exchanged);
        // The second use of the same code is refused, and the game is not called again.
        assertEquals(INVALID, lastToast());
    }

    @Test
    public void invalidCodesAreRefused() {
        PayListener4Cocos2D listener = new PayListener4Cocos2D();
        // Length, letters, digits, range 1..3000, then each check letter of the valid "va0100".
        String[] codes = {"", "va010", "va01000", "1a0100", "v10100", "vaa100", "va010a", "wa0000",
                "sb3001", "wa0100", "vb0100"};
        for (String code : codes) {
            // Resetting first makes lastToast reflect this code alone; the code is passed as the
            // assertion message, so a failure names it.
            ShadowToast.reset();
            listener.onExchangeCode(code);
            assertEquals(code, INVALID, lastToast());
        }
        // Refused codes never reach the game's onExchanged.
        assertEquals(0, ShadowPayListener4Cocos2D.exchanged);
    }

    @Test
    public void lifecycleAnalyticsAndMoreGamesReachTheirParts() {
        OMMainActivityCocos.UMengGamePay(0.99, "coins", 1);
        OMMainActivityCocos.onEvent("level", "1");
        assertFalse(game.needShowMoreGames());
        game.showMoreGames();
        controller.pause().stop().destroy();
        // Destroy clears the static instance.
        assertNull(OMMainActivityCocos.getInstance());
        List<String> umeng = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMeng")) {
            umeng.add(item.msg);
        }
        // UMengGamePay(0.99, "coins", 1) reaches UMeng.pay as money 0.99, number 0, price 0.0 and
        // source 1. Resume and pause log their own calls, and updateOnlineConfig with the channel
        // comes only after the pause, during stop or destroy.
        assertEquals(Arrays.asList("onActivityResume gp", "pay 0.99 coins 0 0.0 1", "onEvent level 1",
                "onActivityPause", "updateOnlineConfig gp"), umeng);
    }

    @Test
    public void exitFinishesTheActivity() {
        // exit answers false and still finishes the activity.
        assertFalse(game.exit());
        assertTrue(game.isFinishing());
    }

    @Test
    public void checksInstalledAppsAndShowsToasts() {
        assertTrue(game.checkAppInstalled(game.getPackageName()));
        // The test app's own package counts as installed, and a made-up name does not.
        assertFalse(game.checkAppInstalled("com.example.absent"));
        game.showToast("hello");
        assertEquals("hello", lastToast());
    }
}
