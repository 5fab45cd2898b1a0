/*
 * Drives one rewarded video at a time through the ad SDK and reports each outcome to the web page
 * as a JavaScript call carrying a one-character result code. init binds an Activity and starts SDK
 * setup. showRewardVideo starts a request at once when setup is done, queues it while setup is
 * running, and fails it otherwise. Request state lives in fields guarded by the instance lock.
 * Every SDK callback carries its request's serial number, so callbacks from a finished or replaced
 * request are dropped. finishRequest clears that state and reports the result, while release drops
 * a pending request without reporting it.
 */
package com.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdCustomController;
import com.tapsdk.tapad.group.DirichletAdManager;
import com.tapsdk.tapad.group.DirichletAdNative;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.DirichletSdk;

public final class DirichletAdMgr {
    private static final String TAG = "TapAdnMgr";
    /**
     * How long onAdClose waits for a missing reward verification before finishing the request with
     * the stored state, which counts as unverified.
     */
    private static final long REWARD_CALLBACK_GRACE_MS = 500L;
    private static final String AD_SETTINGS_FILE = "dirichlet_ad_settings";
    private static final String PERSONALIZED_ADS_ENABLED = "personalized_ads_enabled";
    /**
     * %s takes one of the result codes below, so RESULT_REWARDED yields window.SdkUtil &&
     * window.SdkUtil.onVideoCb("2"). The leading check makes the call do nothing when the page has
     * no SdkUtil.
     */
    private static final String JS_VIDEO_CALLBACK =
            "window.SdkUtil && window.SdkUtil.onVideoCb(\"%s\")";

    /**
     * Codes for the page: 1 means the ad closed without a verified reward and 2 means it closed
     * with one. 3 means no ad could be loaded or started, and 4 means an error came after the ad
     * was shown.
     */
    private static final String RESULT_SKIPPED = "1";
    private static final String RESULT_REWARDED = "2";
    private static final String RESULT_LOAD_FAILED = "3";
    private static final String RESULT_SHOW_FAILED = "4";

    private static final long MEDIA_ID = 0L;
    private static final String MEDIA_NAME = "\u6211\u5728\u56ed\u533a\u641c\u6253\u64a4";
    private static final String MEDIA_KEY = "YOUR_MEDIA_KEY";
    private static final long REWARD_SPACE_ID = 1066714L;

    /**
     * init moves the state to INITIALIZING, or straight to FAILED when configuration is missing.
     * The SDK callback then sets READY or FAILED, and release returns it to NOT_STARTED. Only
     * READY lets a request start at once, and only INITIALIZING lets one wait.
     */
    private enum InitState {
        NOT_STARTED,
        INITIALIZING,
        READY,
        FAILED
    }

    private static DirichletAdMgr instance;

    /**
     * Used only for the post-close grace timeout; release removes everything it holds.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Volatile so the activity can be read without the lock; every write to these three fields
     * happens under the instance lock.
     */
    private volatile Activity activity;
    private volatile DirichletAdNative adNative;
    private volatile InitState initState = InitState.NOT_STARTED;

    /**
     * Fields of the one accepted request, each read and written only under the instance lock.
     */
    private boolean requestPending;
    private boolean adShown;
    private boolean adClosed;
    private boolean rewardVerificationReceived;
    private boolean rewardVerified;
    /**
     * Incremented for each accepted request and never reset. A callback acts only while
     * requestPending is true and this still equals the value it captured.
     */
    private long requestSerial;
    /**
     * Empty when the caller passed null; sent to the SDK only when non-empty.
     */
    private String pendingVideoId = "";

    private DirichletAdMgr() {
    }

    public static synchronized DirichletAdMgr getInstance() {
        if (instance == null) {
            instance = new DirichletAdMgr();
        }
        return instance;
    }

