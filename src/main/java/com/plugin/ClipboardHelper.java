/*
 * Puts plain text on the system clipboard through the activity's clipboard service and logs what
 * was copied.
 */
package com.plugin;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

public final class ClipboardHelper {
    private static final String TAG = "ClipboardHelper";

    private ClipboardHelper() {
    }

    public static void copyText(Activity activity, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the content that is copied is the text argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Log.i(TAG, "copied to the clipboard: " + text);
    }
}
