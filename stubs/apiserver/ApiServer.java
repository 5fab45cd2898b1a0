/*
 * Replacement for the SDK's backend servers, which can't be had here: one small HTTP server on
 * localhost that serves the REST paths that the SDK's modules call, per signed-in user, and keeps
 * what the requests write in memory. The start command and the tests start it in-process and point
 * the setting tapsdk.server at it. Each answer has the SDK servers' form:
 * {"success": true, "data": …, "now": seconds}, or success false with {"code", "msg", "error"};
 * a page for the SDK's WebViews is HTML.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer {
    /** What a path does for a request; the user is null only on paths that need no sign-in. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    public static class Call {
        public final User user;
        public final Map<String, String> query;
        public final JSONObject body;
        /** The request's body as sent, e.g. a file that a PUT uploads. */
        public final byte[] raw;

        Call(User user, Map<String, String> query, JSONObject body) {
            this(user, query, body, new byte[0]);
        }

        Call(User user, Map<String, String> query, JSONObject body, byte[] raw) {
            this.user = user;
            this.query = query;
            this.body = body;
            this.raw = raw;
        }
    }

    /** A signed-in user and what the modules keep for it. */
    public static class User {
        public String openId = "open_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        public final String unionId = "union_" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        public final String kid = UUID.randomUUID().toString().replace("-", "");
        public final String macKey = UUID.randomUUID().toString().replace("-", "");
        public final long since = System.currentTimeMillis();
        public final Map<String, Object> data = new ConcurrentHashMap<>();
        public String name;
        public int age;
        public JSONArray scopes;
    }

    /** An answer with success false. */
    public static class ApiError extends Exception {
        final int status;
        final int code;
        final String error;

        public ApiError(int status, int code, String error, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
            this.error = error;
        }
    }

    /** An answer that is a web page, for the SDK's WebViews, rather than JSON. */
    public static class Html {
        final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    private static final Pattern MAC = Pattern.compile("(\\w+)=\"([^\"]*)\"");
    private final HttpServer server;
    private final Map<String, Route> open = new LinkedHashMap<>();
    final Map<String, Route> signedIn = new LinkedHashMap<>();
    final Map<String, User> users = new ConcurrentHashMap<>();

    private ApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        open.put("POST /account/v1/sign-in", call -> {
            User user = new User();
            user.name = call.body.optString("name", "Player");
            user.age = call.body.optInt("age", 18);
            user.scopes = call.body.optJSONArray("scopes");
            users.put(user.kid, user);
            return new JSONObject().put("open_id", user.openId).put("union_id", user.unionId).put("name", user.name)
                    .put("age", user.age).put("access_token", new JSONObject().put("kid", user.kid)
                            .put("mac_key", user.macKey).put("scopes", user.scopes == null ? new JSONArray() : user.scopes));
        });
        CloudSaveRoutes.register(this);
        AchievementRoutes.register(this);
        MomentRoutes.register(this);
        RepRoutes.register(this);
        ProfileRoutes.register(this);
        LeaderboardRoutes.register(this);
        RelationRoutes.register(this);
        RelationLiteRoutes.register(this);
    }

    public static ApiServer start() throws IOException {
        ApiServer api = new ApiServer();
        api.server.start();
        return api;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a path that the signed-in user calls, e.g. "GET /rep/v1/get-uri". */
    public void route(String methodAndPath, Route route) {
        signedIn.put(methodAndPath, route);
    }

    /**
     * Adds a page that a browser opens, e.g. "/achievement/web": the route answers its HTML, for the
     * user whom the query's open_id names (a browser signs no request).
     */
    public void page(String path, Route route) {
        open.put("GET " + path, call -> new Html(String.valueOf(route.handle(new Call(users.values().stream()
                .filter(u -> u.openId.equals(call.query.get("open_id"))).findFirst().orElse(null), call.query, call.body)))));
    }

    /** Adds a path that needs no sign-in (its call has no user), e.g. a page that a WebView loads. */
    public void openRoute(String methodAndPath, Route route) {
        open.put(methodAndPath, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JSONObject answer;
        int status = 200;
        try {
            try {
                Object data = answer(exchange);
                if (data instanceof Html) {
                    send(exchange, 200, "text/html; charset=utf-8", ((Html) data).text.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (data instanceof byte[]) { // a picture
                    send(exchange, 200, "image/png", (byte[]) data);
                    return;
                }
                answer = new JSONObject().put("success", true).put("data", data);
            } catch (ApiError e) {
                status = e.status;
                answer = failure(e.code, e.error, e.getMessage());
            } catch (Exception e) {
                status = 400;
                answer = failure(400, "invalid_request", String.valueOf(e.getMessage()));
            }
            answer.put("now", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(exchange, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject failure(int code, String error, String msg) throws JSONException {
        return new JSONObject().put("success", false)
                .put("data", new JSONObject().put("code", code).put("error", error).put("msg", msg));
    }

    private Object answer(HttpExchange exchange) throws Exception {
        String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        Route route = open.get(key);
        User user = null;
        if (route == null) {
            route = signedIn.get(key);
            if (route == null) {
                throw new ApiError(404, 404, "not_found", "no such path: " + key);
            }
            user = authorize(exchange);
        }
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        byte[] sent = exchange.getRequestBody().readAllBytes();
        String text = new String(sent, StandardCharsets.UTF_8);
        boolean json = !"PUT".equals(exchange.getRequestMethod()) && !text.isEmpty();
        Object data = route.handle(new Call(user, query, json ? new JSONObject(text) : new JSONObject(), sent));
        return data == null ? JSONObject.NULL : data;
    }

    /** The user whose MAC token signed the request: its id, ts, nonce and the HMAC-SHA1 of them. */
    private User authorize(HttpExchange exchange) throws Exception {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        Map<String, String> fields = new LinkedHashMap<>();
        if (header != null && header.startsWith("MAC ")) {
            Matcher m = MAC.matcher(header);
            while (m.find()) {
                fields.put(m.group(1), m.group(2));
            }
        }
        User user = users.get(String.valueOf(fields.get("id")));
        if (user == null) {
            throw new ApiError(401, 401, "invalid_token", "not signed in");
        }
        String[] host = exchange.getRequestHeaders().getFirst("Host").split(":");
        String uri = exchange.getRequestURI().getRawPath()
                + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery());
        String normalized = fields.get("ts") + "\n" + fields.get("nonce") + "\n" + exchange.getRequestMethod() + "\n"
                + uri + "\n" + host[0] + "\n" + (host.length > 1 ? host[1] : "80") + "\n\n";
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(user.macKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        String expected = Base64.getEncoder().encodeToString(mac.doFinal(normalized.getBytes(StandardCharsets.UTF_8)));
        if (!expected.equals(fields.get("mac"))) {
            throw new ApiError(401, 401, "invalid_token", "bad signature");
        }
        return user;
    }
}
