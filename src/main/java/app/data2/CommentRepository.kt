/*
 * Wraps the CommentApi calls for comments and replies, and returns each ApiResponse unchanged.
 * Every method asks apiFactory for the service on each call. Read calls pass ids and paging
 * straight through. Write calls build a string map, add any optional fields, sign it with
 * ParamSigner and send the signed params. No state is held apart from the two injected
 * collaborators.
 */
package app.data2

import app.social.CommentApi
import com.brarotia.club.module.detail.response.CommentPageBean
import com.brarotia.club.module.detail.response.CommentPageBeanV2
import com.brarotia.club.module.detail.response.RepliesItem
import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.user.ClubInfoEx
import network.ApiFactory
import signing.ParamSigner

class CommentRepository(
    private val apiFactory: ApiFactory,
    private val signer: ParamSigner
) {
    companion object {
        /**
         * Page size passed to getComments for every topic comment list.
         */
        private const val TOPIC_COMMENT_SORT = 15
    }

    suspend fun loadClubInfo(clubId: Int, userId: Int, type: Int = 0): ApiResponse<ClubInfoEx> {
        return apiFactory.getService(CommentApi::class.java).getClubUserInfo(clubId, userId, type)
    }

    suspend fun loadCommentPage(
        targetId: Int,
        page: Int,
        pageSize: Int,
    ): ApiResponse<CommentPageBean> {
        return apiFactory.getService(CommentApi::class.java).getTopComments(targetId, page, pageSize)
    }

    suspend fun loadCommentPageV2(
        id: Int,
        page: Int,
        size: Int,
    ): ApiResponse<CommentPageBeanV2> {
        return apiFactory.getService(CommentApi::class.java).getPostComments(id, page, size)
    }

    suspend fun loadTopicComments(
        cursor: String?,
        topicId: Int,
        targetType: Int,
    ): ApiResponse<CommentPageBeanV2> {
        // A null cursor is sent as an empty string. The second argument is always the fixed
        // constant, so callers can't change it per request.
        return apiFactory.getService(CommentApi::class.java).getComments(
            cursor ?: "", TOPIC_COMMENT_SORT, topicId, targetType
        )
    }

    suspend fun createTopic(
        topic: String,
        type: Int?,
        content: String
    ): ApiResponse<com.brarotia.club.module.detail.response.Object> {
        val request = mutableMapOf("topic_content" to topic, "text" to content)
        // "parent" is added before signing
        if (type != null) {
            // type is sent as its decimal string, so 3 gives "3". When type is null the key is
            // left out entirely.
            request["parent"] = type.toString()
        }
        val params = signer.sign(request)
        return apiFactory.getService(CommentApi::class.java).addPostComment(params)
    }

    suspend fun replyToComment(
        commentId: String,
        userId: String,
        content: String
    ): ApiResponse<RepliesItem> {
        val request = mutableMapOf("comment_id" to commentId, "text" to content)
        // When userId is empty, the map holds only comment_id and text.
        if (userId.isNotEmpty()) {
            request["reply_user_id"] = userId
        }
        val params = signer.sign(request)
        return apiFactory.getService(CommentApi::class.java).addReply(params)
    }

    suspend fun postComment(
        targetId: String,
        targetType: String,
        content: String
    ): ApiResponse<com.brarotia.club.module.detail.response.Object> {
        val request = mutableMapOf("target_id" to targetId, "target_type" to targetType, "text" to content)
        // Unlike the other write calls, this one has no optional field, so the signed map always
        // has exactly these three keys.
        val params = signer.sign(request)
        return apiFactory.getService(CommentApi::class.java).addComment(params)
    }

    /**
     * Sends the raw id to deletePostComment. None of the three id-only calls below signs its
     * request.
     */
    suspend fun hideComment(commentId: String): ApiResponse<Unit> {
        return apiFactory.getService(CommentApi::class.java).deletePostComment(commentId)
    }

    /**
     * Sends commentId to deleteReply, unsigned.
     */
    suspend fun updateComment(commentId: String): ApiResponse<Unit> {
        return apiFactory.getService(CommentApi::class.java).deleteReply(commentId)
    }

    suspend fun deleteComment(commentId: String): ApiResponse<Unit> {
        return apiFactory.getService(CommentApi::class.java).deleteComment(commentId)
    }
}
