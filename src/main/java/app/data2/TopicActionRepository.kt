package app.data2

import app.social.LikeApi
import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory
import signing.ParamSigner

/**
 * Each action sends one signed map that holds only target_id, set to the topic id, and returns the
 * raw ApiResponse.
 */
class TopicActionRepository(
    private val apiFactory: ApiFactory,
    private val signer: ParamSigner
) {

    /**
     * A new map is built on every call, so no field carries over between requests. topicId is not
     * checked here, and an empty id is still sent.
     */
    suspend fun follow(topicId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to topicId))
        return apiFactory.getService(LikeApi::class.java).likeCommentAlt(params)
    }

    suspend fun unfollow(topicId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to topicId))
        return apiFactory.getService(LikeApi::class.java).likeFeed(params)
    }

    suspend fun unlike(topicId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to topicId))
        return apiFactory.getService(LikeApi::class.java).likeLive(params)
    }

    suspend fun like(topicId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to topicId))
        return apiFactory.getService(LikeApi::class.java).likeMoment(params)
    }

    suspend fun collect(topicId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to topicId))
        return apiFactory.getService(LikeApi::class.java).likeComment(params)
    }

    suspend fun uncollect(topicId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to topicId))
        return apiFactory.getService(LikeApi::class.java).likeMaterial(params)
    }

    suspend fun share(topicId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to topicId))
        return apiFactory.getService(LikeApi::class.java).likePost(params)
    }

    suspend fun block(topicId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to topicId))
        return apiFactory.getService(LikeApi::class.java).likePostComment(params)
    }

    suspend fun report(topicId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to topicId))
        return apiFactory.getService(LikeApi::class.java).likeMaterialAlt(params)
    }

    suspend fun mute(topicId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to topicId))
        return apiFactory.getService(LikeApi::class.java).unlikeComment(params)
    }

    suspend fun pin(topicId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to topicId))
        return apiFactory.getService(LikeApi::class.java).unlikeFeed(params)
    }

    suspend fun unpin(topicId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to topicId))
        return apiFactory.getService(LikeApi::class.java).unlikeMoment(params)
    }

    suspend fun subscribe(topicId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to topicId))
        return apiFactory.getService(LikeApi::class.java).unlikeLive(params)
    }

    suspend fun unsubscribe(topicId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to topicId))
        return apiFactory.getService(LikeApi::class.java).unlikeCommentAlt(params)
    }

    suspend fun vote(topicId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to topicId))
        return apiFactory.getService(LikeApi::class.java).unlikeMaterialAlt(params)
    }

    suspend fun cancelVote(topicId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to topicId))
        return apiFactory.getService(LikeApi::class.java).unlikePost(params)
    }

    suspend fun hide(topicId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to topicId))
        return apiFactory.getService(LikeApi::class.java).unlikePostComment(params)
    }

    suspend fun unhide(topicId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to topicId))
        return apiFactory.getService(LikeApi::class.java).unlikeMaterial(params)
    }
}
