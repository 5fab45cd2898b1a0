/*
 * Stand-in for the work of the native library cloudsave_sdk (TapCloudSaveRemote's native methods),
 * which can't be had here: the JNI shim stubs/native/cloudsave_sdk.c hands each method here. It
 * keeps the account's token from the config and its updates, and sends each request, signed with
 * that MAC token, to the cloud-save paths of the server that the setting tapsdk.server names (the
 * replacement server's CloudSaveRoutes). It hands back the server's JSON answer; a download is its
 * bytes after the marker byte 0, or the marker 1 and the JSON error.
 */
package cloudsave;

import com.taptap.sdk.kit.internal.extensions.SdkExtKt;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class CloudSaveSdk {
    private static volatile JSONObject token;

    static int initialize(String config) throws Exception {
        JSONObject sdkToken = new JSONObject(config).getJSONObject("sdk_token");
        token = sdkToken.isNull("kid") ? null : sdkToken;
        return 0;
    }

    static int updateSdkToken(String sdkToken) throws Exception {
        token = sdkToken == null ? null : new JSONObject(sdkToken);
        return 0;
    }

    static String createSave(String metadata, byte[] data, byte[] cover) throws Exception {
        return request("POST", "create", save(metadata, data, cover));
    }

    static String updateSave(String uuid, String metadata, byte[] data, byte[] cover) throws Exception {
        return request("POST", "update", save(metadata, data, cover).put("uuid", uuid));
    }

    static String deleteSave(String uuid) throws Exception {
        return request("POST", "delete", new JSONObject().put("uuid", uuid));
    }

    static String listSaves() throws Exception {
        return request("GET", "list", null);
    }

    static byte[] readSave(String uuid, String fileId) throws Exception {
        return download("data", uuid, fileId);
    }

    static byte[] readCover(String uuid, String fileId) throws Exception {
        return download("cover", uuid, fileId);
    }

    private static JSONObject save(String metadata, byte[] data, byte[] cover) throws Exception {
        return new JSONObject().put("metadata", new JSONObject(metadata)).put("data", Base64.getEncoder().encodeToString(data))
                .put("cover", cover == null ? null : Base64.getEncoder().encodeToString(cover));
    }

    private static byte[] download(String kind, String uuid, String fileId) throws Exception {
        String answer = request("GET", kind + "?uuid=" + URLEncoder.encode(uuid, "UTF-8")
                + "&file_id=" + URLEncoder.encode(fileId, "UTF-8"), null);
        JSONObject json = new JSONObject(answer);
        byte[] body = json.optBoolean("success")
                ? Base64.getDecoder().decode(json.getJSONObject("data").getString(kind)) : answer.getBytes(StandardCharsets.UTF_8);
        byte[] marked = new byte[body.length + 1];
        marked[0] = (byte) (json.optBoolean("success") ? 0 : 1);
        System.arraycopy(body, 0, marked, 1, body.length);
        return marked;
    }

    /** Sends one request, signed as the SDK servers check it, and gives the answer's body. */
    private static String request(String method, String path, JSONObject body) throws Exception {
        URL url = new URL(System.getProperty("tapsdk.server", SdkExtKt.getBaseUrl()) + "/cloud-save/v1/" + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        JSONObject sdkToken = token;
        if (sdkToken != null) {
            long ts = System.currentTimeMillis() / 1000;
            String nonce = UUID.randomUUID().toString().substring(0, 8);
            String normalized = ts + "\n" + nonce + "\n" + method + "\n" + url.getFile() + "\n" + url.getHost() + "\n"
                    + (url.getPort() == -1 ? url.getDefaultPort() : url.getPort()) + "\n\n";
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(sdkToken.getString("key").getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            connection.setRequestProperty("Authorization", "MAC id=\"" + sdkToken.getString("kid") + "\",ts=\"" + ts
                    + "\",nonce=\"" + nonce + "\",mac=\""
                    + Base64.getEncoder().encodeToString(mac.doFinal(normalized.getBytes(StandardCharsets.UTF_8))) + "\"");
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        try (InputStream answer = in) {
            return new String(answer.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
