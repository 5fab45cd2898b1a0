/*
 * Shared sign-in and polling helpers for the relation tests, plus tests of the friends list,
 * sending, pushes and the portrait chat screen. signIn starts a local ApiServer, logs in with
 * public_profile by confirming the login dialog, then waits for the hub to load the user and for
 * the realtime channel's subscribe log. It also resets the unread count, so each test counts only
 * its own pushes. await, friendId, chatSize and callback are static so the other relation tests
 * reuse them. results collects callback outcomes in arrival order, and tests wait on its size
 * before reading it.
 */
package com.taptap.sdk.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import apiserver.RelationRoutes;

import com.cocos.game.AppActivity;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.relation.internal.RelationApi;
import com.taptap.sdk.relation.internal.TapRelationInternal;
import com.taptap.sdk.relation.internal.base.BaseMessengerActivity;
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore;
import com.taptap.sdk.relation.internal.model.ChatMessageList;
import com.taptap.sdk.relation.internal.model.FriendsListItem;
import com.taptap.sdk.relation.internal.model.SdkUserInfo;
import com.taptap.sdk.relation.internal.model.MessageItem;
import com.taptap.sdk.relation.internal.model.SendMessageResult;
import com.taptap.sdk.relation.internal.ui.message.MessageListAdapter;
import com.taptap.sdk.relation.internal.ui.portrait.PortraitMessengerActivity;
import com.taptap.sdk.relation.internal.viewmodel.MessengerViewModel;

