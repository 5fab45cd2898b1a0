/*
 * Replacement for the SDK's user-card server (part of apiserver.ApiServer): a user's card, as
 * GET /account/v1/profile answers it, made from what the server keeps of that user (name, the time
 * since it signed up as its game time, its achievements, its rank on the first leaderboard it has a
 * score on, as the leaderboard server answers it) and the follows that the relation servers keep
 * (POST /friendship/v1/create and /delete are theirs). The setting tapsdk.server.players (names,
 * comma-separated) gives the server other players, each with the open id "open_<name>".
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Map;

final class ProfileRoutes {
    static void register(ApiServer api) {
        // every player's avatar is one placeholder picture
        api.openRoute("GET /account/v1/avatar", call -> ProfileRoutes.class.getResourceAsStream("avatar.png").readAllBytes());
        for (String name : System.getProperty("tapsdk.server.players", "").split(",")) {
            if (!name.isBlank()) {
                ApiServer.User player = new ApiServer.User();
                player.name = name.trim();
                player.openId = "open_" + player.name.toLowerCase();
                api.users.put(player.kid, player);
                person(player);
            }
        }
        api.route("GET /account/v1/profile", call -> profile(api, call));
    }

    /** The relation servers' record of [user], whose sdk_user_id is its open id; it holds the follows. */
    private static RelationRoutes.Person person(ApiServer.User user) {
        return (RelationRoutes.Person) user.data.computeIfAbsent("relation",
                key -> RelationRoutes.people.computeIfAbsent(user.openId, id -> new RelationRoutes.Person(id, user.name)));
    }

    /** The card of the user that open_id or union_id names, or of a player only the relation servers know. */
    private static JSONObject profile(ApiServer api, ApiServer.Call call) throws Exception {
        String openId = call.query.get("open_id");
        ApiServer.User user = api.users.values().stream()
                .filter(u -> u.openId.equals(openId) || u.unionId.equals(call.query.get("union_id"))).findFirst().orElse(null);
        RelationRoutes.Person other = user != null ? person(user) : RelationRoutes.people.get(openId);
        if (other == null) {
            throw new ApiServer.ApiError(404, 404, "not_found", "no such user");
        }
        RelationRoutes.Person me = RelationRoutes.me(call);
        @SuppressWarnings("unchecked")
        Map<String, Integer> steps = user == null ? Map.of() : (Map<String, Integer>) user.data.getOrDefault("achievement.steps", Map.of());
        long completed = Arrays.stream(AchievementRoutes.ACHIEVEMENTS).filter(a -> steps.getOrDefault(a[0], 0) >= Integer.parseInt(a[2])).count();
        long minutes = user == null ? 0 : (System.currentTimeMillis() - user.since) / 60000;
        return new JSONObject()
                .put("user", new JSONObject().put("name", other.name).put("avatar", api.url() + "/account/v1/avatar?open_id=" + other.id)
                        .put("sdk_user_id", other.id))
                .put("spent_tips", user == null ? "" : minutes < 60 ? minutes + " 分钟" : minutes / 60 + " 小时")
                .put("achievement", new JSONObject().put("completed_count", completed)
                        .put("achievements_total", AchievementRoutes.ACHIEVEMENTS.length)
                        .put("has_platinum", steps.containsKey(AchievementRoutes.PLATINUM)))
                .put("friendship", new JSONObject().put("following", me.following.contains(other.id))
                        .put("followed_by", me.followers.contains(other.id)))
                .put("leaderboard", user == null ? null : leaderboard(api, call.user, user));
    }

    /** The first leaderboard that [other] has a score on, from the leaderboard server's user-scores; null without one. */
    private static JSONObject leaderboard(ApiServer api, ApiServer.User user, ApiServer.User other) throws Exception {
        ApiServer.Route userScores = api.signedIn.get("GET /leaderboard/v1/user-scores");
        JSONArray groups = userScores == null ? new JSONArray()
                : ((JSONObject) userScores.handle(new ApiServer.Call(user, Map.of("sdk_user_id", other.openId), new JSONObject()))).getJSONArray("groups");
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
}
