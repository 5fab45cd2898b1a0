/*
 * Deletes the ad cache folder tree and adds up the sizes of the files it actually deleted.
 */
package com.plugin;

import com.taptap.sdk.kit.internal.TapTapKit;

import java.io.File;

/**
 * Clears the ad SDK's cache: the folder tapad in the app's cache folder, where it keeps the ads it
 * has loaded.
 */
public final class AdCacheCleaner {
    private static final String AD_CACHE_DIR = "tapad";

    private AdCacheCleaner() {
    }

    /** Returns the bytes freed. Throws when the SDK (and so the app's context) has not started. */
    public static long clear() {
        return delete(new File(TapTapKit.INSTANCE.getContext().getCacheDir(), AD_CACHE_DIR));
    }

    /**
     * Children go first because a folder that still holds entries cannot be deleted; listFiles
     * returns null for a plain file or an unreadable folder.
     */
    private static long delete(File file) {
        long freed = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                freed += delete(child);
            }
        }
        long length = file.isFile() ? file.length() : 0L;
        // A file that fails to delete adds nothing, so the total counts only bytes really freed.
        return file.delete() ? freed + length : freed;
    }
}
