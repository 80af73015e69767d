package com.lormenia.support.cocos;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays the Cocos game's native side: called in place of PayListener4Cocos2D's native methods.
 */
@Implements(PayListener4Cocos2D.class)
public class ShadowPayListener4Cocos2D {

    static int exchanged;

    @Implementation
    protected static void onExchanged() {
        exchanged++;
        System.out.println("game: onExchanged");
    }

    @Implementation
    protected static void payResult(String productID, int resultCode, String message) {
        System.out.println("game: payResult " + productID + " " + resultCode + " " + message);
    }
}
