package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's player (the engine is served by no registry): only the
 * activity that Unity runs in.
 */
public class UnityPlayer {

    public static Activity currentActivity;
}
