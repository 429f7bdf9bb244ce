/*
 * Stand-in for Matisse's MimeType (the media picker library is not served): the kinds of media a pick may
 * return, as MIME patterns handed to the system's content picker.
 */
package com.zhihu.matisse

enum class MimeType(val pattern: String) {
    IMAGE("image/*"),
    VIDEO("video/*");

    companion object {
        @JvmStatic
        fun ofImage(): Set<MimeType> = setOf(IMAGE)

        @JvmStatic
        fun ofVideo(): Set<MimeType> = setOf(VIDEO)

        @JvmStatic
        fun ofAll(): Set<MimeType> = setOf(IMAGE, VIDEO)
    }
}
