/*
 * Signs in and registers one achievement callback that records every answer as a line of text. It
 * then drives unlock and increment and compares the lines in order, with await polling until the
 * expected number has arrived. The second test checks that a call which failed for lack of network
 * is sent before the next online call.
 */
package com.taptap.sdk.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;

import apiserver.ApiServer;

import com.cocos.game.AppActivity;
import com.plugin.NativeBridge;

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

/** Unlock and increment as the script calls them, against the replacement server, after signing in. */
@RunWith(RobolectricTestRunner.class)
public class TapTapAchievementTest {
    private ApiServer server;
    private Activity activity;
    /**
     * A copy-on-write list lets callbacks append from any thread while await reads its size.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        System.setProperty("tapsdk.server", server.url());
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        SignIn.signIn(activity);
        TapTapAchievement.registerCallback(new TapAchievementCallback() {
            @Override
            public void onAchievementSuccess(int code, TapTapAchievementResult result) {
                // A success line holds the code, id, type and current steps, such as "70002 ach2
                // NORMAL 5".
                results.add(code + " " + result.getAchievementId() + " " + result.getType() + " " + result.getCurrentSteps());
            }

            @Override
            public void onAchievementFailure(String achievementId, int errorCode, String errorMessage) {
                // A failure line holds the code, id and message, such as "80020 nope not_found".
                results.add(errorCode + " " + achievementId + " " + errorMessage);
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("tapsdk.server");
    }

    private void await(int count) throws InterruptedException {
        // Each round idles the main looper and sleeps 50 ms, for at most 100 rounds, about five
        // seconds. It stops early once count lines are in and never fails itself, leaving that to
        // the assertion.
        for (int i = 0; i < 100 && results.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void unlockAndIncrementReachTheServerAndTheCallbackHasItsAnswer() throws Exception {
        NativeBridge.unlockAchievement("ach1");
        await(1);
        NativeBridge.incrementAchievement("ach2", 2);
        await(2);
        NativeBridge.incrementAchievement("ach2", 3);
        await(3);
        // The steps add up to 2, then 5, then 10 after this call. That last increment brings three
        // answers: the progress, ach2's unlock and a platinum unlock, hence await(6).
        NativeBridge.incrementAchievement("ach2", 5);
        await(6);
        NativeBridge.unlockAchievement("nope");
        await(7);

        assertEquals(Arrays.asList("70001 ach1 NORMAL 1", "70002 ach2 NORMAL 2", "70002 ach2 NORMAL 5", "70002 ach2 NORMAL 10",
                "70001 ach2 NORMAL 10", "70001 platinum PLATINUM 1", "80020 nope not_found"), results);

        NativeBridge.showAchievements();
        shadowOf(Looper.getMainLooper()).idle();
        // The page is the WebView of the fragment tagged achv_page, and its last loaded URL must
        // point at the server.
        WebView page = (WebView) activity.getFragmentManager().findFragmentByTag("achv_page").getView();
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.url() + "/achievement/web?"));
        // The page is fetched straight from the server to check that it reflects the unlocks made
        // above.
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("First Steps: unlocked (1/1)") && html.contains("Collector: unlocked (10/10)"));
    }

    @Test
    public void whatIsDoneOfflineIsSentWithTheNextCallOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TapTapAchievement.increment("ach2", 2);
        await(1);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        TapTapAchievement.unlock("ach1");
        // Three lines arrive in all: the offline failure, then the queued ach2 increment, then the
        // new ach1 unlock.
        await(3);

        assertEquals(Arrays.asList("80030 ach2 The network is currently unavailable", "70002 ach2 NORMAL 2", "70001 ach1 NORMAL 1"), results);
    }
}
