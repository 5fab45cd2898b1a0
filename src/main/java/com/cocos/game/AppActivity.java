/*
 * Starts the game's native services in a fixed order once the engine's activity exists, and
 * releases the ads when it goes away. The bridge gets this activity first. Next the SDK is
 * initialised with the client's id and token, then the SDK manager and the ad manager. Only after
 * all of them is the bridge told, so script code that waits for that signal finds each one set up.
 */
package com.cocos.game;

import android.os.Bundle;

import com.cocos.lib.CocosActivity;
import com.plugin.DirichletAdMgr;
import com.plugin.NativeBridge;
import com.plugin.TapTapSdkMgr;
import com.taptap.sdk.initializer.TapSdkInitializer;
import com.taptap.sdk.initializer.api.option.TapTapSdkOptions;

/**
 * The game's activity, started by FirstActivity once the privacy terms are agreed. The engine's
 * activity runs the game; this starts the native side: the script bridge's activity, the SDK, the
 * SDK manager and the ads, then tells the bridge that they are ready.
 */
public class AppActivity extends CocosActivity {
    /** The game's client on the TapTap developer centre. */
    private static final String CLIENT_ID = "game_client_id";
    private static final String CLIENT_TOKEN = "game_client_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeBridge.mMainActivity = this;
        TapSdkInitializer.init(this, new TapTapSdkOptions(CLIENT_ID, CLIENT_TOKEN));
        TapTapSdkMgr.GetInstance().init(this);
        DirichletAdMgr.getInstance().init(this);
        NativeBridge.onThirdSdkInitialized();
    }

    @Override
    protected void onDestroy() {
        // Ads are released before the engine's own teardown in super.onDestroy runs.
        DirichletAdMgr.getInstance().release(this);
        super.onDestroy();
    }
}
