/*
 * Declares GET calls that load detail pages for videos, moments, playbacks and stories by a
 * numeric id, and media metadata by a string ident.
 */
package app.social

import com.brarotia.club.module.detail.bean.MetaDataBean
import com.brarotia.club.module.detail.response.MomentDetailPageBean
import com.brarotia.club.module.detail.response.StoryDetailPageBean
import com.brarotia.club.module.detail.response.VideoDetailPageBean
import com.brarotia.core.network.response.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * getVideoDetail and getStoryDetail hit the same material path with the same id and differ only in
 * the bean the response is decoded into. getPlaybackDetail reuses VideoDetailPageBean for a
 * separate path.
 */
interface MediaDetailApi {

    // 影片詳情
    @GET("api/app/material")
    suspend fun getVideoDetail(@Query("id") mediaId: Int): ApiResponse<VideoDetailPageBean>

    // 動態詳情
    @GET("api/app/moment")
    suspend fun getMomentDetail(@Query("id") momentId: Int): ApiResponse<MomentDetailPageBean>

    // 獲取回放詳情
    @GET("api/app/playback")
    suspend fun getPlaybackDetail(@Query("id") playbackId: Int): ApiResponse<VideoDetailPageBean>

    // 故事詳情
    @GET("api/app/material")
    suspend fun getStoryDetail(@Query("id") storyId: Int): ApiResponse<StoryDetailPageBean>

    // 媒體元數據
    @GET("api/app/get_media_meta")
    suspend fun getMediaMeta(@Query("ident") mediaId: String): ApiResponse<MetaDataBean>
}
