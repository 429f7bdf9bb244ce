package app.social

import com.brarotia.core.network.response.ApiResponse
import vg.d_2
import vg.e_2
import vg.o_2

/**
 * Every call returns ApiResponse<Unit>, so the outcome is read only from the response envelope and
 * no updated count comes back. Several methods share one path and differ only in taking Map or
 * MutableMap; unlikeComment and unlikeCommentAlt do not even differ in that. Either method of a
 * pair reaches the same endpoint. Post comments use post_comment paths, separate from the general
 * comment paths. Nothing here signs the fields, so callers pass the finished map.
 */
interface LikeApi {

    // 文章評論喜歡
    @e_2
    @o_2("api/app/post_comment/like")
    suspend fun likePostComment(@d_2 params: MutableMap<String, String>): ApiResponse<Unit>

    // 文章評論取消喜歡
    @e_2
    @o_2("api/app/post_comment/unlike")
    suspend fun unlikePostComment(@d_2 params: MutableMap<String, String>): ApiResponse<Unit>

    // 取消評論喜歡
    @e_2
    @o_2("api/app/comment/unlike")
    suspend fun unlikeComment(@d_2 params: MutableMap<String, String>): ApiResponse<Unit>

    // 取消評論喜歡
    @e_2
    @o_2("api/app/comment/unlike")
    suspend fun unlikeCommentAlt(@d_2 params: MutableMap<String, String>): ApiResponse<Unit>

    // 信息流喜歡
    @e_2
    @o_2("api/app/feed/like")
    suspend fun likeFeed(@d_2 params: MutableMap<String, String>): ApiResponse<Unit>

    // 信息流取消喜歡
    @e_2
    @o_2("api/app/feed/unlike")
    suspend fun unlikeFeed(@d_2 params: MutableMap<String, String>): ApiResponse<Unit>

    // 評論喜歡
    @e_2
    @o_2("api/app/comment/like")
    suspend fun likeComment(@d_2 params: Map<String, String>): ApiResponse<Unit>

    // 評論喜歡
    @e_2
    @o_2("api/app/comment/like")
    suspend fun likeCommentAlt(@d_2 params: MutableMap<String, String>): ApiResponse<Unit>

    // 喜歡文章
    @e_2
    @o_2("api/app/post/like")
    suspend fun likePost(@d_2 params: Map<String, String>): ApiResponse<Unit>

    // 取消文章喜歡
    @e_2
    @o_2("api/app/post/unlike")
    suspend fun unlikePost(@d_2 params: Map<String, String>): ApiResponse<Unit>

    // 素材喜歡
    @e_2
    @o_2("api/app/material/like")
    suspend fun likeMaterial(@d_2 params: Map<String, String>): ApiResponse<Unit>

    // 素材喜歡
    @e_2
    @o_2("api/app/material/like")
    suspend fun likeMaterialAlt(@d_2 params: MutableMap<String, String>): ApiResponse<Unit>

    // 素材取消喜歡
    @e_2
    @o_2("api/app/material/unlike")
    suspend fun unlikeMaterialAlt(@d_2 params: MutableMap<String, String>): ApiResponse<Unit>

    // 動態喜歡
    @e_2
    @o_2("api/app/moment/like")
    suspend fun likeMoment(@d_2 params: MutableMap<String, String>): ApiResponse<Unit>

    // 動態取消喜歡
    @e_2
    @o_2("api/app/moment/unlike")
    suspend fun unlikeMoment(@d_2 params: MutableMap<String, String>): ApiResponse<Unit>

    // 直播喜歡
    @e_2
    @o_2("api/app/live/like")
    suspend fun likeLive(@d_2 params: Map<String, String>): ApiResponse<Unit>

    // 取消直播喜歡
    @e_2
    @o_2("api/app/live/unlike")
    suspend fun unlikeLive(@d_2 params: Map<String, String>): ApiResponse<Unit>

    // 素材取消喜歡
    @e_2
    @o_2("api/app/material/unlike")
    suspend fun unlikeMaterial(@d_2 params: MutableMap<String, String>): ApiResponse<Unit>
}
