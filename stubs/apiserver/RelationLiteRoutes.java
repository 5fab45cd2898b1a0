/*
 * Replacement for the relation servers as the relation-lite module calls them (part of
 * apiserver.ApiServer): the other players the server knows, each signed-in user's follows and fans
 * among them, the lists of followed users, fans and friends (those who follow each other) page by
 * page, the game's relationships that the game syncs (which follow a player, made on the spot when
 * unknown), and the messages that users share with friends, held in each receiver's inbox.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class RelationLiteRoutes {
    /** Players the server starts with: name, activity label (0 none, 1 in a game, 2 online) and their relation to each new user. */
    private static final String[][] PEOPLE = {{"Alice", "1", "friend"}, {"Bob", "2", "friend"}, {"Carol", "0", "friend"},
            {"Dave", "0", "friend"}, {"Erin", "0", "friend"}, {"Frank", "0", "followed"}, {"Grace", "0", "fan"}};
    private static final String[] LABELS = {"", "游戏中", "在线"};
    private static final int PAGE = 2;

    /** A player other than the signed-in users, with the messages shared with them. */
    private static final class Person {
        final String id, openId, unionId, name, avatar, seed;
        final int label;
        final List<JSONObject> inbox = new CopyOnWriteArrayList<>();

        Person(ApiServer api, int index, String openId, String unionId, String name, int label, String seed) {
            this.id = String.valueOf(1001 + index);
            this.openId = openId;
            this.unionId = unionId;
            this.name = name;
            this.avatar = api.url() + "/avatar/" + id;
            this.label = label;
            this.seed = seed;
        }
    }

    static void register(ApiServer api) {
        Map<String, Person> people = new ConcurrentHashMap<>();
        for (String[] p : PEOPLE) {
            Person person = new Person(api, people.size(), "open_" + p[0].toLowerCase(), "", p[0], Integer.parseInt(p[1]), p[2]);
            people.put(person.id, person);
        }
        api.route("GET /friend-lite/v1/following-by-me", call -> lite(call, people, following(call.user, people)));
        api.route("GET /friend-lite/v1/fans-by-me", call -> lite(call, people, fans(call.user, people)));
        api.route("GET /friend-lite/v1/list-by-me", call -> lite(call, people, friends(call.user, people)));
        api.route("POST /friend-lite/v1/sync", call -> {
            String openId = call.body.optString("participant_open_id"), unionId = call.body.optString("participant_union_id");
            Person other = null;
            for (Person p : people.values()) {
                if (!openId.isEmpty() && openId.equals(p.openId) || !unionId.isEmpty() && unionId.equals(p.unionId)) {
                    other = p;
                }
            }
            if (other == null) {
                other = new Person(api, people.size(), openId, unionId, call.body.optString("participant_nickname"), 0, "");
                people.put(other.id, other);
            }
            if (call.body.getInt("action") != 0) {
                following(call.user, people).add(other.id);
            } else {
                following(call.user, people).remove(other.id);
            }
            return new JSONObject();
        });
        api.route("GET /friend/v1/list-by-me", call -> {
            List<String> ids = new ArrayList<>(friends(call.user, people));
            int from = Integer.parseInt(call.query.getOrDefault("from", "0")), to = Math.min(ids.size(), from + PAGE);
            JSONArray list = new JSONArray();
            for (String id : ids.subList(from, to)) {
                Person p = people.get(id);
                list.put(new JSONObject().put("user", new JSONObject().put("sdk_user_id", id).put("name", p.name).put("avatar", p.avatar))
                        .put("activity_status", new JSONObject().put("sdk_user_id", id)
                                .put("label", new JSONObject().put("type", p.label).put("text", LABELS[p.label]))));
            }
            return new JSONObject().put("list", list).put("next_page", to < ids.size() ? api.url() + "/friend/v1/list-by-me?from=" + to : "");
        });
        api.route("POST /message/v1/share", call -> {
            Person to = people.get(call.body.getString("thread_id"));
            if (to == null || !friends(call.user, people).contains(to.id)) {
                throw new ApiServer.ApiError(404, 404, "not_found", "no such friend: " + call.body.getString("thread_id"));
            }
            JSONObject message = new JSONObject().put("message_id", UUID.randomUUID().toString())
                    .put("send_message_id", call.body.getString("send_id")).put("type", "sharing")
                    .put("obj_type", new JSONObject(call.body.getString("sharing")).getJSONObject("message_params").getString("obj_type"))
                    .put("summary", call.body.optString("contents")).put("time", System.currentTimeMillis() / 1000)
                    .put("user", new JSONObject().put("open_id", call.user.openId).put("name", call.user.name));
            to.inbox.add(message);
            return new JSONObject().put("list", new JSONArray().put(message)).put("sendId", call.body.getString("send_id"));
        });
    }

    /** The ids of those whom the user follows (at the start, the friends and the followed of PEOPLE). */
    @SuppressWarnings("unchecked")
    private static Set<String> following(ApiServer.User user, Map<String, Person> people) {
        return (Set<String>) user.data.computeIfAbsent("relation.following", key -> seeded(people, "friend", "followed"));
    }

    /** The ids of those who follow the user. */
    @SuppressWarnings("unchecked")
    private static Set<String> fans(ApiServer.User user, Map<String, Person> people) {
        return (Set<String>) user.data.computeIfAbsent("relation.fans", key -> seeded(people, "friend", "fan"));
    }

    private static Set<String> friends(ApiServer.User user, Map<String, Person> people) {
        Set<String> friends = new LinkedHashSet<>(following(user, people));
        friends.retainAll(fans(user, people));
        return friends;
    }

    private static Set<String> seeded(Map<String, Person> people, String... relations) {
        Set<String> ids = Collections.synchronizedSet(new LinkedHashSet<>());
        new TreeMap<>(people).values().stream().filter(p -> Arrays.asList(relations).contains(p.seed)).forEach(p -> ids.add(p.id));
        return ids;
    }

    /** One page of a relation list from the continuation token (the offset), with each user's follow status. */
    private static JSONObject lite(ApiServer.Call call, Map<String, Person> people, Set<String> ids) throws Exception {
        List<String> all = new ArrayList<>(ids);
        int from = Integer.parseInt(call.query.getOrDefault("continuation_token", "0")), to = Math.min(all.size(), from + PAGE);
        Set<String> following = following(call.user, people), fans = fans(call.user, people);
        JSONArray list = new JSONArray();
        for (String id : all.subList(from, to)) {
            Person p = people.get(id);
            list.put(new JSONObject().put("user", new JSONObject().put("name", p.name).put("open_id", p.openId).put("avatar", p.avatar))
                    .put("follow_status", new JSONObject().put("following", following.contains(id)).put("followed_by", fans.contains(id))));
        }
        return new JSONObject().put("list", list).put("is_truncated", to < all.size())
                .put("next_continuation_token", to < all.size() ? String.valueOf(to) : "");
    }
}
