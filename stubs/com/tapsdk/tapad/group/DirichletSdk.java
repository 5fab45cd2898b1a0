/*
 * Stand-in for the ad SDK's entry (the ad service can't be had here): init keeps the media's
 * config and reports success; the media's global settings are kept for the ads it plays
 * (personal_ads_type "1" personal ads on, "0" off).
 */
package com.tapsdk.tapad.group;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DirichletSdk {
    static final String TAG = "DirichletSdk";
    static final Map<String, String> settings = new ConcurrentHashMap<>();

    public interface InitListener {
        void onInitSuccess();

        void onInitFail(int code, String message);
    }

    public static void init(Context context, DirichletAdConfig config, InitListener listener) {
        Log.i(TAG, "init: media " + config.mediaId + " " + config.mediaName + ", debug " + config.debug);
        new Handler(Looper.getMainLooper()).post(listener::onInitSuccess);
    }

    public static String getVersionName() {
        // A fixed string here; the ad SDK gives its own version name.
        return "stand-in";
    }

    public static void putMediaGlobalSettings(String key, String value) {
        settings.put(key, value);
    }
}
