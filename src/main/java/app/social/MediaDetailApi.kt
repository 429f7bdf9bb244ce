package app.social

import com.brarotia.club.module.detail.bean.MetaDataBean
import com.brarotia.club.module.detail.response.MomentDetailPageBean
import com.brarotia.club.module.detail.response.StoryDetailPageBean
import com.brarotia.club.module.detail.response.VideoDetailPageBean
import com.brarotia.core.network.response.ApiResponse
import vg.f_2
import vg.t_2

/**
 * getVideoDetail and getStoryDetail call the same path with the same id but parse different beans,
 * so the caller picks the shape. Playback reuses the video bean.
 */
interface MediaDetailApi {

    // 影片詳情
    @f_2("api/app/material")
    suspend fun getVideoDetail(@t_2("id") mediaId: Int): ApiResponse<VideoDetailPageBean>

    // 動態詳情
    @f_2("api/app/moment")
    suspend fun getMomentDetail(@t_2("id") momentId: Int): ApiResponse<MomentDetailPageBean>

    // 獲取回放詳情
    @f_2("api/app/playback")
    suspend fun getPlaybackDetail(@t_2("id") playbackId: Int): ApiResponse<VideoDetailPageBean>

    // 故事詳情
    @f_2("api/app/material")
    suspend fun getStoryDetail(@t_2("id") storyId: Int): ApiResponse<StoryDetailPageBean>

    // 媒體元數據
    @f_2("api/app/get_media_meta")
    suspend fun getMediaMeta(@t_2("ident") mediaId: String): ApiResponse<MetaDataBean>
}
