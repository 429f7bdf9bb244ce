/*
 * Common contract for chat message models: send time, message ID and moment ID.
 */
package chat

interface ChatBean {

    /* 发送时间 */
    val time: Long

    val messageID : Int

    val momentID: String
}
