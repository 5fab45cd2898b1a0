/*
 * Stand-in for the image viewer library OpenImage (not on Maven Central): an item that its viewer
 * can open, with the urls of its cover, image and video and its kind.
 */
package com.flyjingfish.openimagelib.beans

import com.flyjingfish.openimagelib.enums.MediaType

interface OpenImageUrl {
    val coverImageUrl: String
    val imageUrl: String
    val videoUrl: String
    val type: MediaType
}
