/*
 * Wraps the SDK's login, compliance check, cloud save, achievement, leaderboard, review, moment
 * and link features behind one shared instance, and reports results to the web layer by building
 * JavaScript calls on window.SdkUtil and passing them to NativeBridge.callBackToJs. init must run
 * first: it stores the Activity that the save and login paths use, and it builds the fixed
 * ArchiveMetadata that createArchive and updateArchive send. Cloud save data goes through one
 * local file, yuanqu_save.dat in the app files directory. createArchive and updateArchive
 * overwrite it before uploading, and getArchiveData overwrites it after a download. Most text
 * placed inside the generated JavaScript is first passed through escapeJsString.
 */
package com.plugin;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.taptap.sdk.achievement.TapAchievementCallback;
import com.taptap.sdk.achievement.TapTapAchievement;
import com.taptap.sdk.achievement.TapTapAchievementResult;
import com.taptap.sdk.cloudsave.ArchiveData;
import com.taptap.sdk.cloudsave.ArchiveMetadata;
import com.taptap.sdk.cloudsave.TapTapCloudSave;
import com.taptap.sdk.cloudsave.internal.TapCloudSaveCallback;
import com.taptap.sdk.cloudsave.internal.TapCloudSaveRequestCallback;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.compliance.TapTapComplianceCallback;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.leaderboard.androidx.TapTapLeaderboard;
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback;
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardResponseCallback;
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest;
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.moment.TapTapMoment;
import com.taptap.sdk.relation.TapTapRelationCallback;
import com.taptap.sdk.relation.lite.internal.TapTapRelationLiteCallback;
import com.taptap.sdk.rep.TapTapRep;
import com.taptap.sdk.rep.internal.TapRepResultCallback;
import com.taptap.sdk.review.TapTapReview;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

/**
 * One lazily created instance is shared through GetInstance. The callback fields hold registered
 * listeners so the matching unregister methods can remove them later.
 */
public class TapTapSdkMgr{

