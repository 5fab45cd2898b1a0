/*
 * Checks the relation-lite calls of the SDK against the replacement API server in one Robolectric
 * activity. Each call reports through one shared request callback, which turns every answer into a
 * string in results, so each test compares plain strings. Each list test first signs in and runs
 * befriend, which syncs one player and has the others message the signed-in user. The test then
 * walks every page of a list with pages. Each test starts its own server and points the SDK at it
 * through the tapsdk.server property; tearDown stops the server and clears that property.
 */
package com.taptap.sdk.relation.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import apiserver.ApiServer;
import apiserver.RelationRoutes;

import host.SignIn;
import host.Start;

import com.cocos.game.AppActivity;
import com.taptap.sdk.relation.lite.internal.TapTapRelationLiteCallback;
import com.taptap.sdk.relation.lite.internal.TapTapRelationRequestCallback;
import com.taptap.sdk.relation.lite.internal.model.RelationLiteUserItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** The relation lists page by page, the codes of a call without sign-in or scope, and an invite from the invite list. */
@RunWith(RobolectricTestRunner.class)
public class TapTapRelationLiteTest {
    /**
     * Started anew for each test; the invite test adds a route to it.
     */
    private ApiServer server;
    private Activity activity;
    /**
     * Callbacks may arrive on other threads while the test reads or waits on this list, so it is a
     * copy-on-write list.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();

    /** Writes each answer of a list as "names|next page token", and each error as "error code". */
    private final TapTapRelationRequestCallback callback = new TapTapRelationRequestCallback() {
        // A page of two users with next token 2 becomes "Alice,Bob|2"; an empty page gives just
        // "|" and the token. pages reads the token back from after the '|'.
        private void page(List<RelationLiteUserItem> items, String token) {
            results.add(items.stream().map(i -> i.getUser().getName()).collect(Collectors.joining(",")) + "|" + token);
        }

        @Override
        public void onFriendsListResult(List<RelationLiteUserItem> items, String token) {
            page(items, token);
        }

        @Override
        public void onFansListResult(List<RelationLiteUserItem> items, String token) {
            page(items, token);
        }

        @Override
        public void onFollowingListResult(List<RelationLiteUserItem> items, String token) {
            page(items, token);
        }

        @Override
        public void onRequestError(int code, String message) {
            // Holds no '|', so pages takes it as the last page.
            results.add("error " + code);
        }

        @Override
        public void onSyncRelationshipSuccess(String openId, String unionId) {
            results.add("synced " + openId);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Set before the activity is built, so the SDK in that activity starts with this server's
        // address.
        server = ApiServer.start();
        System.setProperty("tapsdk.server", server.url());
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that a later test in the same JVM does not reach this server after it has
        // stopped.
        System.clearProperty("tapsdk.server");
    }

    /** Lets the app run until [done], five seconds at most. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round moves the main looper's clock 50 ms and sleeps 50 ms of real time, so replies
        // from the network thread can come in. After 100 rounds it returns without failing; the
        // assertion that follows then reports the timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /**
     * Follows Heidi through the game's sync, which makes the signed-in user the one that the server's
     * messages go to, then has each player send one, which makes them friends.
     */
    private void befriend(String... names) throws Exception {
        // The sync's reply lands in results, and the wait below holds the messages back until it
        // has come, since they go to whoever the sync made the signed-in user.
        TapTapRelationLite.syncRelationshipWithOpenId(1, "Me", "Heidi", "open_heidi", callback);
        waitFor(() -> !results.isEmpty());
        for (String name : names) {
            RelationRoutes.message(name, "hi");
        }
    }

    /** Asks for every page of a list, each with the token of the one before. */
    private List<String> pages(BiConsumer<String, TapTapRelationRequestCallback> list) throws InterruptedException {
        // results is cleared so that the returned list holds only this list's pages, and not the
        // befriend's sync line.
        results.clear();
        // The first request carries an empty token.
        String token = "";
        do {
            int before = results.size();
            list.accept(token, callback);
            // Waits for exactly one new answer per request.
            waitFor(() -> results.size() > before);
            String last = results.get(results.size() - 1);
            // Example: "Carol,Dave|4" gives token "4" and another request; "Erin|" or an error
            // gives "" and ends the loop.
            token = last.contains("|") ? last.substring(last.indexOf('|') + 1) : "";
        } while (!token.isEmpty());
        return new ArrayList<>(results);
    }

    @Test
    public void theListsComeFromTheServerPageByPage() throws Exception {
        SignIn.signIn(activity, "public_profile", "user_friends");
        befriend("Alice", "Bob", "Carol", "Dave", "Erin");

        // Five friends come two to a page, with tokens 2 and 4, so there are three pages.
        assertEquals(List.of("Alice,Bob|2", "Carol,Dave|4", "Erin|"), pages(TapTapRelationLite::getFriendsList));
        assertEquals(List.of("Alice,Bob|2", "Carol,Dave|4", "Erin|"), pages(TapTapRelationLite::getFansList));
        // The following list also holds the player that the sync followed, first, so its pages
        // split differently from the other two lists.
        assertEquals(List.of("Heidi,Alice|2", "Bob,Carol|4", "Dave,Erin|"), pages(TapTapRelationLite::getFollowingList));
    }

    @Test
    public void withoutSignInOrFriendsScopeTheCallsReportTheirCodes() throws Exception {
        TapTapRelationLiteCallback registered = status -> results.add("registered " + status);
        // Registered before the calls, so that it sees the status of each of them.
        TapTapRelationLite.registerRelationLiteCallback(registered);

        TapTapRelationLite.getFriendsList("", callback);
        TapTapRelationLite.inviteGame();
        // These are asserted without waiting, so the calls report at once on the calling thread.
        // getFriendsList reaches the request callback first and then the registered one;
        // inviteGame reaches only the registered one.
        assertEquals(List.of("error 700001", "registered 700001", "registered 700001"), results);
        // Signs in with only public_profile, so the friends scope is still missing.
        SignIn.signIn(activity);
        results.clear();
        TapTapRelationLite.getFansList("", callback);
        TapTapRelationLite.unregisterRelationLiteCallback(registered);
        TapTapRelationLite.getFollowingList("", callback);

        // Here the registered callback reports before the request error. After unregistering,
        // getFollowingList reaches only the request callback.
        assertEquals(List.of("registered 700002", "error 700002", "error 700002"), results);
    }

    @Test
    public void anInviteGoesToEachFriendPickedInTheInviteList() throws Exception {
        List<JSONObject> shared = new CopyOnWriteArrayList<>();
        // Records each share body. The reply's message_id is numbered by how many shares have come
        // so far, "m1" then "m2".
        server.route("POST /message/v1/share", call -> {
            shared.add(call.body);
            return new JSONObject().put("list", new JSONArray().put(new JSONObject().put("message_id", "m" + shared.size())));
        });
        SignIn.signIn(activity, "public_profile", "user_friends");
        befriend("Bob", "Dave");

        TapTapRelationLite.inviteGame();
        // inviteGame starts the invite list as an activity. Its class is read from the intent and
        // built here, because Robolectric only records the start and does not run the activity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity invite = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        View screen = invite.getWindow().getDecorView();
        // The wait ends when the last friend's row shows, which means the list has loaded.
        waitFor(() -> Start.find(screen, "Dave", false) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // taps count from half a second after the start
        Start.find(screen, "Bob", false).performClick();
        Start.find(screen, "Dave", false).performClick();
        // Picks the send button by its resource id name.
        Start.find(screen, "portrait_invite_send_button", false).performClick();
        waitFor(invite::isFinishing);

        // One share is sent for each picked friend, each to its own thread.
        assertEquals(2, shared.stream().map(b -> b.optString("thread_id")).distinct().count());
        // The sharing field is JSON held as a string, so it is parsed a second time.
        JSONObject sharing = new JSONObject(shared.get(0).getString("sharing"));
        assertEquals("game_invite", sharing.getJSONObject("message_params").getString("obj_type"));
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(invite.isFinishing());
    }
}
