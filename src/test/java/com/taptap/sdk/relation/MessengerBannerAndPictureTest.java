/*
 * Covers two messenger paths, signed in against a local ApiServer. In the first, a push arrives
 * while no messenger screen is showing and appears as a banner window over the game. In the
 * second, an image message is built from a temporary file, the way the picture selector would hand
 * back a choice, and put into MessengerViewModel's appendMessage flow. Drawing its row makes the
 * SDK upload and then send it, and the test checks the result through
 * RelationApi.fetchMessageList. Each test signs in itself and tearDown stops the server.
 */
package com.taptap.sdk.relation;

import static com.taptap.sdk.relation.RelationTest.await;
import static com.taptap.sdk.relation.RelationTest.callback;
import static com.taptap.sdk.relation.RelationTest.chatSize;
import static com.taptap.sdk.relation.RelationTest.friendId;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import apiserver.ApiServer;
import apiserver.RelationRoutes;

import com.luck.picture.lib.entity.LocalMedia;
import com.taptap.sdk.relation.internal.RelationApi;
import com.taptap.sdk.relation.internal.TapRelationInternal;
import com.taptap.sdk.relation.internal.datastore.MessengerDataStore;
import com.taptap.sdk.relation.internal.extensions.MessageExtKt;
import com.taptap.sdk.relation.internal.model.ChatMessageList;
import com.taptap.sdk.relation.internal.model.MessageItem;
import com.taptap.sdk.relation.internal.ui.portrait.PortraitMessengerActivity;
import com.taptap.sdk.relation.internal.viewmodel.MessengerViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The messenger's banner over the game, for a push that comes while no messenger screen shows, and
 * a picture sent in the chat (the picture selector's choice is uploaded, then sent as an image).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the banner shows only while no messenger screen is on top
public class MessengerBannerAndPictureTest {
    private ApiServer server;
    /**
     * Filled by RelationTest's callback helper with each success value or exception, in arrival
     * order.
     */
    private final List<Object> results = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("tapsdk.server");
    }

    @Test
    public void aFollowPushedOverTheGameShowsABannerWhoseTapOpensTheNewFans() throws Exception {
        server = RelationTest.signIn();
        RelationRoutes.message("Alice", "hi");
        // The banner is looked for among all window root views, not inside an activity.
        await(() -> banner() != null);
        TextView name = banner().findViewById(R.id.notification_user_name);
        assertEquals("Alice", name.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the card's debounce
        banner().performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the KEY_TARGET_PAGE extra of the started Intent is checked; getIntExtra returns 0
        // if the extra is missing.
        assertEquals(4, intent.getIntExtra("KEY_TARGET_PAGE", 0));
    }

    private static View banner() {
        return WindowManagerGlobal.getInstance().getWindowViews().stream()
                .filter(v -> v.isShown() && v.findViewById(R.id.notification_user_name) != null).findFirst().orElse(null);
    }
    @Test
    public void thePictureChosenInTheChatIsUploadedAndSentAsAnImage() throws Exception {
        server = RelationTest.signIn();
        RelationRoutes.message("Alice", "hi");
        // Since signIn reset the count to zero, a count of 1 shows that Alice's push has arrived.
        await(() -> MessengerDataStore.INSTANCE.getUnreadMessageCount().getValue() == 1); // its push has come
        String alice = friendId("Alice");
        TapRelationInternal.INSTANCE.startMessenger(alice);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PortraitMessengerActivity activity = Robolectric.buildActivity(PortraitMessengerActivity.class, intent).setup().get();
        await(() -> chatSize(activity) == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the chat's first load
        // what the picture selector hands back
        File picture = File.createTempFile("picture", ".png");
        // The bytes need not be a real picture; only the file's path and the image/png type are
        // handed to generateLocalMedia.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = LocalMedia.generateLocalMedia(picture.getPath(), "image/png");
        MessageItem image = MessageExtKt.buildImageMessageItem(media, activity);
        MessengerViewModel model = new ViewModelProvider(activity).get(MessengerViewModel.class);
        // emit is a suspending Kotlin function, so runBlocking drives it from Java, passing the
        // continuation as its last argument.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> model.getAppendMessage().emit(image, done));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the row is drawn: it uploads, then sends
        // Polls the item's own send state until it reaches 2.
        await(() -> image.getSendParams().getSendState() == 2);
        RelationApi.INSTANCE.fetchMessageList(alice, callback(results), "");
        await(() -> results.size() == 1);
        // Index 1 follows Alice's "hi"; the stored image URL must equal the upload URL recorded on
        // the item.
        MessageItem sent = ((ChatMessageList) results.get(0)).getList().get(1);
        assertEquals("image", sent.getObjType());
        assertEquals(image.getSendParams().getImageSendParams().getUploadUrl(), sent.getSharing().getImage().getUrl());
    }
}
