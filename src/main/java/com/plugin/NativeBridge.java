/*
 * Provides static entry points that forward game requests to TapTapSdkMgr, DirichletAdMgr,
 * ClipboardHelper and system intents, and sends results back by evaluating JavaScript on the Cocos
 * game thread through callBackToJs. Shared static state links the calls. mMainActivity must be set
 * before any method that starts an activity or copies text. isInit and pendingCheckLogin let a
 * checkTapIsLogin call that arrives before SDK initialization be replayed by
 * onThirdSdkInitialized. Text inserted into JS string literals passes through escapeJsString
 * first.
 */
package com.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;

import org.json.JSONException;

import java.util.Locale;

public class NativeBridge {
    /**
     * Must be assigned before joinQQGroup, openSign or copyToClipboard run, since each uses it
     * without a null check.
     */
    public static Activity mMainActivity;
    public static boolean isInit;
    /**
     * Set when a login check arrives before initialization; being a boolean, it records at most
     * one pending check, so repeated early calls collapse into one.
     */
    public static boolean pendingCheckLogin;
    public static void prepare() {

    }

    // 第三方 SDK 初始化完成后调用，处理初始化前挂起的登录检查
    public static void onThirdSdkInitialized() {
        // isInit is set before the pending check is replayed, so any later checkTapIsLogin call
        // goes straight to the SDK.
        isInit = true;
        if (pendingCheckLogin) {
            pendingCheckLogin = false;
            TapTapSdkMgr.GetInstance().isLogin();

            // code and inviteId are static fields of this class; each is sent to JS only when
            // non-null and non-empty, and in this file only on this replay path after a deferred
            // login check.
            if(code != null && !code.isEmpty() ){
                String jsCode = String.format("window.SdkUtil && window.SdkUtil.getGiftCode(\"%s\")", escapeJsString(code));
                callBackToJs(jsCode);
            }

            if(inviteId != null && !inviteId.isEmpty() ){
                String jsCode = String.format("window.SdkUtil && window.SdkUtil.getInviteCode(\"%s\")", escapeJsString(inviteId));
                callBackToJs(jsCode);
            }
        }
    }

