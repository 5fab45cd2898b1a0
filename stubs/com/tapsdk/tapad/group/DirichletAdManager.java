/* Stand-in for the ad SDK's manager (the ad service can't be had here): it makes an activity's ad loader. */
package com.tapsdk.tapad.group;

import android.app.Activity;

public class DirichletAdManager {
    private static final DirichletAdManager instance = new DirichletAdManager();

    public static DirichletAdManager get() {
        return instance;
    }

    public DirichletAdNative createAdNative(Activity activity) {
        return new DirichletAdNative();
    }
}
