package com.taptap.sdk.relation;

import static com.taptap.sdk.relation.RelationTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import apiserver.ApiServer;
import apiserver.RelationRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The messenger's banner over the game, for a push that arrives while no messenger screen shows. */
@RunWith(RobolectricTestRunner.class)
public class MessengerBannerTest {
    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("tapsdk.server");
    }

    @Test
    public void aFollowPushedOverTheGameShowsABannerWhoseTapOpensTheNewFans() throws Exception {
        server = RelationTest.signIn();
        RelationRoutes.message("Alice", "hi");
        await(() -> banner() != null);
        TextView name = banner().findViewById(R.id.notification_user_name);
        assertEquals("Alice", name.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the card's debounce
        banner().performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(4, intent.getIntExtra("KEY_TARGET_PAGE", 0));
    }

    private static View banner() {
        return WindowManagerGlobal.getInstance().getWindowViews().stream()
                .filter(v -> v.isShown() && v.findViewById(R.id.notification_user_name) != null).findFirst().orElse(null);
    }
}
