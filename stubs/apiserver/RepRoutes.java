/*
 * Replacement for the rep-link server (TapTap's rep service can't be had here): for a link to a
 * TapTap web page, the TapTap app's link to that page (uri), the web page (url) and the game's
 * channel prefix (ch_src_prefix); any other link is an invalid request.
 */
package apiserver;

import org.json.JSONObject;

import java.net.URI;

final class RepRoutes {
    static void register(ApiServer api) {
        api.openRoute("GET /rep/v1/get-uri", call -> {
            String clientId = call.query.getOrDefault("client_id", "");
            if (clientId.isEmpty()) {
                throw new ApiServer.ApiError(401, 401, "invalid_client", "no client_id");
            }
            String openUrl = call.query.getOrDefault("open_url", "");
            URI link;
            try {
                link = new URI(openUrl);
            } catch (Exception e) {
                link = null;
            }
            if (link == null || !String.valueOf(link.getScheme()).matches("https?")
                    || !String.valueOf(link.getHost()).matches("(www\\.)?taptap\\.(cn|io|com)")) {
                throw new ApiServer.ApiError(400, 400, "invalid_request", "unknown link: " + openUrl);
            }
            return new JSONObject()
                    .put("uri", "taptap://" + link.getHost().replaceFirst("^www\\.", "") + link.getRawPath()
                            + (link.getRawQuery() == null ? "" : "?" + link.getRawQuery()))
                    .put("url", openUrl)
                    .put("ch_src_prefix", "sdk_rep_" + clientId);
        });
    }
}
