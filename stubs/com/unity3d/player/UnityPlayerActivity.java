// Stand-in for the Unity engine's player activity (Unity is the host, not rebuilt here): it only
// makes itself the current activity, as the real player does before the game's scripts run.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unity's own activity also creates the player view and makes it the content; this one
        // shows nothing.
        UnityPlayer.currentActivity = this;
        Log.i("Unity", "Unity player started");
    }
}
