package com.norvabex.sspsdk.internal;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.ssp.callback.AdErrorCallback;

import org.json.JSONObject;

public final class AdNativeLoader implements IQYNative {
    public final Context context;

    public AdNativeLoader(Context context) {
        this.context = context;
    }

    /**
     * Reports error 6 and returns true only when the code is empty and a callback exists. With a
     * null callback, loading continues.
     */
    public static boolean checkCallback(String code, AdErrorCallback callback) {
        if (StringUtil.isEmpty(code) && callback != null) {
            callback.onError(6, "code id or load callback is null");
            return true;
        }
        return false;
    }

    @Override
    public final void loadBannerAd(QyAdSlot adSlot, BannerAdListener listener) {
        if (checkCallback(adSlot.getCodeId(), listener)) {
            return;
        }
        adSlot.getCodeId();
        BannerAdCallback callback = new BannerAdCallback(new BannerListenerWrapper(listener), context, adSlot);
        AdRequestParams params = new AdRequestParams();
        params.adType = 2;
        params.enabled = true;
        params.slot = adSlot;
        params.sign = CodecUtil.sign(adSlot.getSignSource());
        params.callback = callback;
        new AdRequest(params).send();
    }

    @Override
    public final void loadFullScreenAd(QyAdSlot adSlot, FullScreenAdListener listener) {
        if (checkCallback(adSlot.getCodeId(), listener)) {
            return;
        }
        adSlot.getCodeId();

        // The enabled path needs an Activity context and throws only after the code check has
        // passed.
        if (SdkState.isEnabled()) {
            FullScreenListenerWrapper listenerWrapper = new FullScreenListenerWrapper(listener);
            if (!(context instanceof Activity)) {
                throw new IllegalArgumentException("For full-screen ads, when calling QyClient.createAdNative to get IQYNative, the context parameter needs to use activity");
            }
            FullScreenAdTask fullScreenTask = new FullScreenAdTask(new FullScreenAdCallback(adSlot, context, listenerWrapper));
            fullScreenTask.slot = adSlot;
            fullScreenTask.adType = 8;

            AdRequestParams params = new AdRequestParams();
            params.adType = 8;
            params.enabled = true;
            params.slot = adSlot;
            params.sign = CodecUtil.sign(adSlot.getSignSource());
            // The request callback and the scheduled runnable share the same fullScreenTask.
            params.callback = new AdCallbackWrapper(fullScreenTask);
            new AdRequest(params).send();

            SchedulerHolder scheduler = SchedulerHolder.getInstance();
            TaskCallbackWrapper taskCallback = new TaskCallbackWrapper(fullScreenTask);
            BackgroundExecutor.instance.submit(new ScheduleRunnable(scheduler, taskCallback));
            return;
        }

        FullScreenListenerWrapper listenerWrapper = new FullScreenListenerWrapper(listener);
        AdRequestParams params = new AdRequestParams();
        params.adType = 8;
        params.enabled = true;
        params.slot = adSlot;
        params.sign = CodecUtil.sign(adSlot.getSignSource());
        params.callback = new FullScreenAdLoader(adSlot, context, listenerWrapper);
        new AdRequest(params).send();
    }

    @Override
    public final void loadNativeAd(final QyAdSlot adSlot, final QYNativeAdListener listener) {
        // The code ID is checked only while the SDK is disabled.
        if (!SdkState.isEnabled()) {
            if (checkCallback(adSlot.getCodeId(), listener)) {
                return;
            }
        }

        Context ctx = context;

        // Only ad types 2 and 3 load here. Others are reported as error 10.
        switch (adSlot.getAdType()) {
            case 2: {
                AdLoader nativeTask = new NativeAdLoader(ctx, adSlot, listener);
                AdRequestParams params = new AdRequestParams();
                params.slot = nativeTask.slot;
                params.sign = CodecUtil.sign(nativeTask.slot.getSignSource());
                params.timeout = 100;
                params.adType = 2;
                params.callback = nativeTask;
                new AdRequest(params).send();
            } break;
            case 3: {
                ExpressAdLoader task = new ExpressAdLoader(ctx, adSlot, listener);
                // The timeout is at least 1380 ms, e.g. a slot value of 500 gives 1380 and 3000
                // stays 3000. The timer is posted before dispatch.
                int timeout = Math.max(task.slot.getTimeOut(), 1380);
                task.handler.postDelayed(task.timeoutTask, timeout);
                new AdRequestDispatcher().dispatch(task.slot, 100, task);
            } break;
            default: {
                listener.onError(10, "ad type is not support.");
                break;
            }
        }
    }

    @Override
    public final void loadRewardVideoAd(QyAdSlot adSlot, RewardVideoAdListener listener) {
        if (checkCallback(adSlot.getCodeId(), listener)) {
            return;
        }

        adSlot.getCodeId();
        // Each reward request resets the shared trace builder under its lock.
        TraceLog traceLog = StringBuilderHolder.instance;
        synchronized (traceLog) {
            traceLog.builder = new StringBuilder();
        }

        boolean isFun = true;
        String str = adSlot.getMediaExtra();
        // funType defaults to 1. A missing or malformed mediaExtra keeps isFun true, giving ad
        // type 4. Any other funType gives 5.
        if (!TextUtils.isEmpty(str)) try {
            isFun = new JSONObject(str).optInt("funType", 1) == 1;
        } catch (Exception e) {
            //ignore
        }

        RewardVideoCallback callback = new RewardVideoCallback(new RewardVideoListenerWrapper(listener), isFun, context, adSlot);
        AdRequestParams params = new AdRequestParams();
        params.slot = adSlot;
        params.sign = CodecUtil.sign(adSlot.getSignSource());
        params.adType = isFun ? 4 : 5;
        // Unlike the other loaders, enabled follows the SDK state instead of being fixed to true.
        params.enabled = SdkState.isEnabled();
        params.callback = callback;
        new AdRequest(params).send();
    }

    @Override
    public final void loadSplashAd(QyAdSlot adSlot, SplashAdListener listener) {
        if (!SdkState.isEnabled()) {
            if (checkCallback(adSlot.getCodeId(), listener)) {
                return;
            }
        }
        adSlot.getCodeId();
        SplashAdLoader task = new SplashAdLoader(context);
        task.listener = listener;
        task.slot = adSlot;
        int v = adSlot.getTimeOut();
        // As for express ads, the splash timeout is never below 1380 ms.
        v = Math.max(v, 1380);
        task.handler.postDelayed(task.timeoutTask, v);
        new AdRequestDispatcher().dispatch(adSlot, 0, task);
    }
}
