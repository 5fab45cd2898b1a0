/*
 * Runs TapTapRep.open against a local JDK HTTP server whose answers each test queues in order. The
 * handler records each request path and plays the next queued answer; the SDK finds the server
 * through the tapsdk.server property. The tests check the request the SDK builds, the browser
 * intent it starts with the returned link, and how HTTP errors and dropped connections map to the
 * failure callback. open() drives the SDK's public call and waits for its callback; the first test
 * instead goes through the script bridge and reads the result from the log.
 */
package com.taptap.sdk.rep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cocos.game.AppActivity;
import com.plugin.NativeBridge;
import com.sun.net.httpserver.HttpServer;
import com.taptap.sdk.rep.internal.TapRepResultCallback;

import host.Script;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** The SDK's requests through a module's real one: the rep link that the script opens, from a local server. */
@RunWith(RobolectricTestRunner.class)
public class TapTapRepTest {
    /**
     * Bound to port 0, so the system picks a free port, which setUp reads back for the property.
     */
    private HttpServer server;
    /**
     * Appended on the server's thread and read by the test after the callback has fired.
     */
    private final List<String> requests = new ArrayList<>();
    /** The answers, in turn: a status and a body, or null to drop the connection. */
    private final Deque<Object[]> answers = new LinkedList<>();
    /**
     * Written by the callbacks as "success" or "code message"; it stays null until one of them
     * fires.
     */
    private String result;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The path with its query string, in the encoded form the tests match against.
            requests.add(exchange.getRequestURI().toString());
            // An empty queue also returns null, so a request with no answer queued is dropped as
            // well.
            Object[] answer = answers.poll();
            if (answer == null) {
                // Closing without headers ends the connection with no response, which the SDK sees
                // as a network failure.
                exchange.close();
                return;
            }
            byte[] body = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The body's byte length is given, so the response has a fixed length.
            exchange.sendResponseHeaders((Integer) answer[0], body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("tapsdk.server", "http://127.0.0.1:" + server.getAddress().getPort());
        // Builds the game activity so that the SDK is set up before any call.
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("tapsdk.server");
    }

    private void open() throws InterruptedException {
        // Reset so that the wait below ends only on this call's callback.
        result = null;
        TapTapRep.open("https://game.example/news", new TapRepResultCallback() {
            @Override
            public void onRepSuccess() {
                result = "success";
            }

            @Override
            public void onRepFail(int errorCode, String errorMessage) {
                result = errorCode + " " + errorMessage;
            }
        });
        // Waits at most 100 rounds of a main-looper idle and a 50 ms sleep, which is about 5 s. It
        // ends early once a callback has set result.
        for (int i = 0; i < 100 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theRepLinkThatTheServerGivesIsOpened() throws Exception {
        answers.add(new Object[]{200, "{\"success\":true,\"data\":{\"url\":\"https://rep.example/page\"}}"});
        // Marks the current end of the log, so that Script.log below reads only what this call
        // logs.
        Script.listen();

        NativeBridge.openRepUrl("https://game.example/news");

        assertEquals("打开成功", Script.log("TapRep", ""));
        assertEquals(1, requests.size());
        // The request goes to the get-uri path and carries the link URL-encoded, along with the
        // game's client id.
        assertTrue(requests.get(0), requests.get(0).startsWith("/rep/v1/get-uri?"));
        assertTrue(requests.get(0), requests.get(0).contains("open_url=https%3A%2F%2Fgame.example%2Fnews"));
        assertTrue(requests.get(0), requests.get(0).contains("client_id=game_client_id"));
        // The returned link is opened by a VIEW intent.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://rep.example/page", view.getDataString());
    }

    @Test
    public void aDroppedConnectionIsTriedAgainButAServerErrorIsFinalWithItsCode() throws Exception {
        // The first request is dropped and the second gets the link.
        answers.add(null);
        answers.add(new Object[]{200, "{\"success\":true,\"data\":{\"url\":\"https://rep.example/page\"}}"});
        open();
        assertEquals("success", result);
        // A second request means the dropped connection was tried once more.
        assertEquals(2, requests.size());

        requests.clear();
        // Each error reply maps to its own failure code, with its msg as the message: 400 gives
        // 100002, 401 gives 100003 and 500 gives 100004.
        answers.add(new Object[]{400, "{\"success\":false,\"data\":{\"code\":-1,\"msg\":\"bad open_url\",\"error\":\"invalid_request\"}}"});
        open();
        assertEquals("100002 bad open_url", result);
        // Only one request means an HTTP error reply is not retried.
        assertEquals(1, requests.size());

        answers.add(new Object[]{401, "{\"success\":false,\"data\":{\"code\":401,\"msg\":\"no such client\",\"error\":\"invalid_client\"}}"});
        open();
        assertEquals("100003 no such client", result);
        answers.add(new Object[]{500, "{\"success\":false,\"data\":{\"code\":500,\"msg\":\"busy\",\"error\":\"server_error\"}}"});
        open();
        assertEquals("100004 busy", result);
    }
}
