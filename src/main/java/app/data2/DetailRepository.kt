/*
 * Read-only fetchers for media detail pages. Each one forwards a single id or meta string to
 * MediaDetailApi and returns the ApiResponse as it comes. The signer is never used by any method
 * in this class.
 */
package app.data2

import app.social.MediaDetailApi
import com.brarotia.club.module.detail.bean.MetaDataBean
import com.brarotia.club.module.detail.response.MomentDetailPageBean
import com.brarotia.club.module.detail.response.StoryDetailPageBean
import com.brarotia.club.module.detail.response.VideoDetailPageBean
import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory
import signing.ParamSigner

class DetailRepository(
    private val apiFactory: ApiFactory,
    private val signer: ParamSigner
) {

    /**
     * Calls getPlaybackDetail. getShortVideoDetail below calls getVideoDetail instead, so the two
     * methods share a response type but reach different endpoints.
     */
    suspend fun getVideoDetail(videoId: Int): ApiResponse<VideoDetailPageBean> {
        return apiFactory.getService(MediaDetailApi::class.java).getPlaybackDetail(videoId)
    }

    suspend fun getShortVideoDetail(videoId: Int): ApiResponse<VideoDetailPageBean> {
        return apiFactory.getService(MediaDetailApi::class.java).getVideoDetail(videoId)
    }

    suspend fun getMomentDetail(momentId: Int): ApiResponse<MomentDetailPageBean> {
        return apiFactory.getService(MediaDetailApi::class.java).getMomentDetail(momentId)
    }

    suspend fun getStoryDetail(storyId: Int): ApiResponse<StoryDetailPageBean> {
        return apiFactory.getService(MediaDetailApi::class.java).getStoryDetail(storyId)
    }

    suspend fun getMetaData(metaData: String): ApiResponse<MetaDataBean> {
        return apiFactory.getService(MediaDetailApi::class.java).getMediaMeta(metaData)
    }
}