    /**
     * Binds an activity and starts SDK setup. Each call resets the loader and the state but keeps
     * any pending request, so this setup's callback can start or fail a request that is already
     * queued. A null activity leaves all state untouched.
     */
    public void init(Activity activity) {
        if (activity == null) {
            Log.e(TAG, "TapADN initialization skipped because Activity is null.");
            return;
        }

        synchronized (this) {
            this.activity = activity;
            this.adNative = null;
            this.initState = InitState.INITIALIZING;
        }

        // No SDK callback follows. Later showRewardVideo calls with no request pending see FAILED
        // and report code 3 at once.
        if (!hasProductionConfig()) {
            synchronized (this) {
                initState = InitState.FAILED;
            }
            Log.e(TAG, "TapADN configuration is missing. Set DIRICHLET_MEDIA_ID, DIRICHLET_MEDIA_KEY and DIRICHLET_REWARD_SPACE_ID.");
            return;
        }

        boolean debug = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        SharedPreferences preferences =
                activity.getSharedPreferences(AD_SETTINGS_FILE, Context.MODE_PRIVATE);
        // The stored choice, true when never saved, is applied before the SDK is initialized.
        applyPersonalizedAdsSetting(preferences.getBoolean(PERSONALIZED_ADS_ENABLED, true));

        DirichletAdConfig config = new DirichletAdConfig.Builder()
                .withMediaId(MEDIA_ID)
                .withMediaName(MEDIA_NAME)
                .withMediaKey(MEDIA_KEY)
                .enableDebug(debug)
                .shakeEnabled(false)
                .withCustomController(createPrivacyController())
                .build();

        DirichletSdk.init(activity.getApplicationContext(), config, new DirichletSdk.InitListener() {
            @Override
            public void onInitSuccess() {
                // The activity is read under the lock, the loader is created outside it, and then
                // both are checked again. If release or a later init changed the state or activity
                // in between, the new loader is discarded. Example: release during createAdNative
                // sets NOT_STARTED, so the second check returns.
                Activity initializingActivity;
                synchronized (DirichletAdMgr.this) {
                    if (initState != InitState.INITIALIZING || DirichletAdMgr.this.activity == null) {
                        return;
                    }
                    initializingActivity = DirichletAdMgr.this.activity;
                }
                DirichletAdNative createdNative =
                        DirichletAdManager.get().createAdNative(initializingActivity);
                boolean shouldShow;
                synchronized (DirichletAdMgr.this) {
                    if (initState != InitState.INITIALIZING
                            || DirichletAdMgr.this.activity != initializingActivity) {
                        return;
                    }
                    adNative = createdNative;
                    initState = createdNative == null ? InitState.FAILED : InitState.READY;
                    // A request queued during INITIALIZING has stayed pending with no result sent,
                    // and is started now.
                    shouldShow = requestPending && initState == InitState.READY;
                }
                if (createdNative == null) {
                    Log.e(TAG, "TapADN initialized but failed to create the ad loader.");
                    finishCurrentRequest(RESULT_LOAD_FAILED);
                    return;
                }
                Log.i(TAG, "TapADN initialized, version=" + DirichletSdk.getVersionName());
                if (shouldShow) {
                    showPendingRewardVideo();
                }
            }

            @Override
            public void onInitFail(int code, String message) {
                // Clears the loader and answers any pending request with code 3.
                synchronized (DirichletAdMgr.this) {
                    initState = InitState.FAILED;
                    adNative = null;
                }
                Log.e(TAG, "TapADN initialization failed: " + code + ", " + message);
                finishCurrentRequest(RESULT_LOAD_FAILED);
            }
        });
    }

