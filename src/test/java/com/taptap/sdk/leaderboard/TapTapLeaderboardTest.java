/*
 * Drives the leaderboard through NativeBridge as the game script would, against a local ApiServer
 * whose URL is put in the tapsdk.server property before the game activity is built. Each submit
 * goes through NativeBridge, and its outcome is read back from the script's log, so assertions see
 * exactly what the script sees. The first test signs in and submits several batches. It then opens
 * the board, follows the started Intent into LeaderboardDelegateActivity, and checks the WebView's
 * URL, its page and its JavaScript bridge. The second test logs out and expects only onRankCb
 * replies, with no board started.
 */
package com.taptap.sdk.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import apiserver.ApiServer;

import com.cocos.game.AppActivity;
import com.plugin.NativeBridge;
import com.taptap.sdk.leaderboard.androidx.delegate.LeaderboardDelegateActivity;
import com.taptap.sdk.login.TapTapLogin;

import host.Script;
import host.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Scores submitted and the board opened as the script calls them, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class TapTapLeaderboardTest {
    private ApiServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        // The property is set before AppActivity is built, and tearDown clears it so no later test
        // inherits this server's URL.
        System.setProperty("tapsdk.server", server.url());
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Undone after every test because the signed-out test registers the leaderboard through
        // NativeBridge.
        NativeBridge.unregisterLeaderboard();
        server.stop();
        System.clearProperty("tapsdk.server");
    }

    private static String submit(String scores) throws Exception {
        NativeBridge.submitScore(scores);
        // The reply is taken from the script's log under the TapTapSdkMgr tag, picked by the given
        // text, and the assertions compare it as a whole line.
        return Script.log("TapTapSdkMgr", "提交");
    }

    @Test
    public void submittedScoresKeepTheBestAndTheBoardListsThem() throws Exception {
        String kid = SignIn.signIn(activity).getAccessToken().getKid();
        Script.listen();
        String first = submit("[[\"lb1\",120],[\"lb2\",5]]");
        assertTrue(first, first.matches(".*id=lb1.*rank=1, rankDisplay=1, score=120.*id=lb2.*score=5.*"));
        // A lower score for lb1 still answers score=120, so the board keeps each player's best
        // rather than the latest.
        String second = submit("[[\"lb1\",100]]");
        assertTrue(second, second.contains("score=120"));
        // One unknown board id in the batch turns the whole reply into a single failure carrying
        // the server's code and message.
        assertEquals("提交失败: code=500001, message=no such leaderboard: nope", submit("[[\"lb1\",200],[\"nope\",1]]"));
        // A cut-off JSON array still answers success with an empty score list rather than an
        // error.
        assertEquals("提交成功: SubmitScoresResponse(scores=[])", submit("[[\"lb1\""));

        NativeBridge.openLeaderboard("lb1");
        Intent started = shadowOf(activity).getNextStartedActivity();
        Activity board = Robolectric.buildActivity(LeaderboardDelegateActivity.class, started).setup().get();
        // Runs the main looper so the work the board posts on creation, such as loading its page,
        // has happened before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = board.findViewById(com.taptap.sdk.leaderboard.androidx.R.id.webViewContainer);
        // The WebView sits one level inside the container's first child.
        WebView page = (WebView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/leaderboard?") && url.endsWith("leaderboard_id=lb1&collection=public"));
        // The page is fetched from the server directly to check the ranking it renders for lb1.
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains(">1. Player: 120</li>"));
        // The page's script asks the app for its common parameters, as a board does.
        Object api = shadowOf(page).getJavascriptInterface("TapSDKApi");
        Object params = api.getClass().getMethod("notice", String.class).invoke(api, "{\"handlerName\": \"getCommonParams\", \"data\": {}}");
        assertTrue(String.valueOf(params), String.valueOf(params).contains(kid));
    }

    @Test
    public void signedOutTheScriptHearsOnRankCb() throws Exception {
        TapTapLogin.logout();
        NativeBridge.registerLeaderboard();
        Script.listen();
        NativeBridge.submitScore("[[\"lb1\",120]]");
        NativeBridge.openLeaderboard("lb1");
        // Both the submit and the open reply with onRankCb() while signed out, in call order.
        assertEquals("onRankCb()", Script.next());
        assertEquals("onRankCb()", Script.next());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
