/*
 * Declares suspend HTTP calls for comments and replies. One set is specific to posts, keyed by
 * topic_content_id; another is generic, addressed by target_id and target_type. Reads page either
 * by page number or by a cursor string. Writes send form fields from a map the caller builds, and
 * deletes pass the id as a query parameter. The paths have no leading slash, so Retrofit resolves
 * them against the base URL's path.
 */
package app.social

import com.brarotia.club.module.detail.response.CommentPageBean
import com.brarotia.club.module.detail.response.CommentPageBeanV2
import com.brarotia.club.module.detail.response.Object
import com.brarotia.club.module.detail.response.RepliesItem
import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.user.ClubInfoEx
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * addComment and addPostComment return ApiResponse<Object>, where Object is the imported detail
 * response class, not kotlin.Any. addReply instead returns the created RepliesItem. getComments
 * and getPostComments both decode CommentPageBeanV2, while getTopComments decodes CommentPageBean.
 */
interface CommentApi {

    // 獲取文章的評論列表
    @GET("api/app/post/comments")
    suspend fun getPostComments(
        @Query("topic_content_id") contentId: Int,
        @Query("page") page: Int,
        @Query("size") pageSize: Int
    ): ApiResponse<CommentPageBeanV2>

    // 添加文章的評論
    @FormUrlEncoded
    @POST("api/app/post/comment")
    suspend fun addPostComment(@FieldMap params: Map<String, String>): ApiResponse<Object>

    // 刪除文章評論
    @DELETE("api/app/post/comment")
    suspend fun deletePostComment(@Query("id") commentId: String): ApiResponse<Unit>

    // 獲取分頁評論列表
    @GET("api/app/comments")
    suspend fun getComments(
        @Query("cursor") cursor: String,
        @Query("size") pageSize: Int,
        @Query("target_id") targetId: Int,
        @Query("target_type") targetType: Int
    ): ApiResponse<CommentPageBeanV2>

    // 獲取分頁頂級評論列表
    @GET("api/app/comments/top")
    suspend fun getTopComments(
        @Query("page") page: Int,
        @Query("target_id") targetId: Int,
        @Query("target_type") targetType: Int
    ): ApiResponse<CommentPageBean>

    // 獲取俱樂部用戶信息
    @GET("api/app/club/get_user_info")
    suspend fun getClubUserInfo(
        @Query("target_id") targetId: Int,
        @Query("target_type") targetType: Int,
        @Query("is_topic") isTopic: Int
    ): ApiResponse<ClubInfoEx>

    // 刪除評論
    @DELETE("api/app/comment")
    suspend fun deleteComment(@Query("id") commentId: String): ApiResponse<Unit>

    // 添加評論
    @FormUrlEncoded
    @POST("api/app/comment")
    suspend fun addComment(@FieldMap params: Map<String, String>): ApiResponse<Object>

    // 添加回復
    @FormUrlEncoded
    @POST("api/app/comment/reply")
    suspend fun addReply(@FieldMap params: Map<String, String>): ApiResponse<RepliesItem>

    // 刪除回復
    @DELETE("api/app/comment/reply")
    suspend fun deleteReply(@Query("comment_reply_id") replyId: String): ApiResponse<Unit>
}
