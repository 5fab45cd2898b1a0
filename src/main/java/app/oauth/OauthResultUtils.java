/*
 * Converts dp values to pixels and packs an OAuth result code, with an optional message, into a
 * JSON string extra on a new Intent.
 */
package app.oauth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;

import org.json.JSONException;
import org.json.JSONObject;

public class OauthResultUtils {
    public static int dpToPx(Context context, float value) {
        // The int cast truncates the float pixel value toward zero, so 1.75 becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, context.getResources().getDisplayMetrics());
    }

    public static Intent createResultIntent(int rst) {
        return createResultIntentWithMessage(rst, "");
    }

    public static Intent createResultIntentWithMessage(int rst, String message) {
        Intent intent = new Intent();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", rst);
            // The msg key is written only for a non-empty message, so createResultIntent yields
            // just the code; if a JSONException occurs, it is logged and the intent is still
            // returned.
            if (!TextUtils.isEmpty(message)) {
                jsonObject.put("msg", message);
            }
        } catch (JSONException e) {
            HttpMethod.logException(e);
        }
        intent.putExtra("extra_oauth_result_json", jsonObject.toString());
        return intent;
    }
}
