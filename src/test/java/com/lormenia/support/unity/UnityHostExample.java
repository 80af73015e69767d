package com.lormenia.support.unity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lormenia.common.PayManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Unity engine's part: starts the activity and makes the calls a Unity game makes. The
 * Android log goes to standard output, where each "Unity: UDKStub.Method(message)" line is a
 * message the game would get. Run with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    private static void step(String call) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("--- " + call);
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        step("start OMMainActivityUnity3D");
        OMMainActivityUnity3D activity = Robolectric.buildActivity(OMMainActivityUnity3D.class).setup().get();

        step("hasVideo() = " + OMMainActivityUnity3D.hasVideo() + ", showVideo()");
        OMMainActivityUnity3D.showVideo();
        step("hasInterstitial(\"home\") = " + OMMainActivityUnity3D.hasInterstitial("home")
                + ", showInterstitial(\"home\", 0)");
        OMMainActivityUnity3D.showInterstitial("home", 0);
        step("PayManager.pay of a known SKU");
        PayManager.pay("google_speed_car_coins_charge_0.99_60000", "order1", "0.99", "uid");
        step("PayManager.pay of an unknown product");
        PayManager.pay("unknown_product", "order2", "0.99", "uid");
        step("showExit()");
        OMMainActivityUnity3D.showExit();
        step("finishing = " + activity.isFinishing());
    }
}
