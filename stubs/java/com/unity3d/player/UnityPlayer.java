/* Stand-in for the Unity engine's Android player (com.unity3d.player), which only a Unity build brings. */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    /**
     * Logs "object.method(message)" under the tag "Unity", where the engine would call that
     * method on the scene's GameObject.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