    /**
     * Acts only for the activity that is currently bound. It clears the pending request without
     * sending any result to the page. Removing all handler callbacks also cancels a waiting grace
     * timeout, and stale SDK callbacks then fail the check because requestPending is false.
     */
    public void release(Activity activity) {
        synchronized (this) {
            if (this.activity != activity) {
                return;
            }
            clearRequestLocked();
            adNative = null;
            this.activity = null;
            initState = InitState.NOT_STARTED;
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The choice is saved only while an activity is bound but is always sent to the SDK. An
     * unsaved choice is therefore replaced by the stored or default value at the next init.
     */
    public void setPersonalizedAdsEnabled(boolean enabled) {
        Context currentActivity = activity;
        if (currentActivity != null) {
            currentActivity.getSharedPreferences(AD_SETTINGS_FILE, Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(PERSONALIZED_ADS_ENABLED, enabled)
                    .apply();
        }
        applyPersonalizedAdsSetting(enabled);
    }

    private void applyPersonalizedAdsSetting(boolean enabled) {
        DirichletSdk.putMediaGlobalSettings("personal_ads_type", enabled ? "1" : "0");
    }

    /**
     * Every boolean query answers false, alist included, and no OAID is supplied.
     */
    private DirichletAdCustomController createPrivacyController() {
        return new DirichletAdCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean alist() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public boolean isCanUseWifiState() {
                return false;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneMacAddress() {
                return false;
            }

            @Override
            public boolean isCanUseBssid() {
                return false;
            }

            @Override
            public boolean isCanUseSsid() {
                return false;
            }

            @Override
            public boolean isCanUseSensor() {
                return false;
            }

            @Override
            public String getDevOaid() {
                return null;
            }
        };
    }

    /**
     * With no usable activity it reports code 3 directly and leaves any pending request alone. A
     * call made while another request is pending is only logged, and the page gets no result for
     * it. Otherwise it resets the request fields and advances the serial. INITIALIZING then queues
     * the request, READY starts it, and NOT_STARTED or FAILED answers code 3.
     */
    public void showRewardVideo(String extra1) {
        Activity currentActivity = activity;
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            dispatchVideoResult(RESULT_LOAD_FAILED);
            return;
        }

        boolean startReward;
        boolean queueReward;
        synchronized (this) {
            if (requestPending) {
                Log.w(TAG, "Ignored duplicate rewarded video request: " + extra1);
                return;
            }
            requestPending = true;
            adShown = false;
            adClosed = false;
            rewardVerificationReceived = false;
            rewardVerified = false;
            pendingVideoId = extra1 == null ? "" : extra1;
            requestSerial++;
            queueReward = initState == InitState.INITIALIZING;
            startReward = initState == InitState.READY && adNative != null;
        }

        if (queueReward) {
            Log.i(TAG, "Rewarded video queued until TapADN initialization completes.");
            return;
        }
        if (!startReward) {
            finishCurrentRequest(RESULT_LOAD_FAILED);
            return;
        }
        showPendingRewardVideo();
    }

    /**
     * Copies the activity, loader, extra and serial under the lock, builds the ad request outside
     * it, and shows the ad on the UI thread. The serial is checked again there, because release or
     * a finish may run before the posted action does.
     */
    private void showPendingRewardVideo() {
        Activity currentActivity;
        DirichletAdNative currentNative;
        String videoId;
        long currentRequest;
        synchronized (this) {
            if (!requestPending) {
                return;
            }
            currentActivity = activity;
            currentNative = adNative;
            videoId = pendingVideoId;
            currentRequest = requestSerial;
        }
        if (currentActivity == null || currentNative == null
                || currentActivity.isFinishing()
                || currentActivity.isDestroyed()) {
            finishRequest(currentRequest, RESULT_LOAD_FAILED);
            return;
        }

        DirichletAdRequest.Builder requestBuilder = new DirichletAdRequest.Builder()
                .withSpaceId(REWARD_SPACE_ID)
                .withRewardName("\u6e38\u620f\u5956\u52b1")
                .withRewardAmount(1);
        if (!TextUtils.isEmpty(videoId)) {
            requestBuilder.withExtra1(videoId);
        }
        DirichletAdRequest request = requestBuilder.build();

        currentActivity.runOnUiThread(() -> {
            if (!isCurrentRequest(currentRequest)) {
                return;
            }
            try {
                currentNative.showRewardVideoAutoAd(request, currentActivity,
                        new DirichletAdNative.RewardVideoAutoAdListener() {
                            // Recording the show turns a later error or exception into code 4
                            // instead of 3.
                            @Override
                            public void onAdShow() {
                                synchronized (DirichletAdMgr.this) {
                                    if (!isCurrentRequestLocked(currentRequest)) {
                                        return;
                                    }
                                    adShown = true;
                                }
                                Log.i(TAG, "Rewarded video shown, videoId=" + videoId);
                            }

                            @Override
                            public void onAdClick() {
                                if (isCurrentRequest(currentRequest)) {
                                    Log.i(TAG, "Rewarded video clicked, videoId=" + videoId);
                                }
                            }

                            // Verification and close can arrive in either order, and whichever
                            // comes second finishes the request. Example: close and then verify
                            // false within 500 ms gives code 1 from here.
                            @Override
                            public void onRewardVerify(boolean verify, int rewardAmount,
                                                       String rewardName, int code,
                                                       String message) {
                                boolean shouldFinish;
                                boolean currentRewardVerified;
                                synchronized (DirichletAdMgr.this) {
                                    if (!isCurrentRequestLocked(currentRequest)) {
                                        return;
                                    }
                                    rewardVerificationReceived = true;
                                    rewardVerified = verify;
                                    shouldFinish = adClosed;
                                    currentRewardVerified = verify;
                                }
                                Log.i(TAG, "Reward verification=" + verify
                                        + ", amount=" + rewardAmount
                                        + ", name=" + rewardName
                                        + ", code=" + code
                                        + ", message=" + message);
                                if (shouldFinish) {
                                    finishRequest(currentRequest,
                                            currentRewardVerified ? RESULT_REWARDED : RESULT_SKIPPED);
                                }
                            }

                            // When verification has already arrived, the request finishes with its
                            // result. Otherwise finishClosedRequest runs after the grace period.
                            // If a verification comes in the meantime, onRewardVerify finishes the
                            // request first, and the delayed check does nothing.
                            @Override
                            public void onAdClose() {
                                boolean shouldFinish;
                                boolean currentRewardVerified;
                                synchronized (DirichletAdMgr.this) {
                                    if (!isCurrentRequestLocked(currentRequest)) {
                                        return;
                                    }
                                    adClosed = true;
                                    shouldFinish = rewardVerificationReceived;
                                    currentRewardVerified = rewardVerified;
                                }
                                if (shouldFinish) {
                                    finishRequest(currentRequest,
                                            currentRewardVerified ? RESULT_REWARDED : RESULT_SKIPPED);
                                    return;
                                }
                                // 等待奖励校验回调，超时后按当前校验结果结束
                                mainHandler.postDelayed(() ->
                                                finishClosedRequest(currentRequest),
                                        REWARD_CALLBACK_GRACE_MS);
                            }

                            // Code 4 if onAdShow came first, otherwise code 3.
                            @Override
                            public void onError(int code, String message) {
                                boolean currentAdShown;
                                synchronized (DirichletAdMgr.this) {
                                    if (!isCurrentRequestLocked(currentRequest)) {
                                        return;
                                    }
                                    currentAdShown = adShown;
                                }
                                Log.e(TAG, "Rewarded video failed: " + code
                                        + ", " + message + ", videoId=" + videoId);
                                finishRequest(currentRequest,
                                        currentAdShown ? RESULT_SHOW_FAILED : RESULT_LOAD_FAILED);
                            }
                        });
            } catch (RuntimeException e) {
                // An exception from the show call ends the request like onError, using the adShown
                // flag of this request only.
                boolean currentAdShown;
                synchronized (DirichletAdMgr.this) {
                    currentAdShown = isCurrentRequestLocked(currentRequest) && adShown;
                }
                Log.e(TAG, "Failed to show rewarded video", e);
                finishRequest(currentRequest,
                        currentAdShown ? RESULT_SHOW_FAILED : RESULT_LOAD_FAILED);
            }
        });
    }

    /**
     * Acts only if the same request is still pending and closed. With no verification received it
     * reports code 1.
     */
    private void finishClosedRequest(long expectedRequest) {
        String result;
        synchronized (this) {
            if (!isCurrentRequestLocked(expectedRequest) || !adClosed) {
                return;
            }
            result = rewardVerified ? RESULT_REWARDED : RESULT_SKIPPED;
        }
        finishRequest(expectedRequest, result);
    }

    /**
     * Finishes whatever request is pending when no serial was captured; with nothing pending it
     * does nothing.
     */
    private void finishCurrentRequest(String result) {
        long expectedRequest;
        synchronized (this) {
            if (!requestPending) {
                return;
            }
            expectedRequest = requestSerial;
        }
        finishRequest(expectedRequest, result);
    }

    /**
     * Clears the request under the lock and calls the page outside it. The serial check turns a
     * repeat finish, or one for a replaced request, into a no-op, so each request gets at most one
     * result.
     */
    private void finishRequest(long expectedRequest, String result) {
        synchronized (this) {
            if (!isCurrentRequestLocked(expectedRequest)) {
                return;
            }
            clearRequestLocked();
        }
        dispatchVideoResult(result);
    }

    private boolean isCurrentRequest(long expectedRequest) {
        synchronized (this) {
            return isCurrentRequestLocked(expectedRequest);
        }
    }

    /**
     * The caller must hold the instance lock.
     */
    private boolean isCurrentRequestLocked(long expectedRequest) {
        return requestPending && requestSerial == expectedRequest;
    }

    /**
     * requestSerial is left alone so that the next request still gets a fresh number.
     */
    private void clearRequestLocked() {
        requestPending = false;
        adShown = false;
        adClosed = false;
        rewardVerificationReceived = false;
        rewardVerified = false;
        pendingVideoId = "";
    }

    private void dispatchVideoResult(String result) {
        NativeBridge.callBackToJs(String.format(JS_VIDEO_CALLBACK, result));
    }

    private boolean hasProductionConfig() {
        return !TextUtils.isEmpty(MEDIA_NAME)
                && !TextUtils.isEmpty(MEDIA_KEY);
    }
}
