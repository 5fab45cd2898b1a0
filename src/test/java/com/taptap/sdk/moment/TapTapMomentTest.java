/*
 * Checks two moment features: NativeBridge.openScene shows a dialog whose WebView loads a moment
 * page, and TapTapMoment.fetchNotification reports the unread count through the registered
 * callback. The second test runs a JDK HttpServer that records each query and returns whatever
 * JSON the answer field holds at that moment. fetch advances the app's clock, calls
 * fetchNotification, and waits for one new report. Comparing the reports with the recorded queries
 * shows which calls reached the server and which were answered without it.
 */
package com.taptap.sdk.moment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cocos.game.AppActivity;
import com.plugin.NativeBridge;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The script's scene in the moment dialog; the unread moment count, from the server, at most once a minute. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.taptap.sdk.moment") // so its clock is the app's, which the test moves on
public class TapTapMomentTest {
    /**
     * Raw query strings of the requests that reached the local server, in arrival order.
     */
    private final List<String> queries = new ArrayList<>();
    private final List<String> reports = new ArrayList<>();
    /**
     * Body the server sends back; it starts as a not-signed-in failure and the test swaps it
     * between fetches.
     */
    private String answer = "{\"success\":false,\"data\":{\"code\":401,\"msg\":\"not signed in\",\"error\":\"invalid_token\"}}";

    private void fetch(long afterSeconds) throws InterruptedException {
        // Moving the main looper's clock first is what spaces the fetches apart in the app's own
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(afterSeconds));
        int before = reports.size();
        TapTapMoment.fetchNotification();
        // Polls up to 100 times, 50 ms apart (about five seconds), until the callback adds a
        // report; a call that never reports just ends the loop, leaving the final assertions to
        // catch it.
        for (int i = 0; i < 100 && reports.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aSceneOpensInTheMomentDialogWithItsPage() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();

        NativeBridge.openScene();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup panel = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf((WebView) panel.getChildAt(0)).getLastLoadedUrl();
        // The scene page is loaded from the default host, since this test sets no tapsdk.server
        // property.
        assertTrue(url, url.startsWith("https://tapsdk.tapapis.cn/moment/v1/page?"));
        assertTrue(url, url.contains("show_type=4&params=%7B%22id%22%3A%22taprl0788695001%22%7D"));
    }

    @Test
    public void theCountIsFetchedAtMostOncePerPeriod() throws Exception {
        // Port 0 lets the system pick a free port, read back below for the property.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("tapsdk.server", "http://127.0.0.1:" + server.getAddress().getPort());
        Robolectric.buildActivity(AppActivity.class).setup();
        TapTapMoment.setCallback((code, message) -> reports.add(code + " " + message));

        fetch(60);
        fetch(1);
        answer = "{\"success\":true,\"data\":{\"unread_count\":3}}";
        fetch(60);
        answer = "{\"success\":true,\"data\":{\"unread_count\":5}}";
        fetch(1);

        // Trace: at 60 s the first call queries and reports the 401 error; one second later no
        // query is made and 20100 no data is reported; 60 s on it queries again and reports 3; one
        // second after that the server's 5 is never fetched and 3 is reported again, hence two
        // queries.
        assertEquals(Arrays.asList("20100 not signed in", "20100 no data", "20000 3", "20000 3"), reports);
        assertEquals(2, queries.size());
        // The first query must end with the client id and the URL-encoded X-UA parameter exactly
        // as shown.
        assertTrue(queries.get(0), queries.get(0).endsWith("&client_id=game_client_id&X-UA=V%3D1%26PN%3DitkMoments%26LANG%3Den%26LOC%3DUS%26VN_CODE%3D409020000%26VN%3D4.9.2"));
        server.stop(0);
        System.clearProperty("tapsdk.server");
    }
}
