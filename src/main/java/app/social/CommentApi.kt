package app.social

import com.brarotia.club.module.detail.response.CommentPageBean
import com.brarotia.club.module.detail.response.CommentPageBeanV2
import com.brarotia.club.module.detail.response.Object
import com.brarotia.club.module.detail.response.RepliesItem
import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.user.ClubInfoEx
import vg.b_2
import vg.d_2
import vg.e_2
import vg.f_2
import vg.o_2
import vg.t_2

/**
 * Two comment families live here. Post comments are keyed by topic_content_id and paged by page
 * number, while the general calls name their target by target_id plus target_type. getComments
 * pages by an opaque string cursor and yields CommentPageBeanV2. getTopComments takes a page
 * number and no size, and yields the older CommentPageBean. Deletes take String ids even though
 * content ids are Int.
 */
interface CommentApi {

    // 獲取文章的評論列表
    @f_2("api/app/post/comments")
    suspend fun getPostComments(
        @t_2("topic_content_id") contentId: Int,
        @t_2("page") page: Int,
        @t_2("size") pageSize: Int
    ): ApiResponse<CommentPageBeanV2>

    // 添加文章的評論
    @e_2
    @o_2("api/app/post/comment")
    suspend fun addPostComment(@d_2 params: Map<String, String>): ApiResponse<Object>

    // 刪除文章評論
    @b_2("api/app/post/comment")
    suspend fun deletePostComment(@t_2("id") commentId: String): ApiResponse<Unit>

    // 獲取分頁評論列表
    @f_2("api/app/comments")
    suspend fun getComments(
        @t_2("cursor") cursor: String,
        @t_2("size") pageSize: Int,
        @t_2("target_id") targetId: Int,
        @t_2("target_type") targetType: Int
    ): ApiResponse<CommentPageBeanV2>

    // 獲取分頁頂級評論列表
    @f_2("api/app/comments/top")
    suspend fun getTopComments(
        @t_2("page") page: Int,
        @t_2("target_id") targetId: Int,
        @t_2("target_type") targetType: Int
    ): ApiResponse<CommentPageBean>

    // 獲取俱樂部用戶信息
    @f_2("api/app/club/get_user_info")
    suspend fun getClubUserInfo(
        @t_2("target_id") targetId: Int,
        @t_2("target_type") targetType: Int,
        @t_2("is_topic") isTopic: Int
    ): ApiResponse<ClubInfoEx>

    // 刪除評論
    @b_2("api/app/comment")
    suspend fun deleteComment(@t_2("id") commentId: String): ApiResponse<Unit>

    // 添加評論
    @e_2
    @o_2("api/app/comment")
    suspend fun addComment(@d_2 params: Map<String, String>): ApiResponse<Object>

    // 添加回復
    @e_2
    @o_2("api/app/comment/reply")
    suspend fun addReply(@d_2 params: Map<String, String>): ApiResponse<RepliesItem>

    // 刪除回復
    @b_2("api/app/comment/reply")
    suspend fun deleteReply(@t_2("comment_reply_id") replyId: String): ApiResponse<Unit>
}
