/* Stand-in for the image viewer library OpenImage: the kinds of item its viewer opens. */
package com.flyjingfish.openimagelib.enums;

public enum MediaType {
    /**
     * The library's MediaType also has VIDEO; this stub has only these two.
     */
    NONE, IMAGE
}
