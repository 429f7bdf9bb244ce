/*
 * Wraps the CollectApi endpoints for feed, moment, live, material, post and story items. Each
 * collect or uncollect call builds a map of target_id, plus target_type for every kind except
 * posts. It passes that map through ParamSigner.sign and posts the returned map as form fields.
 * The list calls send no signed map: they pass the page number with a fixed size of 10 and a fixed
 * type value. Every call gets CollectApi from ApiFactory.getService and returns the ApiResponse
 * unchanged, so callers handle any errors.
 */
package app.inject

import signing.ParamSigner
import collect.api.CollectApi
import com.brarotia.club.module.collection.response.CollectFeedPageContent
import com.brarotia.club.module.collection.response.CollectMomentPageBean
import com.brarotia.club.module.collection.response.CollectStoryContent
import com.brarotia.club.module.collection.response.CollectVideoPageBean
import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory

/**
 * Keeps no mutable state, so each method is a single pass from its arguments to one network call.
 */
class CollectRepository(
    private val apiFactory: ApiFactory,
    private val signer: ParamSigner
) {

    // ==================== 关注（Feed）====================

    suspend fun collectFeed(targetId: String, targetType: String): ApiResponse<Unit> {
        // Signing happens before the request is sent, so any field the signer should see must be
        // in this map; a field added to the result afterwards would never pass through sign.
        val params = signer.sign(
            mapOf("target_id" to targetId, "target_type" to targetType)
        )
        // After the first call, getService returns the cached CollectApi, so repeating this lookup
        // in every method costs a map read, not a new service.
        return apiFactory.getService<CollectApi>(CollectApi::class.java).collectFeed(params)
    }

    suspend fun uncollectFeed(targetId: String, targetType: String): ApiResponse<Unit> {
        val params = signer.sign(
            mapOf("target_id" to targetId, "target_type" to targetType)
        )
        return apiFactory.getService<CollectApi>(CollectApi::class.java).uncollectFeed(params)
    }

    /**
     * Sends page as given, with size 10 and type 6, to the list path shared by every list method;
     * page is not checked here, so any range rule is the server's.
     */
    suspend fun getFeedCollects(page: Int): ApiResponse<CollectFeedPageContent> {
        return apiFactory.getService<CollectApi>(CollectApi::class.java).getFeedCollects(page, 10, 6)
    }

    // ==================== 动态（Moment）====================

    suspend fun collectMoment(targetId: String, targetType: String): ApiResponse<Unit> {
        val params = signer.sign(
            mapOf("target_id" to targetId, "target_type" to targetType)
        )
        return apiFactory.getService<CollectApi>(CollectApi::class.java).collectMoment(params)
    }

    suspend fun uncollectMoment(targetId: String, targetType: String): ApiResponse<Unit> {
        val params = signer.sign(
            mapOf("target_id" to targetId, "target_type" to targetType)
        )
        return apiFactory.getService<CollectApi>(CollectApi::class.java).uncollectMoment(params)
    }

    suspend fun getMomentCollects(page: Int): ApiResponse<CollectMomentPageBean> {
        // Uses the same path as getFeedCollects; only the type value (0 here) and the response
        // class differ, so a wrong type would be parsed into the wrong shape.
        return apiFactory.getService<CollectApi>(CollectApi::class.java).getMomentCollects(page, 10, 0)
    }

    // ==================== 直播（Live）====================

    suspend fun collectLive(targetId: String, targetType: String): ApiResponse<Unit> {
        val params = signer.sign(
            mapOf("target_id" to targetId, "target_type" to targetType)
        )
        return apiFactory.getService<CollectApi>(CollectApi::class.java).collectLive(params)
    }

    suspend fun uncollectLive(targetId: String, targetType: String): ApiResponse<Unit> {
        val params = signer.sign(
            mapOf("target_id" to targetId, "target_type" to targetType)
        )
        return apiFactory.getService<CollectApi>(CollectApi::class.java).uncollectLive(params)
    }

    // ==================== 短视频（Video）====================

    suspend fun collectMaterial(targetId: String, targetType: String): ApiResponse<Unit> {
        val params = signer.sign(
            mapOf("target_id" to targetId, "target_type" to targetType)
        )
        return apiFactory.getService<CollectApi>(CollectApi::class.java).collectMaterial(params)
    }

    suspend fun uncollectMaterial(targetId: String, targetType: String): ApiResponse<Unit> {
        val params = signer.sign(
            mapOf("target_id" to targetId, "target_type" to targetType)
        )
        return apiFactory.getService<CollectApi>(CollectApi::class.java).uncollectMaterial(params)
    }

    suspend fun getCollectedReels(page: Int): ApiResponse<CollectVideoPageBean> {
        // Calls the interface's getCollectedVideos with type 1, while this class's
        // getCollectedVideos calls the same method with type 3; both return CollectVideoPageBean
        // and differ only in that query value.
        return apiFactory.getService<CollectApi>(CollectApi::class.java).getCollectedVideos(page, 10, 1)
    }

    // ==================== 图文（Post）====================

    suspend fun collectPost(targetId: String): ApiResponse<Unit> {
        // Posts send only target_id, unlike every other collect call here, which also sends
        // target_type.
        val params = signer.sign(
            mapOf("target_id" to targetId)
        )
        return apiFactory.getService<CollectApi>(CollectApi::class.java).collectPost(params)
    }

    suspend fun uncollectPost(targetId: String): ApiResponse<Unit> {
        val params = signer.sign(
            mapOf("target_id" to targetId)
        )
        return apiFactory.getService<CollectApi>(CollectApi::class.java).uncollectPost(params)
    }

    // ==================== 视频（Video）====================

    suspend fun collectMaterialWithType(targetId: String, targetType: String): ApiResponse<Unit> {
        val params = signer.sign(
            mapOf("target_id" to targetId, "target_type" to targetType)
        )
        // CollectApi maps collectMaterialWithType to the same material collect path as
        // collectMaterial, so with equal arguments the two methods send the same request.
        return apiFactory.getService<CollectApi>(CollectApi::class.java).collectMaterialWithType(params)
    }

    suspend fun uncollectMaterialWithType(targetId: String, targetType: String): ApiResponse<Unit> {
        val params = signer.sign(
            mapOf("target_id" to targetId, "target_type" to targetType)
        )
        return apiFactory.getService<CollectApi>(CollectApi::class.java).uncollectMaterialWithType(params)
    }

    suspend fun getCollectedVideos(page: Int): ApiResponse<CollectVideoPageBean> {
        return apiFactory.getService<CollectApi>(CollectApi::class.java).getCollectedVideos(page, 10, 3)
    }

    // ==================== 故事（Story）====================

    suspend fun getStoryCollects(page: Int): ApiResponse<CollectStoryContent> {
        // Stories are only listed here, with type 2; this class has no collect or uncollect call
        // for them.
        return apiFactory.getService<CollectApi>(CollectApi::class.java).getStoryCollects(page, 10, 2)
    }

    companion object
}
