/*
 * Describes a download task. Only url and userId are required. Size is the one mutable field, so
 * it can be updated after creation while the other fields stay fixed.
 */
package club.zendezo

data class DownloadTaskBean(val url: String,
                            val userId: Int,
                            val cover: String = "",
                            val title: String = "",
                            var size: Long = 0,
                            val clubName: String = "",
                            val contentCategory: String? = null,
                            val contentId: String? = null,
                            val authorId: String? = null)