    private static TapTapSdkMgr _instatnce;
    private String TAG = "TapTapSdkMgr";
    private static TapTapRelationCallback relationCallback;
    private static TapTapRelationLiteCallback relationLiteCallback;
    /**
     * Static, so whether a listener is registered is shared by every instance. Null means none is
     * registered, which registerAchievement and unregisterAchievement both check.
     */
    private static TapAchievementCallback achievementCallback;
    /**
     * Set on each init call and passed to the cloud save registration, so the registered listener
     * stays referenced here.
     */
    private TapCloudSaveCallback cloudSaveCallback;
    private TapTapLeaderboardCallback leaderboardCallback;
    /**
     * Null until init. updateArchive, createArchive, getArchiveData's result handler, login,
     * isLogin and openLeaderboard all dereference it.
     */
    private Activity mActivity = null;
    /**
     * Built once in init and sent unchanged with every create and update, so the cloud copy always
     * carries these fixed name, summary and extra values. getArchiveList reads extra back from the
     * newest archive.
     */
    private ArchiveMetadata metadata;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static TapTapSdkMgr GetInstance() {
        if (_instatnce == null) {
            _instatnce = new TapTapSdkMgr();
        }
        return _instatnce;
    }
    /**
     * Makes text fit inside a double-quoted JavaScript string literal. Backslashes are doubled
     * first, so the backslashes added by the later replacements are not doubled again. Quotes, CR,
     * LF and the two Unicode line separators, which end a JavaScript line, are then replaced with
     * escape sequences. Example: C:\a "b" becomes C:\\a \"b\". Null gives an empty string.
     */
    private String escapeJsString(String input) {
        if (input == null) {
            return "";
        }
        return input
                .replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }
    public void init(Activity activity) {
        this.mActivity = activity;
        // Only the two codes below are logged as errors; any other code falls through the switch
        // and is ignored.
        cloudSaveCallback = new TapCloudSaveCallback() {
            @Override
            public void onResult(int code) {
                switch (code) {
                    case 300001:
                        Log.e(TAG, "云存档需要登录");
                        break;
                    case 300002:
                        Log.e(TAG, "云存档初始化失败");
                        break;
                }
            }
        };
        TapTapCloudSave.registerCloudSaveCallback(cloudSaveCallback);
        // Playtime is fixed at 0 and never updated, so every upload reports the same metadata.
        metadata =
                new ArchiveMetadata.Builder()
                        .setName("yuanqu")
                        .setSummary("userData")
                        .setExtra("v1")
                        .setPlaytime(0)
                        .build();

    }
    /**
     * Writes dataStr as UTF-8 to the shared save file, then uploads that file over the archive
     * with this uid, using the metadata from init. saveName and summary are only logged; the
     * stored name and summary come from metadata. If the write throws, the method logs and returns
     * without uploading and without notifying JS.
     */
    public void updateArchive(String uid, String saveName, String summary, String dataStr) {
        String filePath = mActivity.getFilesDir().getAbsolutePath() + "/yuanqu_save.dat";
        File file = new File(filePath);
        try {
            // The false flag opens the file for overwrite rather than append, so a shorter save
            // leaves no stale bytes from a longer earlier one.
            FileOutputStream fos = new FileOutputStream(file, false);
            fos.write(dataStr.getBytes(StandardCharsets.UTF_8));
            fos.close();
        } catch (Exception e) {
            Log.e(TAG, "写入文件失败: " + e.getMessage());
            return;
        }
        // Only the error and updated outcomes do anything, and both only log; the web layer gets
        // no callback for an update.
        TapCloudSaveRequestCallback callback = new TapCloudSaveRequestCallback() {
            @Override
            public void onRequestError(int errorCode, String message) {
                Log.e(TAG, "errorCode:" + errorCode + "更新存档错误:" + message);
            }
            @Override
            public void onArchiveCreated(ArchiveData archiveData) {
            }
            @Override
            public void onArchiveUpdated(ArchiveData archiveData) {
                Log.e(TAG, "更新存档成功:");
            }

            @Override
            public void onArchiveDeleted(ArchiveData archiveData) {
            }

            @Override
            public void onArchiveListResult(List<ArchiveData> list) {
            }
            @Override
            public void onArchiveDataResult(byte[] bytes) {
            }
            @Override
            public void onArchiveCoverResult(byte[] bytes) {
            }
        };
        Log.e(TAG,"savePath:"+filePath+"uid:"+uid+"name:"+saveName+"dec:"+summary+"dataStr:"+dataStr);
        TapTapCloudSave.updateArchive(uid, metadata, filePath, "", callback);
    }
    /**
     * Deletes the archive with this uid and only logs the outcome; no JavaScript callback is made.
     */
    public void deleteArchive(String uid) {
        TapTapCloudSave.deleteArchive(uid, new TapCloudSaveRequestCallback() {
            @Override
            public void onRequestError(int errorCode, String message) {
                Log.e(TAG, "errorCode:" + errorCode + "删除存档错误:" + message);
            }
            @Override
            public void onArchiveCreated(ArchiveData archiveData) {
            }
            @Override
            public void onArchiveUpdated(ArchiveData archiveData) {
            }
            @Override
            public void onArchiveDeleted(ArchiveData archiveData) {
                Log.e(TAG, "删除存档成功:");
            }

            @Override
            public void onArchiveListResult(List<ArchiveData> list) {
            }

            @Override
            public void onArchiveDataResult(byte[] bytes) {

            }

            @Override
            public void onArchiveCoverResult(byte[] bytes) {
            }
        });
    }
    /**
     * Sends downloaded save text to onGetArchiveCb. Failure and an empty download both send an
     * empty string, so the JS side sees them as the same result.
     */
    private void callbackArchiveData(String jsonStringData){
        String escapeJsonStringData = escapeJsString(jsonStringData);
        NativeBridge.callBackToJs(String.format(
                "window.SdkUtil && window.SdkUtil.onGetArchiveCb(\"%s\")",
                escapeJsonStringData
        ));
    }
    /**
     * Uses the same write-then-upload steps as updateArchive but creates a new archive. JS gets
     * onArchiveCb with "0","0" when the local write or the request fails. On success it gets the
     * new archive's uuid and fileId, which the caller needs for later update and download calls.
     */
    public void createArchive(String uid, String saveName, String dataStr) {
        String filePath = mActivity.getFilesDir().getAbsolutePath() + "/yuanqu_save.dat";
        File file = new File(filePath);
        try {
            FileOutputStream fos = new FileOutputStream(file, false);
            fos.write(dataStr.getBytes(StandardCharsets.UTF_8));
            fos.close();
        } catch (Exception e) {
            Log.e(TAG, "写入文件失败: " + e.getMessage());
            // %s formats the int 0 as the text 0, so a failure reaches JS as ("0","0").
            NativeBridge.callBackToJs(String.format(
                    "window.SdkUtil && window.SdkUtil.onArchiveCb(\"%s\",\"%s\")",
                    0, 0
            ));
            return;
        }
        TapCloudSaveRequestCallback callback = new TapCloudSaveRequestCallback() {
            @Override
            public void onRequestError(int errorCode, String message) {
                NativeBridge.callBackToJs(String.format(
                        "window.SdkUtil && window.SdkUtil.onArchiveCb(\"%s\",\"%s\")",
                        0, 0
                ));
                Log.e(TAG, "创建云存档失败: " + message);
            }

            @Override
            public void onArchiveCreated(ArchiveData archiveData) {
                // uuid and fileId come from the server and are escaped before being placed inside
                // the quoted arguments.
                NativeBridge.callBackToJs(String.format(
                        "window.SdkUtil && window.SdkUtil.onArchiveCb(\"%s\",\"%s\")",
                        escapeJsString(archiveData.getUuid()), escapeJsString(archiveData.getFileId())
                ));
                Log.e(TAG, "云存档创建成功: uuid=" + archiveData.getUuid());

            }

            @Override
            public void onArchiveDataResult(byte[] bytes) {

            }

            @Override
            public void onArchiveCoverResult(byte[] bytes) {

            }

            @Override
            public void onArchiveUpdated(ArchiveData archiveData) {

            }

            @Override
            public void onArchiveDeleted(ArchiveData archiveData) {

            }

            @Override
            public void onArchiveListResult(List<ArchiveData> list) {

            }
        };

        TapTapCloudSave.createArchive(metadata, filePath, "", callback);
    }
    /**
     * Downloads the archive identified by uid and fileId and delivers its contents as UTF-8 text
     * to onGetArchiveCb. A request error sends an empty string.
     */
    public void getArchiveData(String uid, String fileId) {
        TapCloudSaveRequestCallback callback = new TapCloudSaveRequestCallback() {
            @Override
            public void onRequestError(int errorCode, String message) {
                callbackArchiveData("");
                Log.e(TAG, "errorCode:" + errorCode + "获取存档错误:" + message);
            }
            @Override
            public void onArchiveCreated(ArchiveData archiveData) {
            }
            @Override
            public void onArchiveUpdated(ArchiveData archiveData) {
            }
            @Override
            public void onArchiveDeleted(ArchiveData archiveData) {
            }
            @Override
            public void onArchiveListResult(List<ArchiveData> list) {
            }
            @Override
            public void onArchiveDataResult(byte[] bytes) {
                // A null or zero-length download is reported as an empty string and skips the
                // local file write.
                if(bytes == null || bytes.length == 0) {
                    callbackArchiveData("");
                    Log.e(TAG, "下载到的存档为空");
                    return;
                }
                String filePath = mActivity.getFilesDir().getAbsolutePath() + "/yuanqu_save.dat";
                File file = new File(filePath);
                // The downloaded bytes replace the shared local save file, and try-with-resources
                // closes the stream. A write failure is only logged, and the data is still passed
                // to JS below.
                try (FileOutputStream fos = new FileOutputStream(file, false)) {
                    fos.write(bytes);
                    fos.flush();
                    Log.d(TAG, "存档已下载并保存到: " + file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "存档保存失败: " + e.getMessage());
                }
                // The bytes are decoded as UTF-8, matching the encoding createArchive and
                // updateArchive use when writing.
                callbackArchiveData(new String(bytes, StandardCharsets.UTF_8));
                Log.d(TAG, "存档数据=" + new String(bytes, StandardCharsets.UTF_8));
            }
            @Override
            public void onArchiveCoverResult(byte[] bytes) {
            }
        };
        TapTapCloudSave.getArchiveData(uid, fileId, callback);
    }
    /**
     * Does nothing when no listener is registered. Clearing the field afterwards lets
     * registerAchievement register a fresh one.
     */
    public void unregisterAchievement() {
        if(achievementCallback == null)
            return;
        Log.d(TAG,"成就回调取消注册");
        TapTapAchievement.unregisterCallback(achievementCallback);
        achievementCallback = null;
    }
    /**
     * Returns early if a listener already exists, so repeated calls register at most one. Both
     * success and failure are only logged.
     */
    public void registerAchievement() {
        if(achievementCallback != null)
            return;
        Log.d(TAG,"成就回调注册");
        achievementCallback = new TapAchievementCallback() {

            @Override
            public void onAchievementSuccess(int updateType, TapTapAchievementResult achievement) {
                Log.d(TAG,"成就更新成功：code:"+updateType+"result:"+achievement);
            }

            @Override
            public void onAchievementFailure(String achievementId, int errorCode, String errorMessage) {
                Log.d(TAG,"成就："+achievementId+"errorCode:"+errorCode+"errorMessage:"+errorMessage);
            }
        };
        TapTapAchievement.registerCallback(achievementCallback);
    }
    /**
     * Checks the cached account without prompting. When an account exists, the compliance check
     * runs and onDeviceIdCb gets the openId only for code 500. Every other code sends an empty
     * string, and code 1100 also shows the blocking dialog. With no cached account, an empty
     * string is sent at once and no check runs.
     */
    public void isLogin() {
        TapTapAccount tapTapAccount = TapTapLogin.getCurrentTapAccount();
        if (tapTapAccount != null) {
            String openId = tapTapAccount.getOpenId();
            String unionId = tapTapAccount.getUnionId();
            // Registered before startup runs, so the listener is in place for the result that
            // startup produces.
            TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback() {
                @Override
                public void onComplianceResult(int code, Map extra) {
                    String realOpenId = "";
                    switch (code) {
                        case 500:
                            // 防沉迷验证通过，可以登陆
                            Log.e(TAG, "防沉迷验证通过OpenId:" + openId);
                            realOpenId = openId;
                            break;
                        case 1030:
                            break;
                        case 1050:
                            break;
                        case 1100:
                            // 弹窗提示，游戏禁止用户登陆
                            showAgeLimitDialog(NativeBridge.mMainActivity);
                            break;
                    }
                    NativeBridge.callBackToJs(String.format(
                            "window.SdkUtil && window.SdkUtil.onDeviceIdCb(\"%s\")",
                            realOpenId
                    ));
                }
            });
            // The check is started with the account's unionId, while the openId is what gets
            // reported back.
            TapTapCompliance.startup(mActivity, unionId);
        }else {
            NativeBridge.callBackToJs(String.format(
                    "window.SdkUtil && window.SdkUtil.onDeviceIdCb(\"%s\")",
                    ""
            ));
        }
    }
    /**
     * Starts an interactive login with the three listed scopes. Every path ends in an onLoginCb
     * call: from the compliance result after a login, or directly with "-1" on cancel or failure.
     */
    public void login() throws JSONException {

        //授权 public_profile user_friends basic_info 权限
        String[] scopes =
                new String[]{
                        "public_profile",
                        "user_friends",
                        "basic_info"};

        // 发起登陆
        TapTapLogin.loginWithScopes(
                mActivity,
                scopes,
                new TapTapCallback<TapTapAccount>() {
                    // Runs the same compliance check as isLogin but reports to onLoginCb with
                    // three kinds of value. Code 500 sends the openId. Codes 1030, 1050, 1200,
                    // 9002, 1000 and 1001 send "-1". Code 1100 and any unlisted code send an empty
                    // string, and 1100 also shows the exit dialog. Example: code 1050 sends
                    // onLoginCb("-1").
                    public void onAccountLogin(TapTapAccount tapTapAccount) {
                        String openId = tapTapAccount.getOpenId();
                        String unionId = tapTapAccount.getUnionId();
                        TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback() {
                            @Override
                            public void onComplianceResult(int code, Map extra) {
                                String realOpenId = "";
                                switch (code) {
                                    case 500:
                                        // 防沉迷验证通过，可以登陆
                                        Log.e(TAG, "防沉迷验证通过可以登陆OpenId:" + openId);
                                        realOpenId = openId;
                                        break;
                                    case 1030:
                                        realOpenId = "-1";
                                        break;
                                    case 1050:
                                        realOpenId = "-1";
                                        break;
                                    case 1100:
                                        // 弹窗提示，游戏禁止用户登陆
                                        showAgeLimitDialog(NativeBridge.mMainActivity);
                                        break;
                                    case 1200:
                                    case 9002:
                                    case 1000:
                                    case 1001:
                                        realOpenId = "-1";
                                        break;
                                }
                                NativeBridge.callBackToJs(String.format(
                                        "window.SdkUtil && window.SdkUtil.onLoginCb(\"%s\")",
                                        realOpenId
                                ));
                            }
                        });
                        TapTapCompliance.startup(mActivity, unionId);
                    }
                    @Override
                    public void onSuccess(TapTapAccount tapTapAccount) {
                        // Success hands the account to onAccountLogin, so JS hears nothing until
                        // the compliance result arrives.
                        onAccountLogin(tapTapAccount);
                    }

                    // Cancel and failure both send "-1", the same value as a rejected compliance
                    // code, so JS cannot tell these cases apart.
                    @Override
                    public void onCancel() {
                        // 取消登陆
                        NativeBridge.callBackToJs(String.format(
                                "window.SdkUtil && window.SdkUtil.onLoginCb(\"%s\")",
                                "-1"
                        ));
                    }

                    @Override
                    public void onFail(TapTapException exception) {
                        // 登陆失败回调
                        NativeBridge.callBackToJs(String.format(
                                "window.SdkUtil && window.SdkUtil.onLoginCb(\"%s\")",
                                "-1"
                        ));
                    }
                });
    }
    public void fetchNotification() {
        TapTapMoment.fetchNotification();
    }
    public void openReview() {
        TapTapReview.openReview();
    }
    public void openScene() throws JSONException {
        // Opens the scene with a fixed identifier; callers cannot choose the scene.
        TapTapMoment.openScene("taprl0788695001");
    }
    /**
     * Needs init first, because the leaderboard view is opened from mActivity.
     */
    public void openLeaderboard(String id) {
        TapTapLeaderboard.openLeaderboard(mActivity,id, "public");
    }
    /**
     * Opens the given link. Success and failure are only logged under the TapRep tag, and JS is
     * not told the outcome.
     */
    public void openUrl(String linkUrl){
        TapTapRep.open(linkUrl,
                new TapRepResultCallback() {
                    @Override
                    public void onRepSuccess() {
                        // TapRep 打开成功
                        Log.d("TapRep", "打开成功");
                    }

                    @Override
                    public void onRepFail(int code, String error) {
                        // TapRep 打开失败
                        Log.e("TapRep", "打开失败: " + code + ", " + error);
                    }
                });
    }
    /**
     * Code 500102 calls onRankCb on the JS side. The && chain means nothing runs when SdkUtil or
     * onRankCb is undefined. All other codes are only logged.
     */
    public void registerLeaderboard() {
        // The field keeps the most recently registered listener so that unregisterLeaderboard can
        // remove it.
        leaderboardCallback = new TapTapLeaderboardCallback() {
            @Override
            public void onLeaderboardResult(int code, String message) {
                switch (code){
                    case 500102:
                        NativeBridge.callBackToJs("window.SdkUtil && window.SdkUtil.onRankCb && window.SdkUtil.onRankCb()");
                        break;
                    default:
                        Log.d(TAG,"code: "+code+", message: "+message);
                }
            }
        };
        TapTapLeaderboard.registerLeaderboardCallback(leaderboardCallback);
    }
    /**
     * Does nothing when no listener is held. The field is cleared after removal.
     */
    public void unregisterLeaderboard() {
        if (leaderboardCallback != null){
            TapTapLeaderboard.unregisterLeaderboardCallback(leaderboardCallback);
            leaderboardCallback = null;
        }
    }
    /**
     * Expects a JSON array of [leaderboardId, score] pairs. For example, [["a",120],["b",7]] gives
     * two ScoreItems, (a,120) and (b,7). A parse error stops the loop and is printed, but the
     * pairs read before it are still submitted. Input that fails on the first element submits an
     * empty list.
     */
    public void submitScores(String jsonStr) {
        List<SubmitScoresRequest.ScoreItem> items = new ArrayList<>();
        try {
            org.json.JSONArray outer = new org.json.JSONArray(jsonStr);
            for (int i = 0; i < outer.length(); i++) {
                org.json.JSONArray inner = outer.getJSONArray(i);
                String id = inner.getString(0);      // leaderBoardId
                long score = inner.getLong(1);       // score
                items.add(new SubmitScoresRequest.ScoreItem(id, score));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "排行榜提交分数");
        TapTapLeaderboard.submitScores(items, new TapTapLeaderboardResponseCallback() {
            public void onSuccess(SubmitScoresResponse response) {
                Log.d(TAG, "提交成功: " + response);
            }

            // The untyped callback casts its argument and forwards it to the typed onSuccess
            // above, which logs the response.
            @Override
            public void onSuccess(Object o) {
                onSuccess((SubmitScoresResponse) o);
            }

            @Override
            public void onFailure(int code, String message) {
                Log.e(TAG, "提交失败: code=" + code + ", message=" + message);
            }
        });
    }

    public void unlockAchievement(String achievementId) {
        TapTapAchievement.unlock(achievementId);
    }
    public void increment(String achievementId,int value) {
        TapTapAchievement.increment(achievementId,value);
    }
    public void showAchievements() {
        TapTapAchievement.showAchievements();
    }
    /**
     * Sends one onArchiveListCb(uuid, fileId, modifiedTime, extra) call describing the most
     * recently modified archive. With no archives it sends "0","0","0","0". On a request error it
     * sends "-1","0","0" and the escaped text code:message.
     */
    public void getArchiveList() {
        TapCloudSaveRequestCallback callback = new TapCloudSaveRequestCallback() {
            @Override
            public void onRequestError(int errorCode, String message) {
                // Locale.ROOT keeps %d as plain ASCII digits whatever the device locale is.
                NativeBridge.callBackToJs(String.format(Locale.ROOT,
                        "window.SdkUtil && window.SdkUtil.onArchiveListCb(\"%s\",\"%s\",\"%d\",\"%s\")",
                        "-1", "0", 0,escapeJsString(errorCode+":"+message)
                ));
                Log.e(TAG, "get archive list failed: " + errorCode + ", " + message);
            }
            @Override
            public void onArchiveCreated(ArchiveData archiveData) {
            }

            @Override
            public void onArchiveUpdated(ArchiveData archiveData) {
            }

            @Override
            public void onArchiveDeleted(ArchiveData archiveData) {
            }
            @Override
            public void onArchiveDataResult(byte[] bytes) {
            }

            @Override
            public void onArchiveCoverResult(byte[] bytes) {
            }
            @Override
            public void onArchiveListResult(List<ArchiveData> list) {
                String uuid = "0";
                long modifiedTime = 0;
                String fileId = "0";
                String extra = "0";
                if(list == null || list.isEmpty()){
                    Log.d(TAG,"没有存档");
                }else{
                    // Picks the archive with the largest modifiedTime. The strict > keeps the
                    // earlier entry on ties; for example, times 5, 9 and 9 select the second
                    // entry.
                    ArchiveData latest = list.get(0);
                    for (ArchiveData data : list) {
                        if (data.getModifiedTime() > latest.getModifiedTime()) {
                            latest = data;
                        }
                    }
                    uuid = latest.getUuid();
                    fileId = latest.getFileId();
                    modifiedTime = latest.getModifiedTime();
                    extra = latest.getExtra();
                    // extra is escaped once here and passed unchanged below. A second pass would
                    // double the backslashes this one adds.
                    extra = escapeJsString(extra);
                    Log.d(TAG, "存档: uuid=" + uuid + " fileId=" + fileId + " 最后存档时间=" +modifiedTime+" 存档版本="+extra);
                }
                NativeBridge.callBackToJs(String.format(Locale.ROOT,
                        "window.SdkUtil && window.SdkUtil.onArchiveListCb(\"%s\",\"%s\",\"%d\",\"%s\")",
                        escapeJsString(uuid), escapeJsString(fileId), modifiedTime,extra
                ));
                Log.d(TAG, "没有存档");

            }
        };
        TapTapCloudSave.getArchiveList(callback);
    }
    /**
     * Builds the dialog inside runOnUiThread, so it is created on the UI thread whatever thread
     * calls this method. setCancelable(false) blocks back-press and outside-touch dismissal, so
     * the only way out is the button, which exits the game.
     */
    private void showAgeLimitDialog(Activity activity) {
        activity.runOnUiThread(() -> {
            new AlertDialog.Builder(activity)
                    .setTitle("防沉迷提示")
                    .setMessage("根据国家相关规定，未满18周岁的用户无法进入游戏。")
                    .setCancelable(false)
                    .setPositiveButton(
                            "确定",
                            (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                                // 退出游戏
                                exitGame(activity);
                            })
                    .show();
        });
    }
    /**
     * Finishes this activity and the ones below it in the task, then kills the process and calls
     * System.exit. After the dialog button, no further game code runs.
     */
    private void exitGame(Activity activity) {
        activity.finishAffinity();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
