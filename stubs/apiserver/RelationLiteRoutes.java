/*
 * Replacement for the relation servers' lite paths as the relation-lite module calls them (part of
 * apiserver.ApiServer, over the users and follows of RelationRoutes, whose paths also serve the
 * invite list's friends and the invites): the signed-in user's followings, followers and friends
 * (those who follow each other), two a page, with each one's follow status; and the relationships
 * that the game syncs, which follow (an action other than 0) or stop following the player of the
 * given open id (else union id), made with the given nickname when the server does not know them.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class RelationLiteRoutes {
    private static final int PAGE = 2;

    static void register(ApiServer api) {
        api.route("GET /friend-lite/v1/following-by-me", call -> page(call, RelationRoutes.me(call).following));
        api.route("GET /friend-lite/v1/fans-by-me", call -> page(call, RelationRoutes.me(call).followers));
        api.route("GET /friend-lite/v1/list-by-me", call -> {
            Set<String> friends = new LinkedHashSet<>(RelationRoutes.me(call).following);
            friends.retainAll(RelationRoutes.me(call).followers);
            return page(call, friends);
        });
        api.route("POST /friend-lite/v1/sync", call -> {
            String openId = call.body.optString("participant_open_id");
            String id = openId.isEmpty() ? call.body.optString("participant_union_id") : openId;
            RelationRoutes.Person other = RelationRoutes.people.computeIfAbsent(id,
                    key -> new RelationRoutes.Person(key, call.body.optString("participant_nickname")));
            RelationRoutes.follow(RelationRoutes.me(call), other, call.body.getInt("action") != 0);
            return new JSONObject();
        });
    }

    /** The page of [ids] from the continuation token (the offset; the first page when none). */
    private static JSONObject page(ApiServer.Call call, Collection<String> ids) throws Exception {
        RelationRoutes.Person me = RelationRoutes.me(call);
        List<String> all = new ArrayList<>(ids);
        int from = Integer.parseInt(call.query.getOrDefault("continuation_token", "0"));
        int to = Math.min(all.size(), from + PAGE);
        JSONArray list = new JSONArray();
        for (String id : all.subList(Math.min(from, to), to)) {
            list.put(new JSONObject().put("user", RelationRoutes.user(RelationRoutes.people.get(id), me).put("open_id", id))
                    .put("follow_status", new JSONObject().put("following", me.following.contains(id))
                            .put("followed_by", me.followers.contains(id))));
        }
        return new JSONObject().put("list", list).put("is_truncated", to < all.size())
                .put("next_continuation_token", to < all.size() ? String.valueOf(to) : "");
    }
}
