/*
 * Replacement for the SDK's leaderboard server (part of apiserver.ApiServer): the game's
 * leaderboards, each player's best score on each (a submission keeps the better one), the
 * rankings computed from them, and the board page that the leaderboard's WebView loads. Only the
 * public collection is kept: the server knows no friends.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class LeaderboardRoutes {
    /** The game's leaderboards: id, name and the group that the leaderboard picker shows it in. */
    private static final String[][] LEADERBOARDS = {{"lb1", "High Score", "Score"}, {"lb2", "Levels Cleared", "Progress"}};
    private static final int PAGE = 20;
    /** The best score of each player on each leaderboard. */
    private final Map<String, Map<ApiServer.User, Long>> best = new ConcurrentHashMap<>();

    static void register(ApiServer api) {
        LeaderboardRoutes board = new LeaderboardRoutes();
        api.route("POST /leaderboard/v1/submit-scores", call -> board.submit(call.user, call.body.getJSONArray("scores")));
        api.route("GET /leaderboard/v1/my-top-score", call -> board.userScore(call.query.get("leaderboard_id"), call.user));
        api.route("GET /leaderboard/v1/top-scores", call -> {
            List<ApiServer.User> ranking = board.ranking(call.query.get("leaderboard_id"));
            int from = Integer.parseInt(call.query.getOrDefault("continuation_token", "0"));
            int to = Math.min(ranking.size(), from + PAGE);
            JSONObject page = board.scores(call.query.get("leaderboard_id"), ranking.subList(Math.min(from, to), to));
            return to < ranking.size() ? page.put("next_continuation_token", String.valueOf(to)) : page;
        });
        api.route("GET /leaderboard/v1/user-centered-top-scores", call -> {
            List<ApiServer.User> ranking = board.ranking(call.query.get("leaderboard_id"));
            int max = Integer.parseInt(call.query.getOrDefault("max_results", String.valueOf(PAGE)));
            int from = Math.max(0, Math.min(ranking.indexOf(call.user) - max / 2, ranking.size() - max));
            return board.scores(call.query.get("leaderboard_id"), ranking.subList(from, Math.min(ranking.size(), from + max)));
        });
        api.route("GET /leaderboard/v1/user-scores", call -> board.groups(call.query.get("sdk_user_id")));
        api.openRoute("GET /leaderboard", call -> new ApiServer.Html(board.page(call.query)));
    }

    private static String[] find(String id) throws ApiServer.ApiError {
        return Arrays.stream(LEADERBOARDS).filter(l -> l[0].equals(id)).findFirst()
                .orElseThrow(() -> new ApiServer.ApiError(400, 500001, "business_code_error", "no such leaderboard: " + id));
    }

    private Map<ApiServer.User, Long> scores(String id) {
        return best.computeIfAbsent(id, key -> new ConcurrentHashMap<>());
    }

    /** The players of a leaderboard, the best first. */
    private List<ApiServer.User> ranking(String id) throws ApiServer.ApiError {
        find(id);
        List<ApiServer.User> ranking = new ArrayList<>(scores(id).keySet());
        ranking.sort((a, b) -> Long.compare(scores(id).get(b), scores(id).get(a)));
        return ranking;
    }

    /** A player's score on a leaderboard and its rank: one more than the players who scored better. */
    private JSONObject score(String id, ApiServer.User user) throws Exception {
        long score = scores(id).get(user);
        long rank = 1 + scores(id).values().stream().filter(s -> s > score).count();
        return new JSONObject().put("rank", rank).put("rank_display", String.valueOf(rank)).put("score", score)
                .put("open_id", user.openId).put("name", user.name);
    }

    private JSONObject leaderboard(String id) throws Exception {
        return new JSONObject().put("id", id).put("name", find(id)[1]);
    }

    private JSONObject userScore(String id, ApiServer.User user) throws Exception {
        JSONObject answer = new JSONObject().put("leaderboard", leaderboard(id));
        return scores(id).containsKey(user) ? answer.put("current_user_score", score(id, user)) : answer;
    }

    private JSONObject scores(String id, List<ApiServer.User> users) throws Exception {
        JSONArray scores = new JSONArray();
        for (ApiServer.User user : users) {
            scores.put(score(id, user));
        }
        return new JSONObject().put("leaderboard", leaderboard(id)).put("scores", scores);
    }

    /** Keeps each score that betters the user's best; every id is checked before any is kept. */
    private synchronized JSONObject submit(ApiServer.User user, JSONArray items) throws Exception {
        for (int i = 0; i < items.length(); i++) {
            find(items.getJSONObject(i).getString("leaderboard_id"));
        }
        JSONArray answer = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            String id = items.getJSONObject(i).getString("leaderboard_id");
            scores(id).merge(user, items.getJSONObject(i).getLong("score"), Math::max);
            answer.put(userScore(id, user));
        }
        return new JSONObject().put("scores", answer);
    }

    /** The leaderboards in their groups, each with the score of the player whose open_id is given. */
    private JSONObject groups(String openId) throws Exception {
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        for (String[] l : LEADERBOARDS) {
            JSONObject leaderboard = leaderboard(l[0]);
            for (ApiServer.User user : scores(l[0]).keySet()) {
                if (user.openId.equals(openId)) {
                    leaderboard.put("score", score(l[0], user));
                }
            }
            groups.computeIfAbsent(l[2], key -> new JSONArray()).put(leaderboard);
        }
        JSONArray answer = new JSONArray();
        for (Map.Entry<String, JSONArray> group : groups.entrySet()) {
            answer.put(new JSONObject().put("name", group.getKey()).put("leaderboards", group.getValue()));
        }
        return new JSONObject().put("groups", answer);
    }

    /**
     * The board: the ranking of leaderboard_id; like the SDK's board, its script asks the app for its
     * environment, its common parameters and the native close button, and a player's row opens the
     * player's card, through window.TapSDKApi.
     */
    private String page(Map<String, String> query) throws Exception {
        String id = query.get("leaderboard_id");
        if (!"public".equals(query.get("collection"))) {
            throw new ApiServer.ApiError(400, 500002, "business_code_error", "only the public collection is kept");
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Leaderboard</title>"
                + "<script>function tap(name, data) { return window.TapSDKApi && TapSDKApi.notice(JSON.stringify({handlerName: name, data: data})); }</script>"
                + "</head><body onload=\"tap('tapEnv', {}); tap('getCommonParams', {}); tap('showNativeClose', {show: true})\"><h1>")
                .append(escape(find(id)[1])).append("</h1><ol>\n");
        for (ApiServer.User user : ranking(id)) {
            JSONObject score = score(id, user);
            html.append("<li onclick=\"tap('openTapUserCard', {open_id: '").append(user.openId).append("'})\">")
                    .append(score.getLong("rank")).append(". ").append(escape(user.name)).append(": ").append(score.getLong("score"))
                    .append("</li>\n");
        }
        return html.append("</ol></body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