import host.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The messenger's friends list, its sends and its pushes, against the replacement server, signed in. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the first counts pushes: the hub of a later test has more than one collector
public class RelationTest {
    private ApiServer server;
    /**
     * Filled by callback(results) with success values and exceptions alike; thread-safe since
     * callbacks may arrive off the main thread.
     */
    private final List<Object> results = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = signIn();
    }

    /** Starts the server and signs in with the messenger's hub loaded. */
    static ApiServer signIn() throws Exception {
        ApiServer server = ApiServer.start();
        System.setProperty("tapsdk.server", server.url());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The callbacks do nothing; sign-in completion is detected below through the hub's user
        // id.
        TapTapLogin.loginWithScopes(activity, new String[]{"public_profile"}, new TapTapCallback<TapTapAccount>() {
            @Override
            public void onSuccess(TapTapAccount account) {
            }

            @Override
            public void onFail(TapTapException exception) {
            }
        });
        // Starts from an empty user, so the wait below ends only once the hub loads the signed-in
        // one.
        TapRelationInternal.INSTANCE.setCurrentUser(new SdkUserInfo());
        shadowOf(Looper.getMainLooper()).idle();
        // Login shows a confirmation dialog; its positive button completes the sign-in.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // signed in, the hub loads the user
        await(() -> !TapRelationInternal.INSTANCE.getCurrentUser().getSdkUserId().isEmpty());
        // and the realtime channel is up: pushes from now on come
        await(() -> ShadowLog.getLogsForTag("TapRelationLog").stream().anyMatch(l -> l.msg.contains("SubScribeSuccess")));
        // With the count at zero, later waits compare against the test's own pushes only.
        MessengerDataStore.INSTANCE.getUnreadMessageCount().setValue(0L);
        return server;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("tapsdk.server");
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of looper idle plus 50 ms real sleep, about five seconds; it returns
        // silently on timeout, so callers assert afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static List<FriendsListItem> friends() {
        return MessengerDataStore.INSTANCE.getCurrentFriendsList();
    }

    @Test
    public void aFriendsListComesPageByPageAndASendOrAPushPutsItsFriendFirst() throws Exception {
        // Two more friends than RelationRoutes.PAGE, so the full list needs more than one page
        // request.
        int count = RelationRoutes.PAGE + 2;
        for (int i = 0; i < count; i++) {
            RelationRoutes.message("Player" + i, "hi " + i);
        }
        MessengerDataStore.INSTANCE.fetchFriendsList("");
        await(() -> friends().size() == count);
        assertEquals(count, friends().size());
        // The third friend's last message was "hi 2", which becomes its inbox summary.
        FriendsListItem third = friends().get(2);
        assertEquals("hi 2", third.getMessageInboxInfo().getSummary());

        // Sending to this friend moves it to the front of the list and makes the text its summary.
        new MessengerViewModel().sendMessage(third.getUser().getSdkUserId(), "", "hello");
        await(() -> friends().get(0) == third);
        assertEquals("hello", third.getMessageInboxInfo().getSummary());

        // the pushes of those messages have come (no chat was open)
        await(() -> MessengerDataStore.INSTANCE.getUnreadMessageCount().getValue() == count);
        // A BaseMessengerActivity is kept up while the next push arrives, and it is destroyed at
        // the end.
        ActivityController<BaseMessengerActivity> chat = Robolectric.buildActivity(BaseMessengerActivity.class).setup();
        FriendsListItem fifth = friends().get(5);
        long unread = fifth.getMessageInboxInfo().getUnreadCount();
        RelationRoutes.message(fifth.getUser().getName(), "news");
        await(() -> friends().get(0) == fifth);
        assertEquals("news", fifth.getMessageInboxInfo().getSummary());
        // The push both moves fifth to the front and raises its unread count by exactly one.
        assertEquals(unread + 1, fifth.getMessageInboxInfo().getUnreadCount());
        chat.destroy();
    }

    @Test
    public void aMessageSentThroughRelationApiIsInTheChat() throws Exception {
        RelationRoutes.message("Alice", "hi");
        String alice = friendId("Alice");
        // send-1 is the client's send id; the fetched chat below echoes it back as sendMessageId.
        RelationApi.INSTANCE.sendMessage(alice, "send-1", "hello Alice", callback(results));
        await(() -> results.size() == 1);
        assertEquals("hello Alice", ((SendMessageResult) results.get(0)).getMessage().getContents().getText());

        RelationApi.INSTANCE.fetchMessageList(alice, callback(results), "");
        await(() -> results.size() == 2);
        ChatMessageList chat = (ChatMessageList) results.get(1);
        // Two messages: Alice's "hi", then the sent one, marked as the user's own.
        assertEquals(2, chat.getList().size());
        assertEquals("send-1", chat.getList().get(1).getSendMessageId());
        assertEquals(true, chat.getList().get(1).isSender());
    }

    @Test
    public void theMessengerOpenedForAFriendShowsTheChatWhereATextIsSentAndAPushArrives() throws Exception {
        RelationRoutes.message("Alice", "hi");
        RelationRoutes.message("Bob", "yo");
        String alice = friendId("Alice");
        TapRelationInternal.INSTANCE.startMessenger(alice);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PortraitMessengerActivity activity = Robolectric.buildActivity(PortraitMessengerActivity.class, intent).setup().get();
        // chatSize is -1 until the chat list is in the layout, so this waits for the view and its
        // first message.
        await(() -> chatSize(activity) == 1);
        assertEquals(1, chatSize(activity));

        // the emoji panel puts an emoji's identifier into the input
        activity.findViewById(R.id.portrait_chat_emoji_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the panel shows after 50 ms
        RecyclerView emojis = activity.findViewById(R.id.emoji_rv);
        // The first emoji's identifier is [smile], checked below in the input.
        emojis.findViewHolderForAdapterPosition(0).itemView.performClick();
        EditText edit = activity.findViewById(R.id.portrait_chat_input_edit);
        await(() -> edit.getText().toString().equals("[smile]"));
        assertEquals("[smile]", edit.getText().toString());
        edit.setText("hello Alice");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the send button's debounce
        activity.findViewById(R.id.portrait_chat_send_button).performClick();
        // Waits for both the second chat row and the friends list's front summary.
        await(() -> chatSize(activity) == 2 && friends().get(0).getMessageInboxInfo().getSummary().equals("hello Alice"));
        RelationApi.INSTANCE.fetchMessageList(alice, callback(results), "");
        await(() -> results.size() == 1);
        // The server holds the sent text right after Alice's "hi".
        assertEquals("hello Alice", ((ChatMessageList) results.get(0)).getList().get(1).getContents().getText());

        // a push from another friend stays out of the open chat, Alice's comes in
        RelationRoutes.message("Bob", "not here");
        RelationRoutes.message("Alice", "news");
        await(() -> chatSize(activity) > 2);
        List<MessageItem> chat = chat(activity).getDataSet();
        assertEquals("news", chat.get(chat.size() - 1).getContents().getText());
        // Bob's push was sent first; the whole data set is searched to show it never joined
        // Alice's chat.
        assertEquals(false, chat.stream().anyMatch(m -> m.getContents().getText().equals("not here")));
    }

    @Test
    public void aTapOnAFriendsRowOpensTheChatWhereALongPressedMessageIsDeleted() throws Exception {
        RelationRoutes.message("Alice", "hi");
        RelationRoutes.message("Bob", "yo");
        // An empty friend id opens the messenger on its friends list rather than a chat.
        TapRelationInternal.INSTANCE.startMessenger("");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<PortraitMessengerActivity> messenger = Robolectric.buildActivity(PortraitMessengerActivity.class, intent).setup();
        PortraitMessengerActivity activity = messenger.get();
        View screen = activity.getWindow().getDecorView();
        await(() -> Start.find(screen, "Bob", false) != null);
        View row = Start.find(screen, "Bob", false); // the name's nearest parent that takes taps
        assertEquals(R.id.portrait_friends_item_message_container, row.getId());
        row.performClick();
        await(() -> chatSize(activity) == 1);
        assertEquals("yo", chat(activity).getDataSet().get(0).getContents().getText());

        Start.find(screen, "yo", true).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // The long-press menu is the newest window, so the last window root is searched for 删除.
        Start.find(windows.get(windows.size() - 1), "删除", false).performClick();
        await(() -> chatSize(activity) == 0);
        RelationApi.INSTANCE.fetchMessageList(friendId("Bob"), callback(results), "");
        await(() -> results.size() == 1);
        // The deletion reached the server too: Bob's chat there is empty.
        assertEquals(0, ((ChatMessageList) results.get(0)).getList().size());

        // an emoji between words stands in its place in the text
        RelationRoutes.message("Bob", "yo [smile]!");
        // The chat held no rows after the deletion, so one row means the new push arrived.
        await(() -> chatSize(activity) == 1);
        assertNotNull(Start.find(screen, "yo [smile]!", false));
        messenger.destroy();
    }

    private static MessageListAdapter chat(PortraitMessengerActivity activity) {
        RecyclerView list = activity.findViewById(R.id.portrait_chat_rv);
        // Null until the portrait chat list is in the layout.
        return list == null ? null : (MessageListAdapter) list.getAdapter();
    }

    static int chatSize(PortraitMessengerActivity activity) {
        // -1 marks a chat not yet laid out, so waits on 0 or 1 never match too early.
        return chat(activity) == null ? -1 : chat(activity).getItemCount();
    }

    static String friendId(String name) throws InterruptedException {
        MessengerDataStore.INSTANCE.fetchFriendsList("");
        await(() -> friends().stream().anyMatch(f -> f.getUser().getName().equals(name)));
        // Fetches the list, waits until the name appears, then returns that friend's SDK user id;
        // throws NoSuchElementException if it never appears.
        return friends().stream().filter(f -> f.getUser().getName().equals(name)).findFirst().get().getUser().getSdkUserId();
    }

    @SuppressWarnings("unchecked")
    static <T> TapTapCallback<T> callback(List<Object> results) {
        // Success values and failures go into the same list, so callers wait on its size and cast
        // by position.
        return new TapTapCallback<T>() {
            @Override
            public void onSuccess(T t) {
                results.add(t);
            }

            @Override
            public void onFail(TapTapException exception) {
                results.add(exception);
            }
        };
    }
}
