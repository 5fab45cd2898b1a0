/*
 * Replacement for the SDK's user-card servers (part of apiserver.ApiServer): a user's card, as
 * GET /account/v1/profile answers it, made from what the server keeps of that user (name, the time
 * since it signed up as its game time, its achievements, its rank on the first leaderboard it has a
 * score on, as the leaderboard server answers it), and the follows that POST
 * /friendship/v1/create and /delete write, per signed-in user. The setting tapsdk.server.players
 * (names, comma-separated) gives the server other players, each with the open id "open_<name>".
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class ProfileRoutes {
    static void register(ApiServer api) {
        for (String name : System.getProperty("tapsdk.server.players", "").split(",")) {
            if (!name.isBlank()) {
                ApiServer.User player = new ApiServer.User();
                player.name = name.trim();
                player.openId = "open_" + player.name.toLowerCase();
                api.users.put(player.kid, player);
            }
        }
        api.route("GET /account/v1/profile", call -> profile(api, call.user, find(api, call.query.get("open_id"), call.query.get("union_id"))));
        api.route("POST /friendship/v1/create", call -> follow(api, call.user, call.body.getString("sdk_user_id"), true));
        api.route("POST /friendship/v1/delete", call -> follow(api, call.user, call.body.getString("sdk_user_id"), false));
    }

    /** The sdk user ids that [user] follows. */
    @SuppressWarnings("unchecked")
    private static Set<String> following(ApiServer.User user) {
        return (Set<String>) user.data.computeIfAbsent("profile.following", key -> ConcurrentHashMap.newKeySet());
    }

    /** A user's id on the SDK's social paths (the leaderboard server takes it as the open id too). */
    static String sdkUserId(ApiServer.User user) {
        return user.openId;
    }

    private static ApiServer.User find(ApiServer api, String openId, String unionId) throws ApiServer.ApiError {
        return api.users.values().stream().filter(u -> u.openId.equals(openId) || u.unionId.equals(unionId))
                .findFirst().orElseThrow(() -> new ApiServer.ApiError(404, 404, "not_found", "no such user"));
    }

    private static JSONObject friendship(ApiServer.User user, ApiServer.User other) throws Exception {
        return new JSONObject().put("following", following(user).contains(sdkUserId(other)))
                .put("followed_by", following(other).contains(sdkUserId(user)));
    }

    private static JSONObject profile(ApiServer api, ApiServer.User user, ApiServer.User other) throws Exception {
        long minutes = (System.currentTimeMillis() - other.since) / 60000;
        @SuppressWarnings("unchecked")
        Map<String, Integer> steps = (Map<String, Integer>) other.data.getOrDefault("achievement.steps", Map.of());
        long completed = Arrays.stream(AchievementRoutes.ACHIEVEMENTS).filter(a -> steps.getOrDefault(a[0], 0) >= Integer.parseInt(a[2])).count();
        return new JSONObject()
                .put("user", new JSONObject().put("name", other.name).put("avatar", api.url() + "/account/v1/avatar?open_id=" + other.openId)
                        .put("sdk_user_id", sdkUserId(other)).put("is_deleted", false).put("is_deactivated", false))
                .put("spent_tips", minutes < 60 ? minutes + " 分钟" : minutes / 60 + " 小时")
                .put("achievement", new JSONObject().put("completed_count", completed)
                        .put("achievements_total", AchievementRoutes.ACHIEVEMENTS.length)
                        .put("has_platinum", steps.containsKey(AchievementRoutes.PLATINUM)))
                .put("friendship", friendship(user, other)).put("leaderboard", leaderboard(api, user, other));
    }

    /** The first leaderboard that [other] has a score on, from the leaderboard server's user-scores; null without one. */
    private static JSONObject leaderboard(ApiServer api, ApiServer.User user, ApiServer.User other) throws Exception {
        ApiServer.Route userScores = api.signedIn.get("GET /leaderboard/v1/user-scores");
        JSONArray groups = userScores == null ? new JSONArray()
                : ((JSONObject) userScores.handle(new ApiServer.Call(user, Map.of("sdk_user_id", sdkUserId(other)), new JSONObject()))).getJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) {
            JSONArray leaderboards = groups.getJSONObject(i).getJSONArray("leaderboards");
            for (int j = 0; j < leaderboards.length(); j++) {
                JSONObject leaderboard = leaderboards.getJSONObject(j);
                if (leaderboard.has("score")) {
                    return new JSONObject().put("leaderboard_id", leaderboard.getString("id"))
                            .put("leaderboard_name", leaderboard.getString("name")).put("score", leaderboard.getJSONObject("score"));
                }
            }
        }
        return null;
    }

    private static JSONObject follow(ApiServer api, ApiServer.User user, String sdkUserId, boolean follow) throws Exception {
        ApiServer.User other = api.users.values().stream().filter(u -> sdkUserId(u).equals(sdkUserId)).findFirst()
                .orElseThrow(() -> new ApiServer.ApiError(404, 404, "not_found", "no such user: " + sdkUserId));
        if (follow) {
            following(user).add(sdkUserId);
        } else {
            following(user).remove(sdkUserId);
        }
        return friendship(user, other).put("sdk_user_id", sdkUserId);
    }
}
