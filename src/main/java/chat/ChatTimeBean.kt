/*
 * Holds only a timestamp and does not implement ChatBean.
 */
package chat

data class ChatTimeBean(
    val time: Long
)
