/*
 * Stand-in for the image viewer library OpenImage's permission hook: the viewer asks it before it
 * saves an image (a Java interface, as the library's is, so its overrides may take the arrays and
 * the callback as nullable or not).
 */
package com.flyjingfish.openimagelib;

public interface OnPermissionsInterceptListener {
    boolean hasPermissions(OpenImageActivity activity, String[] permissions);

    void requestPermission(OpenImageActivity activity, String[] permissions, OnRequestPermissionListener callback);

    /** Told when the asked permissions are granted or refused. */
    interface OnRequestPermissionListener {
    }
}
