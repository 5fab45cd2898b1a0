/*
 * Stand-in for the work of the realtime channel's native library (TapBifrostRemote's native
 * methods), which can't be had here: the JNI shim stubs/native/bifrost.c hands each method here.
 * subscribeService takes the channel's config (svc, url and jwt from the messenger token, and the
 * names of TapBifrostRemote's callbacks) and polls the url (the replacement server's
 * /messenger/v1/poll) every POLL_EVERY milliseconds with the jwt; it tells sub_cb once the first
 * poll is answered (command 0, error 0), hands each push to msg_cb (its command and JSON bytes),
 * and tells sub_cb of a refused token (error 12) or a lost server (error 5), then stops, as the
 * subscriber asks for a new token then. A new subscription, or unsubscribe, ends the one before;
 * one ended tells nothing more, and a new one with the same jwt goes on from the pushes it took.
 */
package bifrost;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class BifrostSdk {
    private static final long POLL_EVERY = 500;
    private static volatile Thread subscription;
    private static final Map<String, Integer> taken = new ConcurrentHashMap<>();

    static void subscribeService(Object remote, String config) throws Exception {
        JSONObject c = new JSONObject(config);
        Thread thread = new Thread(() -> poll(remote, c), "bifrost");
        thread.setDaemon(true);
        subscription = thread;
        thread.start();
    }

    static void unsubscribe(Object remote, String unused) {
        subscription = null;
    }

    private static void poll(Object remote, JSONObject c) {
        int since = taken.getOrDefault(c.optString("jwt"), -1);
        boolean first = true;
        try {
            while (subscription == Thread.currentThread()) {
                HttpURLConnection connection = (HttpURLConnection) new URL(c.getString("url") + "?jwt="
                        + URLEncoder.encode(c.getString("jwt"), "UTF-8") + "&since=" + since).openConnection();
                int status = connection.getResponseCode();
                if (status == 401) {
                    subscribed(remote, c, 12, new byte[0]);
                    return;
                }
                JSONObject answer;
                try (InputStream in = connection.getInputStream()) {
                    answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
                }
                if (first && subscription == Thread.currentThread()) {
                    subscribed(remote, c, 0, new byte[0]);
                }
                first = false;
                JSONArray pushes = answer.getJSONArray("list");
                for (int i = 0; i < pushes.length() && subscription == Thread.currentThread(); i++) {
                    JSONObject push = pushes.getJSONObject(i);
                    remote.getClass().getMethod(c.getString("msg_cb"), String.class, int.class, byte[].class).invoke(remote,
                            c.optString("svc"), push.getInt("cmd"), push.getJSONObject("data").toString().getBytes(StandardCharsets.UTF_8));
                }
                since = answer.getInt("since");
                if (subscription == Thread.currentThread()) {
                    taken.put(c.optString("jwt"), since);
                }
                Thread.sleep(POLL_EVERY);
            }
        } catch (InterruptedException e) {
            // ended
        } catch (Exception e) {
            if (subscription == Thread.currentThread()) {
                try {
                    Thread.sleep(POLL_EVERY);
                    subscribed(remote, c, 5, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } catch (Exception ignored) {
                    // nobody to tell
                }
            }
        }
    }

    /** Tells the subscriber's sub_cb how the subscription (command 0) went: error 0 is success. */
    private static void subscribed(Object remote, JSONObject c, int error, byte[] data) throws Exception {
        remote.getClass().getMethod(c.getString("sub_cb"), String.class, int.class, int.class, byte[].class)
                .invoke(remote, c.optString("svc"), 0, error, data);
    }
}
