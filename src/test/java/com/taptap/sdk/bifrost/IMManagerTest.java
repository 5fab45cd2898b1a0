/*
 * Feeds IMManager one raw pushed message while AppActivity and a BaseMessengerActivity are up. It
 * then checks that MessengerDataStore holds a single friends-list entry built from that message,
 * with one unread message.
 */
package com.taptap.sdk.bifrost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cocos.game.AppActivity;
import com.taptap.sdk.bifrost.internal.IMManager;
import com.taptap.sdk.bifrost.internal.messages.RawReceivedMessage;
import com.taptap.sdk.relation.internal.base.BaseMessengerActivity;
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore;
import com.taptap.sdk.relation.internal.model.FriendsListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** A chat message that the realtime channel pushes reaches the open messenger through IMManager. */
@RunWith(RobolectricTestRunner.class)
public class IMManagerTest {
    @Test
    public void aPushedChatMessageReachesTheOpenChat() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        Robolectric.buildActivity(BaseMessengerActivity.class).setup();
        String push = "{\"thread\":{\"thread_id\":\"u9\",\"thread_type\":\"user\",\"name\":\"Bob\"},"
                + "\"message\":{\"message_id\":\"7\",\"type\":\"user\",\"summary\":\"hey\",\"contents\":{\"text\":\"hey\"},"
                + "\"sender\":{\"id\":\"u9\",\"name\":\"Bob\"}}}";
        IMManager.getInstance().onReceiveMessage(new RawReceivedMessage("relation", 1000000, push.getBytes(StandardCharsets.UTF_8)));
        List<FriendsListItem> friends = MessengerDataStore.INSTANCE.getCurrentFriendsList();
        // Idles the main looper up to 50 times, stopping as soon as the friends list is no longer
        // empty.
        for (int i = 0; i < 50 && friends.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            friends = MessengerDataStore.INSTANCE.getCurrentFriendsList();
        }
        // One push gives exactly one entry. The entry's name is "Bob" and its summary "hey", and
        // both the entry's unread count and the store's total are 1.
        assertEquals(1, friends.size());
        assertEquals("Bob", friends.get(0).getUser().getName());
        assertEquals("hey", friends.get(0).getMessageInboxInfo().getSummary());
        assertEquals(1, friends.get(0).getMessageInboxInfo().getUnreadCount());
        assertEquals(1L, (long) MessengerDataStore.INSTANCE.getUnreadMessageCount().getValue());
    }
}
