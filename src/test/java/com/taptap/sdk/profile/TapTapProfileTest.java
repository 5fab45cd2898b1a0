/*
 * Opens the user card through the androidx and support profile facades and through the
 * leaderboard, against a local ApiServer whose players include Bob, and drives the card as a user
 * would. card() runs a facade call, builds the activity from the next started Intent, and waits
 * until a given label shows or the card finishes. texts() collects visible TextView texts
 * depth-first, and tap() clicks the nearest clickable ancestor of the view showing a label.
 * followAndUnfollow checks each follow state on the open card and again on a fresh card, so the
 * state must come from the server and not only the screen.
 */
package com.taptap.sdk.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import com.cocos.game.AppActivity;
import com.taptap.sdk.leaderboard.androidx.TapTapLeaderboard;
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardResponseCallback;
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest;
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.relation.lite.TapTapRelationLite;

import host.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The user card of both variants as their callers open it, against the replacement server, after signing in. */
@RunWith(RobolectricTestRunner.class)
public class TapTapProfileTest {
    private ApiServer server;
    private Activity game;
    /**
     * Signed-in account; its open id selects the player's own card in the leaderboard test.
     */
    private TapTapAccount account;

    @Before
    public void setUp() throws Exception {
        // The players list is set before the server starts and cleared in tearDown.
        System.setProperty("tapsdk.server.players", "Bob");
        server = ApiServer.start();
        System.setProperty("tapsdk.server", server.url());
        game = Robolectric.buildActivity(AppActivity.class).setup().get();
        account = SignIn.signIn(game);
        // a tap within 500 ms of the clock's start would be dropped as a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("tapsdk.server");
        System.clearProperty("tapsdk.server.players");
    }

    /** Lets the app run 100 ms of its clock. */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The real sleep leaves time for work on other threads to post its results back to the
        // main looper.
        Thread.sleep(20);
    }

    /** The card activity that the facade call started, once it shows its follow button's [text]. */
    private static Activity card(Runnable show, String text) throws Exception {
        show.run();
        // The class is read from the Intent, so the same helper builds whichever card activity
        // each variant starts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity card = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        await(card, text);
        return card;
    }

    private static void await(Activity card, String text) throws InterruptedException {
        // Up to 200 rounds of 100 ms app time each; a card that finishes, such as one for an
        // unknown user, also ends the wait.
        for (int i = 0; i < 200 && !texts(card.getWindow().getDecorView()).contains(text) && !card.isFinishing(); i++) {
            idle();
        }
        // Passes if the label showed or the card finished, so callers check isFinishing themselves
        // where that matters.
        assertTrue(text, card.isFinishing() || texts(card.getWindow().getDecorView()).contains(text));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown TextViews count, and a TextView is never searched further even if it were a
        // container.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps the view showing [text] as a finger does: the nearest view that takes clicks gets it. */
    private static boolean tap(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            // Climbs from the label to its nearest clickable ancestor, as a finger's tap would
            // land there.
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            // Returns whether the click was handled; the search stops at the first matching label
            // in child order.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Follows Bob from his card, then unfollows him through the dialog; a new card shows what the server holds. */
    private void followAndUnfollow(Runnable show) throws Exception {
        Activity card = card(show, "关注");
        // The card before following, in screen order: name, play time, achievements, then the 关注
        // label.
        assertEquals(List.of("Bob", "游戏时长", "0 分钟", "游戏成就", "0/3", "关注"), texts(card.findViewById(android.R.id.content)));
        tap(card.getWindow().getDecorView(), "关注");
        await(card, "已关注");
        // A freshly opened card for the same user must already show 已关注, so the follow reached the
        // server.
        card(show, "已关注");

        tap(card.getWindow().getDecorView(), "已关注");
        // Lets the confirmation dialog show before its confirm button is clicked.
        idle();
        ShadowDialog.getLatestDialog().findViewById(com.taptap.sdk.profile.support.R.id.btn_confirm).performClick();
        await(card, "关注");
        // The fresh card shows 关注 again, so the unfollow was stored on the server too.
        card(show, "关注");
    }

    @Test
    public void androidxCardShowsTheServersUserAndFollowsAndUnfollows() throws Exception {
        followAndUnfollow(() -> com.taptap.sdk.profile.androidx.TapTapProfile.showProfile("open_bob", ""));
    }

    @Test
    public void supportCardShowsTheServersUserAndFollowsAndUnfollows() throws Exception {
        // as TapTapRelationLite hands a user card to the support card
        followAndUnfollow(() -> TapTapRelationLite.showTapUserProfile("open_bob", ""));
    }

    @Test
    public void ownCardFromTheBoardShowsItsRankAndClosesAndAnUnknownUsersCardClosesWithTheServersError() throws Exception {
        // A one-element array, because the anonymous callback can only write to an effectively
        // final variable.
        boolean[] submitted = new boolean[1];
        TapTapLeaderboard.submitScores(List.of(new SubmitScoresRequest.ScoreItem("lb1", 120)), new TapTapLeaderboardResponseCallback<SubmitScoresResponse>() {
            @Override
            public void onSuccess(SubmitScoresResponse data) {
                submitted[0] = true;
            }
        });
        // Waits up to 100 idle rounds for the score to be stored, so the own card has a rank to
        // show.
        for (int i = 0; i < 100 && !submitted[0]; i++) {
            idle();
        }
        // as the board's openTapUserCard handler opens the card of the player whose row was tapped
        Activity own = card(() -> TapTapLeaderboard.showTapUserProfile(game, account.getOpenId()), "关闭");
        // The player's own card adds the High Score row with rank 1 from the submitted score, and
        // 关闭 takes the place of the follow label.
        assertEquals(List.of("Player", "游戏时长", "0 分钟", "游戏成就", "0/3", "High Score", "1", "关闭"),
                texts(own.findViewById(android.R.id.content)));
        tap(own.getWindow().getDecorView(), "关闭");
        // Tapping 关闭 finishes the card activity.
        assertTrue(own.isFinishing());

        // The wait here ends once the card finishes on the server's error, whose message shows as
        // a toast.
        Activity unknown = card(() -> com.taptap.sdk.profile.androidx.TapTapProfile.showProfile("open_nobody", ""), "(none)");
        assertTrue(unknown.isFinishing());
        assertEquals("no such user", ShadowToast.getTextOfLatestToast());
    }
}
