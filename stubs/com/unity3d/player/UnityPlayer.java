// Stand-in for the Unity engine's UnityPlayer (Unity is the host, not rebuilt here): only the
// activity that the plug-ins read.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;
}
