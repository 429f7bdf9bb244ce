/*
 * Sends like and unlike requests for comments, feeds, lives, moments, materials, posts and post
 * comments, all by the same steps. Each method wraps the id in a map, signs it with ParamSigner,
 * asks apiFactory for the LikeApi service and sends the request. The calls don't depend on one
 * another and need no order. An unlike is never checked against an earlier like, and no liked
 * state is kept here.
 */
package app.data2

import app.social.LikeApi
import com.brarotia.core.network.response.ApiResponse
import network.ApiFactory
import signing.ParamSigner

/**
 * Each action is named after the LikeApi call it makes. It sends one signed map that holds only
 * target_id, set to the id of the item liked or unliked, and returns the raw ApiResponse.
 */
class TopicActionRepository(
    private val apiFactory: ApiFactory,
    private val signer: ParamSigner
) {

    /**
     * A new map is built on every call, so no field carries over between requests. targetId is not
     * checked here, and an empty id is still sent.
     */
    suspend fun likeCommentAlt(targetId: String): ApiResponse<Unit> {
        // Signing runs before the service lookup, so if signer.sign throws, no LikeApi request is
        // made.
        val params = signer.sign(mutableMapOf("target_id" to targetId))
        return apiFactory.getService(LikeApi::class.java).likeCommentAlt(params)
    }

    /**
     * With no local state, calling this twice sends two like requests. The outcome is decided by
     * the server's response.
     */
    suspend fun likeFeed(targetId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to targetId))
        return apiFactory.getService(LikeApi::class.java).likeFeed(params)
    }

    suspend fun likeLive(targetId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to targetId))
        return apiFactory.getService(LikeApi::class.java).likeLive(params)
    }

    suspend fun likeMoment(targetId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to targetId))
        return apiFactory.getService(LikeApi::class.java).likeMoment(params)
    }

    /**
     * likeComment and likeCommentAlt reach separate LikeApi calls, and callers have to pick the
     * one that matches the target.
     */
    suspend fun likeComment(targetId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to targetId))
        return apiFactory.getService(LikeApi::class.java).likeComment(params)
    }

    suspend fun likeMaterial(targetId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to targetId))
        return apiFactory.getService(LikeApi::class.java).likeMaterial(params)
    }

    suspend fun likePost(targetId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to targetId))
        return apiFactory.getService(LikeApi::class.java).likePost(params)
    }

    /**
     * Post comments have their own like call, separate from likeComment.
     */
    suspend fun likePostComment(targetId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to targetId))
        return apiFactory.getService(LikeApi::class.java).likePostComment(params)
    }

    /**
     * The material likes also come in two forms, likeMaterial and likeMaterialAlt, each sent to
     * its own LikeApi call.
     */
    suspend fun likeMaterialAlt(targetId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to targetId))
        return apiFactory.getService(LikeApi::class.java).likeMaterialAlt(params)
    }

    /**
     * Each unlike has a like with the matching name. Unlike calls send the same single-key map as
     * their like counterparts.
     */
    suspend fun unlikeComment(targetId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to targetId))
        return apiFactory.getService(LikeApi::class.java).unlikeComment(params)
    }

    suspend fun unlikeFeed(targetId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to targetId))
        return apiFactory.getService(LikeApi::class.java).unlikeFeed(params)
    }

    suspend fun unlikeMoment(targetId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to targetId))
        return apiFactory.getService(LikeApi::class.java).unlikeMoment(params)
    }

    suspend fun unlikeLive(targetId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to targetId))
        return apiFactory.getService(LikeApi::class.java).unlikeLive(params)
    }

    /**
     * This pairs with likeCommentAlt, not likeComment.
     */
    suspend fun unlikeCommentAlt(targetId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to targetId))
        return apiFactory.getService(LikeApi::class.java).unlikeCommentAlt(params)
    }

    /**
     * This pairs with likeMaterialAlt. unlikeMaterial below pairs with likeMaterial.
     */
    suspend fun unlikeMaterialAlt(targetId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to targetId))
        return apiFactory.getService(LikeApi::class.java).unlikeMaterialAlt(params)
    }

    suspend fun unlikePost(targetId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to targetId))
        return apiFactory.getService(LikeApi::class.java).unlikePost(params)
    }

    suspend fun unlikePostComment(targetId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to targetId))
        return apiFactory.getService(LikeApi::class.java).unlikePostComment(params)
    }

    suspend fun unlikeMaterial(targetId: String): ApiResponse<Unit> {
        val params = signer.sign(mutableMapOf("target_id" to targetId))
        return apiFactory.getService(LikeApi::class.java).unlikeMaterial(params)
    }
}