    // 将文本转义为可放入 JS 双引号字符串字面量中的内容
    private static String escapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>'
                    || c == '\u2028' || c == '\u2029') {
                sb.append("\\u").append(String.format(Locale.ROOT, "%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    // 执行js代码
    public static void callBackToJs(String jsString) {
        // 切换到游戏线程执行
        CocosHelper.runOnGameThread(() -> {
            // The string is evaluated exactly as given, so any caller-supplied text inside it must
            // already be escaped.
            CocosJavascriptJavaBridge.evalString(jsString);
        });
    }

    public static void joinQQGroup(String key) {
        // key is appended after the percent-encoded inner URL without further encoding, so it must
        // already be valid in that position.
        String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key;
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        // If no installed app handles the scheme, startActivity throws and the catch reports the
        // failure to JS instead.
        try {
            mMainActivity.startActivity(intent);
        } catch (Exception e) {
// 未安装手Q或安装的版本不支持
            String jsCode = String.format("window.SdkUtil && window.SdkUtil.joinQQGropFair()");
            callBackToJs(jsCode);
        }
    }

    public static void openSign() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://sign.example/events/game-sign"));
        try {
            // Any launch failure is swallowed, so JS receives no result either way.
            mMainActivity.startActivity(intent);
        } catch (Exception e) {
        }

    }

    public static void onClean() {
        // Runs the cleaner off the calling thread; callBackToJs then switches to the game thread
        // to deliver the result.
        new Thread(() -> {
            // -1 is the value JS receives when clear throws.
            long cleaned = -1L;
            try {
                cleaned = AdCacheCleaner.clear();
            } catch (Exception e) {
                Log.e("NativeBridge", "clean ad cache failed", e);
            }
            // Locale.ROOT keeps %d in ASCII digits, so a result of 2048 yields
            // onCleanCallback(2048).
            String jsCode = String.format(Locale.ROOT, "window.SdkUtil && window.SdkUtil.onCleanCallback(%d)", cleaned);
            callBackToJs(jsCode);
        }).start();
    }
    public static void openRepUrl(String url) {
      TapTapSdkMgr.GetInstance().openUrl(url);

    }

    public static void showInterstitialAd(String key) {

    }

    public static String code;
    public static String inviteId;
    public static void showVideo(String key) {
        DirichletAdMgr.getInstance().showRewardVideo(key);
    }

    public static void fetchNotification() {
        TapTapSdkMgr.GetInstance().fetchNotification();
    }

    public static void copyToClipboard(String text) {
        ClipboardHelper.copyText(mMainActivity, text);
    }

    public static void showTapUserProfile(String openid) {
    }

    public static void share(String title, String desc, String imgUrl, String linkUrl) {
    }

    public static void registerRelation() {
    }

    public static void registerRelationLite() {
    }

    public static void unregisterRelation() {
    }

    public static void unregisterRelationLite() {
    }

    public static void getNewFansCount() {
    }

    public static void startMessenger() {
    }

    public static void inviteGame() {
    }

    public static void getFriendsList(String uids) {
    }

    public static void getFansList(String uids) {
    }

    public static void getUnreadMessageCount() {
    }

    public static void login() throws JSONException {
      TapTapSdkMgr.GetInstance().login();
    }

    public static void openScene() throws JSONException {
        TapTapSdkMgr.GetInstance().openScene();
    }

    public static void checkTapIsLogin() {
        // Before initialization the check is only recorded; onThirdSdkInitialized performs it
        // later.
        if (!isInit) {
            pendingCheckLogin = true;
            return;
        }

        TapTapSdkMgr.GetInstance().isLogin();
    }

    public static void createCloudArchive(String arg1, String arg2, String arg3) {
        TapTapSdkMgr.GetInstance().createArchive(arg1,arg2,arg3);
    }
    public static void updateArchive(String arg1, String arg2, String arg3, String arg4) {
        TapTapSdkMgr.GetInstance().updateArchive(arg1,arg2,arg3,arg4);
    }
    public static void getArchiveData(String arg1, String arg2){
        TapTapSdkMgr.GetInstance().getArchiveData(arg1,arg2);
    }
    public static void getArchiveList(){
        TapTapSdkMgr.GetInstance().getArchiveList();
    }
    public static void deleteArchive(String arg1){
        TapTapSdkMgr.GetInstance().deleteArchive(arg1);
    }

    public static void openReview() {
        TapTapSdkMgr.GetInstance().openReview();
    }

    public static void submitScore(String arg1) {
            TapTapSdkMgr.GetInstance().submitScores(arg1);
    }
    public static void openLeaderboard(String arg1) {
        TapTapSdkMgr.GetInstance().openLeaderboard(arg1);
    }
    public static void unlockAchievement(String arg1){
        TapTapSdkMgr.GetInstance().unlockAchievement(arg1);
    }
    public static void incrementAchievement(String arg1, int arg2){
        TapTapSdkMgr.GetInstance().increment(arg1,arg2);
    }
    public static void showAchievements(){
        TapTapSdkMgr.GetInstance().showAchievements();
    }

    public static void registerLeaderboard() {
        TapTapSdkMgr.GetInstance().registerLeaderboard();
    }
    public static void unregisterLeaderboard(){
        TapTapSdkMgr.GetInstance().unregisterLeaderboard();
    }
    public static void registerAchievement() {
        TapTapSdkMgr.GetInstance().registerAchievement();
    }
    public static void unregisterAchievement() {
        TapTapSdkMgr.GetInstance().unregisterAchievement();
    }

    public static void setPersonalizedAdsEnabled(boolean enabled){
      DirichletAdMgr.getInstance().setPersonalizedAdsEnabled(enabled);
    }
}
