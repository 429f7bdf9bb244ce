/*
 * Declares form-encoded POST calls that like or unlike posts, post comments, comments, feed items,
 * materials, moments and lives. Each call returns ApiResponse<Unit>, so the outcome is read only
 * from the response wrapper. Every call takes a field map the caller builds, and Retrofit sends
 * each entry as a form field. Four paths are declared twice, under a plain name and an Alt name,
 * and both members of a pair send the same request. For comment/like and material/like, the two
 * differ only in whether the map is Map or MutableMap.
 */
package app.social

import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Calls typed with MutableMap accept only a mutable map. A read-only map from mapOf must be copied
 * with toMutableMap before it is passed. The plain Map calls accept either kind.
 */
interface LikeApi {

    // 文章評論喜歡
    @FormUrlEncoded
    @POST("api/app/post_comment/like")
    suspend fun likePostComment(@FieldMap params: MutableMap<String, String>): ApiResponse<Unit>

    // 文章評論取消喜歡
    @FormUrlEncoded
    @POST("api/app/post_comment/unlike")
    suspend fun unlikePostComment(@FieldMap params: MutableMap<String, String>): ApiResponse<Unit>

    // 取消評論喜歡
    @FormUrlEncoded
    @POST("api/app/comment/unlike")
    suspend fun unlikeComment(@FieldMap params: MutableMap<String, String>): ApiResponse<Unit>

    // 取消評論喜歡
    @FormUrlEncoded
    @POST("api/app/comment/unlike")
    suspend fun unlikeCommentAlt(@FieldMap params: MutableMap<String, String>): ApiResponse<Unit>

    // 信息流喜歡
    @FormUrlEncoded
    @POST("api/app/feed/like")
    suspend fun likeFeed(@FieldMap params: MutableMap<String, String>): ApiResponse<Unit>

    // 信息流取消喜歡
    @FormUrlEncoded
    @POST("api/app/feed/unlike")
    suspend fun unlikeFeed(@FieldMap params: MutableMap<String, String>): ApiResponse<Unit>

    // 評論喜歡
    @FormUrlEncoded
    @POST("api/app/comment/like")
    suspend fun likeComment(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    // 評論喜歡
    @FormUrlEncoded
    @POST("api/app/comment/like")
    suspend fun likeCommentAlt(@FieldMap params: MutableMap<String, String>): ApiResponse<Unit>

    // 喜歡文章
    @FormUrlEncoded
    @POST("api/app/post/like")
    suspend fun likePost(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    // 取消文章喜歡
    @FormUrlEncoded
    @POST("api/app/post/unlike")
    suspend fun unlikePost(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    // 素材喜歡
    @FormUrlEncoded
    @POST("api/app/material/like")
    suspend fun likeMaterial(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    // 素材喜歡
    @FormUrlEncoded
    @POST("api/app/material/like")
    suspend fun likeMaterialAlt(@FieldMap params: MutableMap<String, String>): ApiResponse<Unit>

    // 素材取消喜歡
    @FormUrlEncoded
    @POST("api/app/material/unlike")
    suspend fun unlikeMaterialAlt(@FieldMap params: MutableMap<String, String>): ApiResponse<Unit>

    // 動態喜歡
    @FormUrlEncoded
    @POST("api/app/moment/like")
    suspend fun likeMoment(@FieldMap params: MutableMap<String, String>): ApiResponse<Unit>

    // 動態取消喜歡
    @FormUrlEncoded
    @POST("api/app/moment/unlike")
    suspend fun unlikeMoment(@FieldMap params: MutableMap<String, String>): ApiResponse<Unit>

    // 直播喜歡
    @FormUrlEncoded
    @POST("api/app/live/like")
    suspend fun likeLive(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    // 取消直播喜歡
    @FormUrlEncoded
    @POST("api/app/live/unlike")
    suspend fun unlikeLive(@FieldMap params: Map<String, String>): ApiResponse<Unit>

    // 素材取消喜歡
    @FormUrlEncoded
    @POST("api/app/material/unlike")
    suspend fun unlikeMaterial(@FieldMap params: MutableMap<String, String>): ApiResponse<Unit>
}
