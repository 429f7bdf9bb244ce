/*
 * Wraps the chat endpoints in suspend functions that turn typed arguments into the parameters
 * ChatApi expects. Most calls build a map of string values, pass it through ParamSigner.sign, and
 * hand the result to a ChatApi fetched from the ApiFactory on every call. The chatroom config and
 * received-message queries skip signing and pass their arguments straight through. Each call
 * returns the ApiResponse unchanged, so callers handle errors themselves.
 */
package app.message

import com.brarotia.club.module.personal.response.ChatroomConfigBean
import com.brarotia.club.module.personal.response.ConversationDetailBean
import com.brarotia.club.module.personal.response.ReceiveMessagePageBean
import com.brarotia.club.module.personal.response.SendMessageBean
import com.brarotia.core.network.response.ApiResponse

import network.ApiFactory
import signing.ParamSigner
import chat.ChatApi

class MessageRepository(
    private val serviceLocator: ApiFactory,
    private val paramSigner: ParamSigner
) {
    suspend fun deleteMessage(messageId: Int): ApiResponse<Any> {
        val map = paramSigner.sign(mutableMapOf("message_id" to messageId.toString()))
        return serviceLocator.getService(ChatApi::class.java).deleteMessage(map)
    }

    suspend fun recallMessage(messageId: Int): ApiResponse<Any> {
        val map = paramSigner.sign(mutableMapOf("message_id" to messageId.toString()))
        return serviceLocator.getService(ChatApi::class.java).recallMessage(map)
    }

    suspend fun sendMessage(
        chatroomId: Int,
        messageType: Int,
        text: String = "",
        ident: String = ""
    ): ApiResponse<SendMessageBean> {
        val map = mutableMapOf<String, String>()
        map["chatroom_id"] = chatroomId.toString()
        map["message_type"] = messageType.toString()
        // Only the field matching the type is sent: type 0 adds text, types 1 to 3 add ident, and
        // any other type sends just chatroom_id and message_type. The other argument is dropped
        // even if given; for example, sendMessage(7, 2, ident = "x") yields chatroom_id=7,
        // message_type=2, ident=x before signing.
        when (messageType) {
            0 -> map["text"] = text
            1, 2, 3 -> map["ident"] = ident
        }
        val signedMap = paramSigner.sign(map)
        return serviceLocator.getService(ChatApi::class.java).sendMessage(signedMap)
    }

    suspend fun sendTextMessage(userId: Int, text: String): ApiResponse<SendMessageBean> {
        val map = paramSigner.sign(mutableMapOf("user_id" to userId.toString(), "text" to text))
        return serviceLocator.getService(ChatApi::class.java).sendText(map)
    }

    suspend fun updateRemark(userId: Int, remark: String): ApiResponse<Any> {
        val map = paramSigner.sign(mutableMapOf("user_id" to userId.toString(), "remark" to remark))
        return serviceLocator.getService(ChatApi::class.java).updateRemark(map)
    }

    suspend fun getConversationDetail(userId: Int): ApiResponse<ConversationDetailBean> {
        val map = paramSigner.sign(mutableMapOf("user_id" to userId.toString()))
        return serviceLocator.getService(ChatApi::class.java).getConversationDetail(map)
    }

    /**
     * Unlike the calls above, no map is built and nothing is signed; the ID goes straight to
     * ChatApi.
     */
    suspend fun getChatroomConfig(chatroomId: Int): ApiResponse<ChatroomConfigBean> {
        return serviceLocator.getService(ChatApi::class.java).getChatroomConfig(chatroomId)
    }

    suspend fun getReceiveMessages(
        ident: String,
        page: Int,
        pageSize: Int
    ): ApiResponse<ReceiveMessagePageBean> {
        // Arguments reach ChatApi in the order pageSize, ident, page, which differs from this
        // method's own order and from getReceiveMessagesPage below, so any reordering must be
        // checked against the ChatApi declaration.
        return serviceLocator.getService(ChatApi::class.java)
            .getReceiveMessages(pageSize, ident, page)
    }

    suspend fun getReceiveMessagesPage(
        ident: String,
        page: Int,
        pageSize: Int
    ): ApiResponse<ReceiveMessagePageBean> {
        return serviceLocator.getService(ChatApi::class.java)
            .getReceiveMessagesPage(ident, page, pageSize)
    }
}
