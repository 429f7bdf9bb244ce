/*
 * Gathers social requests: topic paging, unread counts, profiles, messages, follow lists,
 * conversations, privacy and profile edits, sending messages, marking messages read and following
 * users. Read calls forward their arguments, including nullable filters, straight to SocialApi
 * without signing. Write calls build a string map, skip absent optional values, sign the map with
 * ParamSigner and send it. Bio and background edits go to UserApi.editUserInfo rather than
 * SocialApi.
 */
package app.feature

import app.setting.SocialApi
import com.brarotia.club.module.setting.response.FollowResultBean
import com.brarotia.club.module.setting.response.SocialConversationBean
import com.brarotia.club.module.setting.response.SocialFollowInfoBean
import com.brarotia.club.module.setting.response.SocialMessageItem
import com.brarotia.club.module.setting.response.SocialMessageUnreadBean
import com.brarotia.club.module.setting.response.SocialMessagesBean
import com.brarotia.club.module.setting.response.SocialUserInfoBean
import com.brarotia.club.module.topic.response.TopicSquarePageBean
import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.user.UserApi
import com.brarotia.core.user.response.EditUserInfoBean
import network.ApiFactory
import signing.ParamSigner

/**
 * 关注相关接口请求处理
 */

class SocialRepository(private val factory: ApiFactory, private val signer: ParamSigner) {

    /**
     * teenagerMode and topicId are nullable and passed through unchanged; how a null filter is
     * encoded is left to SocialApi.
     */
    suspend fun getTopicSquarePage(page: Int, pageSize: Int, teenagerMode: String?, topicId: Int?): ApiResponse<TopicSquarePageBean> {
        return factory.getService(SocialApi::class.java).getPosts(page, pageSize, teenagerMode, topicId)
    }

    suspend fun getUnreadMessageCount(): ApiResponse<SocialMessageUnreadBean> {
        return factory.getService(SocialApi::class.java).getUnreadMessageCount()
    }

    suspend fun getSocialUserInfo(userId: Int?): ApiResponse<SocialUserInfoBean> {
        return factory.getService(SocialApi::class.java).getUserInfo(userId)
    }

    /**
     * userId and notificationType are optional filters, forwarded as given along with page and
     * pageSize.
     */
    suspend fun getMessages(page: Int, pageSize: Int, userId: Int?, notificationType: Int?): ApiResponse<SocialMessagesBean> {
        return factory.getService(SocialApi::class.java).getMessages(page, pageSize, userId, notificationType)
    }

    /**
     * Followers and following share SocialFollowInfoBean and the same page, pageSize and type
     * arguments; only the service call differs.
     */
    suspend fun getFollowers(page: Int, pageSize: Int, type: Int?): ApiResponse<SocialFollowInfoBean> {
        return factory.getService(SocialApi::class.java).getFollowers(page, pageSize, type)
    }

    suspend fun getFollowing(page: Int, pageSize: Int, type: Int?): ApiResponse<SocialFollowInfoBean> {
        return factory.getService(SocialApi::class.java).getFollowing(page, pageSize, type)
    }

    suspend fun getConversations(page: Int, pageSize: Int): ApiResponse<SocialConversationBean> {
        return factory.getService(SocialApi::class.java).getConversations(page, pageSize)
    }

    suspend fun updatePrivacySettings(
        postTabIsPublic: Boolean?,
        likeTabIsPublic: Boolean?,
        followingIsPublic: Boolean?,
        followersIsPublic: Boolean?,
    ): ApiResponse<Void> {
        // Only non-null flags are sent, each as "true" or "false". For example, (true, null,
        // false, null) produces post_tab_is_public=true and following_is_public=false. All nulls
        // produce an empty map that is still signed and sent.
        val params = LinkedHashMap<String, String>()
        postTabIsPublic?.let { params["post_tab_is_public"] = it.toString() }
        likeTabIsPublic?.let { params["like_tab_is_public"] = it.toString() }
        followingIsPublic?.let { params["following_is_public"] = it.toString() }
        followersIsPublic?.let { params["followers_is_public"] = it.toString() }
        val signedParams = signer.sign(params)
        return factory.getService(SocialApi::class.java).updatePrivacySettings(signedParams)
    }

    suspend fun updateBio(bio: String?): ApiResponse<EditUserInfoBean> {
        val params = LinkedHashMap<String, String>()
        // A null or empty bio adds no key, so the request still goes out with no bio field at all.
        if (!bio.isNullOrEmpty()) {
            params["bio"] = bio
        }
        val signedParams = signer.sign(params)
        return factory.getService<UserApi>(UserApi::class.java).editUserInfo(signedParams)
    }

    /**
     * Same shape as updateBio: a null or empty ident leaves the map empty, yet editUserInfo is
     * still called.
     */
    suspend fun updateBackgroundImage(backgroundImageIdent: String?): ApiResponse<EditUserInfoBean> {
        val params = LinkedHashMap<String, String>()
        if (!backgroundImageIdent.isNullOrEmpty()) {
            params["background_image_ident"] = backgroundImageIdent
        }
        val signedParams = signer.sign(params)
        return factory.getService<UserApi>(UserApi::class.java).editUserInfo(signedParams)
    }

    suspend fun sendMessage(
        receivedUserId: Int,
        type: Int,
        content: String?,
        resuorseIdent: List<String>?,
        audioLength: Int?
    ): ApiResponse<SocialMessageItem> {
        val params = LinkedHashMap<String, String>()

        // Idents are joined into one comma-separated string: ["a", "b"] first builds "a,b,", and
        // the trailing comma is then dropped to give "a,b".
        val contentBuilder = StringBuilder()
        // A null list omits idents entirely, while an empty list skips the deletion and sends
        // idents as an empty string.
        resuorseIdent?.let {
            it.forEach { ident ->
                contentBuilder.append(ident).append(",")
            }
            // 去掉末尾多余的逗号
            if (contentBuilder.isNotEmpty()) {
                contentBuilder.deleteCharAt(contentBuilder.length - 1)
            }
            params["idents"] = contentBuilder.toString()
        }
        // content is added whenever it is non-null, so an empty string is still sent; audio_length
        // is likewise added only when given.
        content?.let {
            params["content"] = it
        }
        audioLength?.let {
            params["audio_length"] = it.toString()
        }
        // receiver_id and type are always present, and every field is added before signing, so the
        // signed map covers them all.
        params["receiver_id"] = receivedUserId.toString()
        params["type"] = type.toString()
        val signedParams = signer.sign(params)
        return factory.getService(SocialApi::class.java).sendMessage(signedParams)
    }

    /**
     * The conversation id is sent as a string under conversation_id, and the response body type is
     * left as Any?.
     */
    suspend fun markMessagesRead(conversationId: Int): ApiResponse<Any?> {
        val params = mutableMapOf<String, String>(
            "conversation_id" to conversationId.toString()
        )
        val signedParams = signer.sign(params)
        return factory.getService(SocialApi::class.java).markMessagesRead(signedParams)
    }

    /**
     * action is forwarded verbatim with the user id; this method does not check its value.
     */
    suspend fun followUser(userId: Int, action: String): ApiResponse<FollowResultBean> {
        val params = mutableMapOf(
            "user_id" to userId.toString(),
            "action" to action
        )
        val signedParams = signer.sign(params)
        return factory.getService(SocialApi::class.java).follow(signedParams)
    }
}
