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
import com.taptap.sdk.leaderboard.androidx.TapTapLeaderboard;
import com.taptap.sdk.leaderboard.androidx.delegate.LeaderboardDelegateActivity;
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback;
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardResponseCallback;
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest;
import com.taptap.sdk.login.TapTapLogin;

import host.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Scores submitted and the board opened as TapTapSdkMgr calls them, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class TapTapLeaderboardTest {
    private ApiServer server;
    private Activity activity;
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final TapTapLeaderboardCallback callback = (code, message) -> results.add("result " + code);

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        System.setProperty("tapsdk.server", server.url());
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        TapTapLeaderboard.registerLeaderboardCallback(callback);
    }

    @After
    public void tearDown() {
        TapTapLeaderboard.unregisterLeaderboardCallback(callback);
        server.stop();
        System.clearProperty("tapsdk.server");
    }

    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 100 && results.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** As TapTapSdkMgr.submitScores: [[id, score], …] with a raw callback. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void submit(Object... pairs) {
        SubmitScoresRequest.ScoreItem[] items = new SubmitScoresRequest.ScoreItem[pairs.length / 2];
        for (int i = 0; i < items.length; i++) {
            items[i] = new SubmitScoresRequest.ScoreItem((String) pairs[2 * i], (Integer) pairs[2 * i + 1]);
        }
        TapTapLeaderboard.submitScores(Arrays.asList(items), new TapTapLeaderboardResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                results.add(o.toString());
            }

            @Override
            public void onFailure(int code, String message) {
                results.add("failure " + code + " " + message);
            }
        });
    }

    @Test
    public void submittedScoresKeepTheBestAndTheBoardListsThem() throws Exception {
        String kid = SignIn.signIn(activity).getAccessToken().getKid();
        submit("lb1", 120, "lb2", 5);
        await(1);
        submit("lb1", 100);
        await(2);
        submit("lb1", 200, "nope", 1);
        await(3);
        assertTrue(results.get(0), results.get(0).matches(".*id=lb1.*rank=1, rankDisplay=1, score=120.*id=lb2.*score=5.*"));
        assertTrue(results.get(1), results.get(1).contains("score=120"));
        assertEquals("failure 500001 no such leaderboard: nope", results.get(2));

        TapTapLeaderboard.openLeaderboard(activity, "lb1", "public");
        Intent started = shadowOf(activity).getNextStartedActivity();
        Activity board = Robolectric.buildActivity(LeaderboardDelegateActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = board.findViewById(com.taptap.sdk.leaderboard.androidx.R.id.webViewContainer);
        WebView page = (WebView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/leaderboard?") && url.endsWith("leaderboard_id=lb1&collection=public"));
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains(">1. Player: 120</li>"));
        // The page's script asks the app for its common parameters, as a board does.
        Object api = shadowOf(page).getJavascriptInterface("TapSDKApi");
        Object params = api.getClass().getMethod("notice", String.class).invoke(api, "{\"handlerName\": \"getCommonParams\", \"data\": {}}");
        assertTrue(String.valueOf(params), String.valueOf(params).contains(kid));
    }

    @Test
    public void signedOutTheRegisteredCallbackHears500102() throws Exception {
        TapTapLogin.logout();
        submit("lb1", 120);
        TapTapLeaderboard.openLeaderboard(activity, "lb1", "public");
        await(2);
        assertEquals(Arrays.asList("result 500102", "result 500102"), results);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
