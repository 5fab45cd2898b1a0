/*
 * Replacement for the cloud-save servers that the native library cloudsave_sdk calls (its stand-in
 * is cloudsave.CloudSaveSdk): each signed-in user's saves, kept in memory with their metadata, data
 * and cover bytes, uuid, file id (new with each upload) and times. Bytes travel as Base64.
 */
package apiserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class CloudSaveRoutes {
    private static class Save {
        final String uuid = UUID.randomUUID().toString();
        final long createdTime = System.currentTimeMillis() / 1000;
        String fileId;
        long modifiedTime;
        JSONObject metadata;
        byte[] data;
        byte[] cover;

        JSONObject json() throws Exception {
            return new JSONObject(metadata.toString()).put("uuid", uuid).put("fileId", fileId)
                    .put("createdTime", createdTime).put("modifiedTime", modifiedTime);
        }
    }

    static void register(ApiServer api) {
        api.route("POST /cloud-save/v1/create", call -> {
            Save save = write(new Save(), call.body);
            saves(call).put(save.uuid, save);
            return save.json();
        });
        api.route("POST /cloud-save/v1/update", call -> write(find(call), call.body).json());
        api.route("POST /cloud-save/v1/delete", call -> saves(call).remove(find(call).uuid).json());
        api.route("GET /cloud-save/v1/list", call -> {
            JSONArray list = new JSONArray();
            for (Save save : saves(call).values()) {
                list.put(save.json());
            }
            return new JSONObject().put("saves", list);
        });
        api.route("GET /cloud-save/v1/data", call -> new JSONObject().put("data", file(call, find(call).data)));
        api.route("GET /cloud-save/v1/cover", call -> new JSONObject().put("cover", file(call, find(call).cover)));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Save> saves(ApiServer.Call call) {
        return (Map<String, Save>) call.user.data.computeIfAbsent("cloudSaves", key -> new LinkedHashMap<String, Save>());
    }

    private static Save find(ApiServer.Call call) throws Exception {
        String uuid = call.body.has("uuid") ? call.body.getString("uuid") : call.query.get("uuid");
        Save save = saves(call).get(uuid);
        if (save == null) {
            throw new ApiServer.ApiError(404, 404, "not_found", "no save " + uuid);
        }
        return save;
    }

    private static Save write(Save save, JSONObject body) throws Exception {
        save.metadata = body.getJSONObject("metadata");
        save.data = Base64.getDecoder().decode(body.getString("data"));
        save.cover = body.has("cover") ? Base64.getDecoder().decode(body.getString("cover")) : null;
        save.fileId = UUID.randomUUID().toString();
        save.modifiedTime = System.currentTimeMillis() / 1000;
        return save;
    }

    /** The bytes of the save's file that the query's file_id names. */
    private static String file(ApiServer.Call call, byte[] bytes) throws Exception {
        if (bytes == null || !find(call).fileId.equals(call.query.get("file_id"))) {
            throw new ApiServer.ApiError(404, 404, "not_found", "no file " + call.query.get("file_id"));
        }
        return Base64.getEncoder().encodeToString(bytes);
    }
}
