package com.norvabex.sspsdk.internal;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;

/** 接收器注册器。 */
public final class ReceiverRegistrar {

    public final Context context;

    public SystemChangeReceiver receiver;

    public boolean registered = false;

    public VolumeChangeListener volumeListener;        // null when no volume listener

    public NetworkChangeListener connectivityListener;  // null when no connectivity listener


    // 音频管理器
    public static AudioManager audioManager;

    /**
     * Keeps the application context so registration does not hold an activity. audioManager is
     * static and is overwritten by each new instance.
     */
    public ReceiverRegistrar(Context context) {
        this.context = context.getApplicationContext();

        ReceiverRegistrar.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** 启动注册器。 */
    public final void register() {
        // Registers at most once. registered becomes true even if registerReceiver throws, so a
        // failure is not retried.
        if (registered) return;

        // 注册广播接收器。
        receiver = new SystemChangeReceiver(this);

        // Listeners must be set before register(), because actions are added only for listeners
        // present now.
        IntentFilter intentFilter = new IntentFilter();
        // 按需注册声音改变、网络变化
        if (null != volumeListener) {
            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        }
        if (null != connectivityListener) {
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }

        try {
            // The export flag overload exists from API 33. Older releases use the two-argument
            // form.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, intentFilter);
            }
        } catch (Exception e) {
            //ignore
        }

        registered = true;
    }
}
