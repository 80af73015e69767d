/* Stand-in for the Unity engine's Android player (com.unity3d.player), which only a Unity build brings. */
package com.unity3d.player;

import android.app.Activity;

/**
 * A plain Activity where the engine's would host the game's view.
 */
public class UnityPlayerActivity extends Activity {
}
