/*
 * Replacement for the relation servers (TapTap's friends and messenger can't be had here): each
 * user's friends (users who follow each other), followers and followings, chats with their
 * messages, unread counts, drafts of nothing but what the requests write, aliases, mute and
 * notification settings; the emoji and quick messages that the server offers; image uploads; and
 * the realtime channel, a poll (GET /messenger/v1/poll with the messenger token's jwt and the
 * count of pushes already taken) that hands each user the pushes meant for them since: a chat message (1000000), a follow (2000000), a new
 * friend (2000002). Users are known by their sdk_user_id (the open id of a signed-in user); other
 * players are made by the open route POST /relation/v1/message {from, text}, which sends as the
 * player named from (a friend of the user from then on) to the user who last called these paths;
 * message(from, text) calls it, e.g. from the start script:
 *     apiserver/RelationRoutes message Alice "hello"
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class RelationRoutes {
    public static final int PAGE = 10;
    private static final String[] EMOJI = {"smile", "laugh", "cry"};
    static final Map<String, Person> people = new ConcurrentHashMap<>();
    private static final AtomicLong ids = new AtomicLong();
    private static volatile Person latest;
    private static volatile String avatars;

    /** A user of the relation servers and what the servers keep for them. */
    static final class Person {
        final String id;
        final String name;
        final String jwt = UUID.randomUUID().toString();
        final Set<String> following = new LinkedHashSet<>();
        final Set<String> followers = new LinkedHashSet<>();
        final Map<String, List<JSONObject>> chats = new LinkedHashMap<>();
        final Map<String, Integer> unread = new ConcurrentHashMap<>();
        final Map<String, String> aliases = new ConcurrentHashMap<>();
        final Set<String> muted = ConcurrentHashMap.newKeySet();
        final List<JSONObject> pushes = new ArrayList<>();
        final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
        boolean bannerNotice = true;
        int newFollowers;

        Person(String id, String name) {
            this.id = id;
            this.name = name;
        }

        boolean friendOf(Person other) {
            return following.contains(other.id) && followers.contains(other.id);
        }

        synchronized void push(int cmd, JSONObject data) throws Exception {
            pushes.add(new JSONObject().put("cmd", cmd).put("data", data));
        }
    }

    static void register(ApiServer api) {
        avatars = api.url() + "/account/v1/avatar?open_id=";
        api.openRoute("POST /relation/v1/message", RelationRoutes::message);
        api.route("GET /account/v1/me", call -> new JSONObject().put("user", user(me(call), null)));
        api.route("GET /friend/v1/list-by-me", call -> {
            Person me = me(call);
            List<Object> friends = new ArrayList<>();
            for (String id : me.following) {
                if (me.friendOf(person(id))) {
                    friends.add(friend(me, person(id)));
                }
            }
            return page(api, "/friend/v1/list-by-me", friends, call.query);
        });
        api.route("GET /friend/v1/multi-get", call -> {
            JSONArray list = new JSONArray();
            for (String id : call.query.getOrDefault("sdk_user_ids", "").split(",")) {
                if (people.containsKey(id)) {
                    list.put(friend(me(call), person(id)));
                }
            }
            return new JSONObject().put("list", list).put("next_page", "");
        });
        api.route("POST /friend/v1/set-alias", call -> {
            me(call).aliases.put(call.body.getString("sdk_user_id"), call.body.getString("alias"));
            return new JSONObject();
        });
        api.route("GET /friendship/v1/fans-by-me", call -> {
            Person me = me(call);
            List<Object> fans = new ArrayList<>();
            for (String id : me.followers) {
                fans.add(new JSONObject().put("followed_by", true).put("following", me.following.contains(id))
                        .put("info", user(person(id), me)));
            }
            return page(api, "/friendship/v1/fans-by-me", fans, call.query);
        });
        api.route("POST /friendship/v1/create", call -> follow(me(call), person(call.body.getString("sdk_user_id")), true));
        api.route("POST /friendship/v1/delete", call -> follow(me(call), person(call.body.getString("sdk_user_id")), false));
        api.route("GET /message/v1/list", call -> {
            Person me = me(call);
            Person other = person(call.query.get("thread_id"));
            List<JSONObject> messages = me.chats.getOrDefault(other.id, new ArrayList<>());
            int end = Integer.parseInt(call.query.getOrDefault("before", String.valueOf(messages.size())));
            int start = Math.max(0, end - PAGE);
            return new JSONObject().put("thread", thread(me, other)).put("list", new JSONArray(messages.subList(start, end)))
                    .put("next_page", "").put("prev_page", start == 0 ? ""
                            : api.url() + "/message/v1/list?thread_id=" + other.id + "&thread_type=user&before=" + start);
        });
        api.route("GET /message/v1/multi-get", call -> {
            Person me = me(call);
            Person other = person(call.query.get("thread_id"));
            List<String> wanted = List.of(call.query.getOrDefault("ids", "").split(","));
            JSONArray list = new JSONArray();
            for (JSONObject message : me.chats.getOrDefault(other.id, new ArrayList<>())) {
                if (wanted.contains(message.getString("message_id"))) {
                    list.put(message);
                }
            }
            return new JSONObject().put("thread", thread(me, other)).put("list", list).put("next_page", "").put("prev_page", "");
        });
        api.route("POST /message/v1/send", call -> {
            JSONObject message = send(me(call), person(call.body.getString("thread_id")), call.body.getString("send_id"),
                    new JSONObject().put("type", "user").put("contents", new JSONObject().put("text", call.body.getString("contents")))
                            .put("summary", call.body.getString("contents")));
            return new JSONObject().put("message", message).put("sendId", call.body.getString("send_id"));
        });
        api.route("POST /message/v1/share", call -> {
            JSONObject req = new JSONObject(call.body.getString("sharing"));
            JSONObject params = req.optJSONObject("message_params");
            String type = params == null ? "" : params.optString("obj_type");
            JSONObject sharing = new JSONObject();
            for (String key : new String[]{"url", "title", "description", "sub_title", "refer"}) {
                sharing.put(key, req.optString(key));
            }
            // an image message carries its uploaded image in obj_id
            sharing.put("image", type.equals("image") ? new JSONObject(params.getString("obj_id"))
                    : new JSONObject().put("url", req.optString("image")));
            if (params != null) {
                sharing.put("message_params", new JSONObject().put("obj_type", type).put("obj_id", params.optString("obj_id")));
            }
            JSONObject message = send(me(call), person(call.body.getString("thread_id")), call.body.getString("send_id"),
                    new JSONObject().put("type", "object").put("obj_type", type).put("sharing", sharing)
                            .put("contents", new JSONObject().put("text", call.body.optString("contents")))
                            .put("summary", "[" + (type.isEmpty() ? "share" : type) + "]"));
            return new JSONObject().put("list", new JSONArray().put(message)).put("sendId", call.body.getString("send_id"));
        });
        api.route("POST /message/v1/mark-read", call -> {
            me(call).newFollowers = 0;
            return new JSONObject();
        });
        api.route("POST /message/v1/clear-unread", call -> {
            me(call).unread.remove(call.body.getString("thread_id"));
            return new JSONObject();
        });
        api.route("POST /message/v1/delete", call -> {
            List<String> ids = List.of(call.body.getString("ids").split(","));
            me(call).chats.getOrDefault(call.body.getString("thread_id"), new ArrayList<>())
                    .removeIf(m -> ids.contains(m.optString("message_id")));
            return new JSONObject();
        });
        api.route("GET /message/v1/unread-count", call -> {
            Person me = me(call);
            return new JSONObject().put("follow_count", me.newFollowers)
                    .put("message_unread_count", me.unread.values().stream().mapToInt(Integer::intValue).sum());
        });
        api.route("POST /message/v1/set-notice", call -> {
            String id = call.body.getString("sdk_user_id");
            if (call.body.getBoolean("enabled")) {
                me(call).muted.add(id);
            } else {
                me(call).muted.remove(id);
            }
            return new JSONObject();
        });
        api.route("GET /user-settings/v1/general", call -> new JSONObject().put("banner_notice", me(call).bannerNotice));
        api.route("POST /user-settings/v1/general", call -> {
            me(call).bannerNotice = call.body.getBoolean("banner_notice");
            return new JSONObject();
        });
        for (String name : EMOJI) {
            api.openRoute("GET /emoji/" + name + ".png", call -> RelationRoutes.class.getResourceAsStream("emoji/" + name + ".png").readAllBytes());
        }
        api.route("GET /emoji/v1/default-groups", call -> {
            JSONArray items = new JSONArray();
            for (int i = 0; i < EMOJI.length; i++) {
                items.put(new JSONObject().put("id", i + 1).put("name", EMOJI[i]).put("identifier", "[" + EMOJI[i] + "]")
                        .put("style", "inline").put("image", new JSONObject().put("url", api.url() + "/emoji/" + EMOJI[i] + ".png")));
            }
            return new JSONObject().put("list", new JSONArray().put(new JSONObject().put("id", 1).put("style", "inline")
                    .put("items", items).put("icon", new JSONObject().put("url", api.url() + "/emoji/smile.png"))));
        });
        api.route("GET /message/v1/quick-messages", call -> new JSONObject().put("list", new JSONArray()
                .put(new JSONObject().put("text", "一起玩吗？").put("contents", "一起玩吗？")
                        .put("extra_log", new JSONObject().put("quick_message_type", "text").put("quick_message_id", "1")))));
        api.route("GET /send-file/v1/image-upload-params", call -> {
            String key = "message/" + call.query.get("md5") + "." + call.query.get("ext");
            return new JSONObject().put("object_key", key).put("public_url", api.url() + "/send-file/v1/file?key=" + key)
                    .put("upload_params", new JSONObject().put("url", api.url() + "/send-file/v1/upload?key=" + key
                            + "&jwt=" + me(call).jwt).put("headers", new JSONObject()));
        });
        api.openRoute("PUT /send-file/v1/upload", call -> {
            owner(call.query.get("jwt")).uploads.put(call.query.get("key"), call.raw);
            return new JSONObject();
        });
        api.openRoute("GET /send-file/v1/file", call -> people.values().stream().map(p -> p.uploads.get(call.query.get("key")))
                .filter(java.util.Objects::nonNull).findFirst().orElseThrow(() -> new ApiServer.ApiError(404, 404, "not_found", "no such file")));
        api.route("GET /messenger/v1/token", call -> new JSONObject().put("jwt", me(call).jwt).put("svc", "relation")
                .put("url", api.url() + "/messenger/v1/poll"));
        api.openRoute("GET /messenger/v1/poll", call -> {
            Person me = owner(call.query.get("jwt"));
            synchronized (me) {
                int since = Integer.parseInt(call.query.getOrDefault("since", "-1"));
                int from = since < 0 ? me.pushes.size() : Math.min(since, me.pushes.size());
                return new JSONObject().put("list", new JSONArray(me.pushes.subList(from, me.pushes.size())))
                        .put("since", me.pushes.size());
            }
        });
    }

    /**
     * Sends [text] as the player named [from] to the user who last called the relation paths,
     * through the open route of the server that tapsdk.server names; it answers the message's id.
     */
    public static String message(String from, String text) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("tapsdk.server")
                + "/relation/v1/message").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new JSONObject().put("from", from).put("text", text).toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JSONObject message(ApiServer.Call call) throws Exception {
        Person to = latest;
        if (to == null) {
            throw new ApiServer.ApiError(404, 404, "not_found", "no user has called the relation servers");
        }
        String from = call.body.getString("from");
        Person sender = people.values().stream().filter(p -> p.name.equals(from)).findFirst().orElse(null);
        if (sender == null) {
            sender = new Person("player_" + ids.incrementAndGet(), from);
            people.put(sender.id, sender);
        }
        if (!sender.friendOf(to)) {
            follow(to, sender, true);
            follow(sender, to, true);
        }
        String text = call.body.getString("text");
        return send(sender, to, UUID.randomUUID().toString(), new JSONObject().put("type", "user")
                .put("contents", new JSONObject().put("text", text)).put("summary", text));
    }

    static Person me(ApiServer.Call call) {
        Person me = (Person) call.user.data.computeIfAbsent("relation", k -> new Person(call.user.openId, call.user.name));
        people.putIfAbsent(me.id, me);
        latest = me;
        return me;
    }

    private static Person person(String id) throws ApiServer.ApiError {
        Person person = id == null ? null : people.get(id);
        if (person == null) {
            throw new ApiServer.ApiError(404, 404, "not_found", "no such user: " + id);
        }
        return person;
    }

    private static Person owner(String jwt) throws ApiServer.ApiError {
        return people.values().stream().filter(p -> p.jwt.equals(jwt)).findFirst()
                .orElseThrow(() -> new ApiServer.ApiError(401, 401, "invalid_token", "unknown messenger token"));
    }

    /** The page of [items] that the query's page names (the first when none), and the next one's url. */
    private static JSONObject page(ApiServer api, String path, List<Object> items, Map<String, String> query) throws Exception {
        int page = Integer.parseInt(query.getOrDefault("page", "0"));
        int end = Math.min(items.size(), (page + 1) * PAGE);
        return new JSONObject().put("list", new JSONArray(items.subList(Math.min(end, page * PAGE), end)))
                .put("next_page", end < items.size() ? api.url() + path + "?page=" + (page + 1) : "");
    }

    static JSONObject user(Person person, Person viewer) throws Exception {
        return new JSONObject().put("sdk_user_id", person.id).put("name", person.name).put("avatar", avatars + person.id)
                .put("alias", viewer == null ? "" : viewer.aliases.getOrDefault(person.id, ""));
    }

    private static JSONObject friend(Person me, Person other) throws Exception {
        List<JSONObject> chat = me.chats.getOrDefault(other.id, new ArrayList<>());
        JSONObject last = chat.isEmpty() ? new JSONObject() : chat.get(chat.size() - 1);
        return new JSONObject().put("user", user(other, me)).put("message_inbox_info", new JSONObject()
                .put("id", other.id).put("type", "user").put("time", last.optLong("time"))
                .put("unread_count", me.unread.getOrDefault(other.id, 0)).put("summary", last.optString("summary"))
                .put("is_mute", me.muted.contains(other.id)));
    }

    private static JSONObject thread(Person me, Person other) throws Exception {
        return new JSONObject().put("thread_id", other.id).put("thread_type", "user").put("name", other.name).put("avatar", avatars + other.id)
                .put("is_mute", me.muted.contains(other.id));
    }

    /** [from] follows (or unfollows) [to]; a follow is pushed to [to], and so is a new friendship. */
    static JSONObject follow(Person from, Person to, boolean follow) throws Exception {
        if (follow && from.following.add(to.id)) {
            to.followers.add(from.id);
            to.newFollowers++;
            to.push(2000000, new JSONObject().put("follower_id", from.id).put("follower_name", from.name)
                    .put("follower_avatar", avatars + from.id).put("follow_status", from.friendOf(to) ? 4 : 3));
            if (from.friendOf(to)) {
                to.push(2000002, new JSONObject().put("friend_user_id", from.id));
            }
        } else if (!follow) {
            from.following.remove(to.id);
            to.followers.remove(from.id);
        }
        return new JSONObject().put("sdk_user_id", to.id).put("following", from.following.contains(to.id))
                .put("followed_by", from.followers.contains(to.id)).put("info", friend(from, to));
    }

    /** Puts the message in both users' chat and pushes it to [to]: their thread is [from]. */
    private static JSONObject send(Person from, Person to, String sendId, JSONObject message) throws Exception {
        long id = ids.incrementAndGet();
        message.put("message_id", String.valueOf(id)).put("id", id).put("send_message_id", sendId)
                .put("time", System.currentTimeMillis() / 1000).put("sender", new JSONObject().put("id", from.id).put("name", from.name).put("avatar", avatars + from.id));
        synchronized (RelationRoutes.class) {
            from.chats.computeIfAbsent(to.id, k -> new ArrayList<>()).add(message);
            to.chats.computeIfAbsent(from.id, k -> new ArrayList<>()).add(message);
        }
        to.unread.merge(from.id, 1, Integer::sum);
        to.push(1000000, new JSONObject().put("thread", thread(to, from)).put("message", message));
        return message;
    }
}
