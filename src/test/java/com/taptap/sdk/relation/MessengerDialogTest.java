package com.taptap.sdk.relation;

import static com.taptap.sdk.relation.RelationTest.await;
import static com.taptap.sdk.relation.RelationTest.callback;
import static com.taptap.sdk.relation.RelationTest.friendId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import apiserver.RelationRoutes;

import com.taptap.sdk.components.androidx.dialog.CommonDialogFragment;
import com.taptap.sdk.relation.internal.RelationApi;
import com.taptap.sdk.relation.internal.TapRelationInternal;
import com.taptap.sdk.relation.internal.model.ChatMessageList;
import com.taptap.sdk.relation.internal.model.FriendsApplyList;
import com.taptap.sdk.relation.internal.model.MessageItem;
import com.taptap.sdk.relation.internal.ui.landscape.MessengerDialogActivity;

import host.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The landscape messenger's dialog pages against the replacement server, signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MessengerDialogTest {
    private ApiServer server;
    private final List<Object> results = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = RelationTest.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("tapsdk.server");
    }

    private static Activity open(Intent intent) {
        assertEquals(MessengerDialogActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MessengerDialogActivity.class, intent).setup().get();
    }

    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the debounce
        view.performClick();
    }

    @Test
    public void theNewFansListFollowsAFanBack() throws Exception {
        RelationRoutes.message("Alice", "hi");
        String alice = friendId("Alice");
        RelationApi.INSTANCE.unfollowUser(alice, callback(results));
        await(() -> results.size() == 1);

        TapRelationInternal.INSTANCE.openApplyList();
        Activity activity = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView list = activity.findViewById(R.id.landscape_apply_list_rv);
        await(() -> list.getChildCount() == 1);
        TextView follow = list.getChildAt(0).findViewById(R.id.landscape_apply_list_follow_text);
        assertEquals("回关", follow.getText().toString());
        tap(follow);
        await(() -> follow.getText().toString().equals("互关"));

        RelationApi.INSTANCE.fetchApplyList("", callback(results));
        await(() -> results.size() == 2);
        assertEquals(true, ((FriendsApplyList) results.get(1)).getList().get(0).getFollowing());
    }

    @Test
    public void theInviteListSendsAnInviteToThePickedFriend() throws Exception {
        RelationRoutes.message("Alice", "hi");
        RelationRoutes.message("Bob", "yo");
        String alice = friendId("Alice");
        Activity activity = open(new Intent(RuntimeEnvironment.getApplication(), MessengerDialogActivity.class)
                .putExtra("KEY_TARGET_PAGE", 2));
        RecyclerView list = activity.findViewById(R.id.landscape_invite_list_rv);
        await(() -> list.getChildCount() == 2);
        ((EditText) activity.findViewById(R.id.search_edit)).setText("al"); // a part of her name finds her
        await(() -> list.getChildCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        activity.findViewById(R.id.landscape_invite_send_button).performClick();
        await(() -> { // sent, the page closes half a second later
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return activity.isFinishing();
        });

        RelationApi.INSTANCE.fetchMessageList(alice, callback(results), "");
        await(() -> results.size() == 1);
        List<MessageItem> chat = ((ChatMessageList) results.get(0)).getList();
        assertEquals("game_invite", chat.get(chat.size() - 1).getObjType());
    }

    @Test
    public void theCardsUnfollowDialogClosesWhenItsScreenIsMadeAgain() throws Exception {
        RelationRoutes.message("Alice", "hi");
        ActivityController<MessengerDialogActivity> card = Robolectric.buildActivity(MessengerDialogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessengerDialogActivity.class)
                        .putExtra("KEY_TARGET_PAGE", 3).putExtra("KEY_OPEN_ID", friendId("Alice"))).setup();
        View screen = card.get().getWindow().getDecorView();
        await(() -> Start.find(screen, "取消关注", false) != null);
        tap(Start.find(screen, "取消关注", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(card.get().getSupportFragmentManager().findFragmentByTag(CommonDialogFragment.TAG));

        card.recreate(); // as on a rotation: the dialog, its delegate gone, closes
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(card.get().getSupportFragmentManager().findFragmentByTag(CommonDialogFragment.TAG));
    }
}
