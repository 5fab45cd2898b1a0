/*
 * Replacement for the SDK's achievement server (part of apiserver.ApiServer): the game's
 * achievements, each signed-in user's steps on them, unlock and increment as the SDK posts them,
 * and the page that lists the user's achievements.
 */
package apiserver;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AchievementRoutes {
    /** The game's achievements: id, name and the steps that unlock it; the platinum one unlocks with all the others. */
    static final String[][] ACHIEVEMENTS = {{"ach1", "First Steps", "1"}, {"ach2", "Collector", "10"}, {"platinum", "Master", "1"}};
    static final String PLATINUM = "platinum";

    static void register(ApiServer api) {
        api.route("POST /achievement/v1/unlock", call -> progress(call.user, call.body.getString("achievement_id"), Integer.MAX_VALUE));
        api.route("POST /achievement/v1/increment", call -> progress(call.user, call.body.getString("achievement_id"), call.body.getInt("steps")));
        api.page("/achievement/web", call -> page(call.user));
    }

    /** The user's steps on each achievement. */
    @SuppressWarnings("unchecked")
    private static Map<String, Integer> steps(ApiServer.User user) {
        return (Map<String, Integer>) user.data.computeIfAbsent("achievement.steps", key -> new ConcurrentHashMap<String, Integer>());
    }

    private static String[] find(String id) throws ApiServer.ApiError {
        return Arrays.stream(ACHIEVEMENTS).filter(a -> a[0].equals(id)).findFirst()
                .orElseThrow(() -> new ApiServer.ApiError(404, 404, "not_found", "no such achievement: " + id));
    }

    private static JSONObject info(String[] achievement, int steps, boolean newlyUnlocked) throws Exception {
        return new JSONObject().put("id", achievement[0]).put("name", achievement[1]).put("current_steps", steps)
                .put("newly_unlocked", newlyUnlocked);
    }

    /** Adds [add] steps, up to the total; the answer tells what this call unlocked. */
    private static synchronized JSONObject progress(ApiServer.User user, String id, int add) throws Exception {
        String[] achievement = find(id);
        if (id.equals(PLATINUM)) {
            throw new ApiServer.ApiError(403, 403, "access_denied", "the platinum achievement unlocks with all the others");
        }
        Map<String, Integer> steps = steps(user);
        int total = Integer.parseInt(achievement[2]);
        int before = steps.getOrDefault(id, 0);
        int after = (int) Math.min(total, (long) before + add);
        steps.put(id, after);
        JSONObject answer = new JSONObject().put("achievement", info(achievement, after, before < total && after == total));
        boolean all = Arrays.stream(ACHIEVEMENTS).allMatch(a -> a[0].equals(PLATINUM) || steps.getOrDefault(a[0], 0) >= Integer.parseInt(a[2]));
        if (all && steps.putIfAbsent(PLATINUM, 1) == null) {
            answer.put("platinum_achievement", info(find(PLATINUM), 1, true));
        }
        return answer;
    }

    private static String page(ApiServer.User user) throws ApiServer.ApiError {
        if (user == null) {
            throw new ApiServer.ApiError(401, 401, "invalid_token", "not signed in");
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Achievements</title></head><body><h1>")
                .append(user.name).append("'s achievements</h1><ul>\n");
        for (String[] a : ACHIEVEMENTS) {
            int steps = steps(user).getOrDefault(a[0], 0);
            html.append("<li>").append(a[1]).append(": ").append(steps >= Integer.parseInt(a[2]) ? "unlocked" : "locked")
                    .append(" (").append(steps).append('/').append(a[2]).append(")</li>\n");
        }
        return html.append("</ul></body></html>").toString();
    }
}
