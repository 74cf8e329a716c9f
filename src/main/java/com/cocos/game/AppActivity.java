package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import app.sdk.entry.SdkEntry;
import app.sdk.tracking.TapDbInit;

import com.cocos.service.SDKWrapper;

/**
 * The game activity: the engine runs the game's script in it, and the script reaches the SDKs
 * through the bridge listeners registered here.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handed to the wrapper first, because ActivityHolder finds the game activity there.
        SDKWrapper.shared().init(this);
        SdkEntry.init();
        TapDbInit.register();
    }
}
