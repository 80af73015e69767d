/*
 * Drives the Unity activity and PayManager under Robolectric and reads what reached Unity from the
 * log tag "Unity", while the billing stub answers every launched purchase as cancelled. Each test
 * sets up a fresh activity first. Billing messages carry "product#code" and ad messages
 * "kind#page".
 */
package com.lormenia.support.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lormenia.common.PayManager;
import com.lormenia.gp.PayGP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OMMainActivityUnity3DTest {

    private static final String SKU = "google_speed_car_coins_charge_0.99_60000";

    private ActivityController<OMMainActivityUnity3D> controller;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(OMMainActivityUnity3D.class).setup();
    }

    /** What reached Unity since the start, as "object.method(message)". */
    private static List<String> sentToUnity() {
        // Idles first so posted callbacks have sent their messages. The log holds everything since
        // setup, so tests check with contains or indexOf rather than comparing the whole list.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startLoadsAdsAndJoinsBilling() {
        assertTrue(OMMainActivityUnity3D.hasVideo());
        assertTrue(OMMainActivityUnity3D.hasInterstitial(OMMainActivityUnity3D.PAGE_HOME));
        PayManager.pay("id", "order", "0.99", "uid");
        // A product the plugin does not know fails with code 0 after the '#'.
        assertTrue(sentToUnity().contains("UDKStub.OnBillingFailed(id#0)"));
    }

    @Test
    public void buyKnownSkuUnpaidFailsAndPaidSucceeds() throws Exception {
        PayManager.pay(SKU, "order", "0.99", "uid");
        // A known SKU fails with 1, the USER_CANCELED code of the billing stub.
        assertTrue(sentToUnity().contains("UDKStub.OnBillingFailed(" + SKU + "#1)"));

        // Paid: the test alone plays Google Play reporting a purchase to the running plugin.
        Field plugin = PayManager.class.getDeclaredField("plugin");
        // plugin is private and static in PayManager and has no getter, so it is read by
        // reflection, with get(null) because the field is static; renaming the field breaks this
        // test.
        plugin.setAccessible(true);
        // The expected success code, 0, is this OK response code.
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        ((PayGP) plugin.get(null)).onPurchasesUpdated(ok, Collections.singletonList(new Purchase(SKU, "token")));
        assertTrue(sentToUnity().contains("UDKStub.OnBillingSuccess(" + SKU + "#0)"));
    }

    @Test
    public void showVideoSendsRewardEvents() {
        OMMainActivityUnity3D.showVideo();
        List<String> sent = sentToUnity();
        int show = sent.indexOf("UDKStub.OnVideoShow(video#)");
        assertTrue(show >= 0);
        // Rewarded and closed follow the show directly, with nothing sent to Unity between them;
        // video messages carry an empty page after '#'.
        assertEquals("UDKStub.OnVideoRewarded(video#)", sent.get(show + 1));
        assertEquals("UDKStub.OnVideoClosed(video#)", sent.get(show + 2));
    }

    @Test
    public void showInterstitialSendsEventsWithItsPage() {
        OMMainActivityUnity3D.showInterstitial(OMMainActivityUnity3D.PAGE_HOME, 0);
        List<String> sent = sentToUnity();
        assertTrue(sent.contains("UDKStub.OnVideoShow(interstitial#home)"));
        assertTrue(sent.contains("UDKStub.OnVideoClosed(interstitial#home)"));
        // The page-less call reuses the page of the last show.
        OMMainActivityUnity3D.showInterstitial();
        // Two shows for home: the explicit one and the page-less call.
        assertEquals(2, Collections.frequency(sentToUnity(), "UDKStub.OnVideoShow(interstitial#home)"));
    }

    @Test
    public void showExitFinishesTheActivity() {
        OMMainActivityUnity3D.showExit();
        // showExit takes no activity, yet it finishes the one set up here.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void listenerForwardsExchangeCodeAndReview() {
        PayListener4Unity3D listener = new PayListener4Unity3D();
        listener.onExchangeCode("ab1234");
        listener.onInAppReviewComplete(true);
        List<String> sent = sentToUnity();
        // The exchange code goes to the object ViewPrimary(Clone), not UDKStub, while the review
        // result goes to UDKStub.
        assertTrue(sent.contains("ViewPrimary(Clone).onExchangeCode(ab1234)"));
        assertTrue(sent.contains("UDKStub.OnInAppReviewComplete(true)"));
    }

    @Test
    public void lifecycleAndResultsReachThePlugin() {
        OMMainActivityUnity3D activity = controller.get();
        activity.onBackPressed();
        // Back does not finish the activity.
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(1, new String[] {"p"}, new int[] {0});
        // Each permission is logged with its result as "name = result".
        assertTrue(ShadowLog.getLogsForTag("OMMainActivityUnity3D").stream()
                .anyMatch(item -> item.msg.equals("onRequestPermissionsResult:p = 0")));
        activity.onActivityResult(1, 0, null);
        // Runs pause twice around a resume before stop and destroy.
        controller.pause().resume().pause().stop().destroy();
        assertTrue(activity.isDestroyed());
        // Destroy releases the ads.
        assertFalse(OMMainActivityUnity3D.hasVideo());
        assertFalse(OMMainActivityUnity3D.hasInterstitial(OMMainActivityUnity3D.PAGE_HOME));
    }
}
