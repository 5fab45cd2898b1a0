package com.taptap.sdk.relation;

import static com.taptap.sdk.relation.RelationTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import apiserver.RelationRoutes;

import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.relation.internal.RelationApi;
import com.taptap.sdk.relation.internal.TapRelationInternal;
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore;
import com.taptap.sdk.relation.internal.model.ChatMessageList;
import com.taptap.sdk.relation.internal.model.FriendsListItem;
import com.taptap.sdk.relation.internal.ui.landscape.LandscapeMessengerActivity;
import com.taptap.sdk.relation.internal.ui.landscape.friendslist.LandscapeFriendsListAdapter;
import com.taptap.sdk.relation.internal.ui.message.MessageListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/** The landscape messenger, the friends list beside the chat, against the replacement server, signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class LandscapeMessengerTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = RelationTest.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("tapsdk.server");
    }

    @Test
    public void theMessengerOpenedForAFriendShowsItsChatBesideTheListWhereATextIsSentAndAPushArrives() throws Exception {
        RelationRoutes.message("Alice", "hi");
        RelationRoutes.message("Bob", "yo");
        MessengerDataStore.INSTANCE.fetchFriendsList("");
        await(() -> MessengerDataStore.INSTANCE.getCurrentFriendsList().size() == 2);
        String alice = friend("Alice").getUser().getSdkUserId();
        TapRelationInternal.INSTANCE.startMessenger(alice);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LandscapeMessengerActivity.class.getName(), intent.getComponent().getClassName());
        LandscapeMessengerActivity activity = Robolectric.buildActivity(LandscapeMessengerActivity.class, intent).setup().get();
        await(() -> texts(activity).contains("hi"));
        assertEquals(true, texts(activity).contains("hi"));

        // the quick message is sent as a text
        RecyclerView quick = activity.findViewById(R.id.landscape_chat_quick_message_rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the debounce
        quick.getChildAt(0).performClick();
        await(() -> texts(activity).contains("一起玩吗？") && friend("Alice").getMessageInboxInfo().getSummary().equals("一起玩吗？"));
        List<Object> sent = new CopyOnWriteArrayList<>();
        RelationApi.INSTANCE.fetchMessageList(alice, new TapTapCallback<ChatMessageList>() {
            @Override
            public void onSuccess(ChatMessageList list) {
                sent.add(list.getList().get(1).getContents().getText());
            }

            @Override
            public void onFail(TapTapException exception) {
                sent.add(exception);
            }
        }, "");
        await(() -> sent.size() == 1);
        assertEquals("一起玩吗？", sent.get(0));

        // Alice's push comes into her open chat; Bob's counts as unread in his row
        RelationRoutes.message("Bob", "not here");
        RelationRoutes.message("Alice", "news");
        await(() -> texts(activity).contains("news"));
        List<String> chat = texts(activity);
        assertEquals("news", chat.get(chat.size() - 1));
        assertEquals(false, chat.contains("not here"));
        RecyclerView friends = activity.findViewById(R.id.landscape_friends_list_content_rv);
        FriendsListItem bob = friend("Bob");
        int row = ((LandscapeFriendsListAdapter) friends.getAdapter()).getDataSet().indexOf(bob);
        TextView unread = friends.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_friends_unread_tips);
        assertEquals(String.valueOf(bob.getMessageInboxInfo().getUnreadCount()), unread.getText().toString());

        // a text from the input sheet, then the quick message, sent in a row: each send's own result is logged
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the debounce
        activity.findViewById(R.id.landscape_chat_input_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("input_dialog")).getDialog();
        ((EditText) input.findViewById(R.id.input_dialog_text)).setText("see you");
        synchronized (RelationRoutes.class) { // the server keeps both sends until both are made
            input.findViewById(R.id.input_dialog_send_button).performClick();
            quick.getChildAt(0).performClick();
        }
        await(() -> sent() == 3);
        assertEquals(3, sent());
    }

    private static long sent() {
        return ShadowLog.getLogsForTag("TapRelationLog").stream().filter(l -> l.msg.contains("action=messageSendSuccess")).count();
    }

    private static FriendsListItem friend(String name) {
        return MessengerDataStore.INSTANCE.getCurrentFriendsList().stream().filter(f -> f.getUser().getName().equals(name)).findFirst().get();
    }

    private static List<String> texts(LandscapeMessengerActivity activity) {
        MessageListAdapter chat = (MessageListAdapter) ((RecyclerView) activity.findViewById(R.id.landscape_chat_content_rv)).getAdapter();
        return chat.getDataSet().stream().map(m -> m.getContents().getText()).collect(Collectors.toList());
    }
}
