/*
 * Replacement for the moment servers (TapTap's moment pages and feed can't be had here): the moment
 * page that the moment dialog's WebView loads, for its show type and scene, and the signed-in
 * user's unread reminders. Other players post to the server's feed one moment every POST_EVERY
 * milliseconds; a user's unread reminders are the moments posted since the user signed up.
 */
package apiserver;

import org.json.JSONObject;

import java.util.Map;

final class MomentRoutes {
    private static final long POST_EVERY = 1_000;

    static void register(ApiServer api) {
        api.openRoute("GET /moment/v1/page", call -> new ApiServer.Html(page(call.query)));
        api.route("GET /feed/v1/reminder-with-user", call ->
                new JSONObject().put("unread_count", (System.currentTimeMillis() - call.user.since) / POST_EVERY));
    }

    /** show_type 0: the feed; 1 and 2: publishing images or a video (data); 4: a scene (params' id). */
    private static String page(Map<String, String> query) throws Exception {
        if (query.getOrDefault("client_id", "").isEmpty()) {
            throw new ApiServer.ApiError(401, 401, "invalid_client", "no client_id");
        }
        String showType = query.getOrDefault("show_type", "0");
        String title;
        switch (showType) {
            case "0":
                title = "Moments";
                break;
            case "1":
            case "2":
                title = "New moment: " + new JSONObject(query.getOrDefault("data", "{}")).optString("content");
                break;
            case "4":
                title = "Moments of scene " + new JSONObject(query.getOrDefault("params", "{}")).getString("id");
                break;
            default:
                throw new ApiServer.ApiError(400, 400, "invalid_request", "unknown show_type " + showType);
        }
        title = title.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1></body></html>";
    }
}
