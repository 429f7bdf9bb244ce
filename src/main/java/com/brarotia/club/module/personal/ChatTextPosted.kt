/*
 * Stores posted text in inputText, then sends it as a conversation or chatroom message depending
 * on chatType. Empty text stops the flow before anything is sent.
 */
package com.brarotia.club.module.personal

class ChatTextPosted(private val fragment: ChatFragment) : (String, Boolean) -> Unit {
    override operator fun invoke(comment: String, isReplyUser: Boolean) {
        val vm = fragment.viewModel
        vm.inputText.value = comment
        if (vm.inputText.value.isNullOrEmpty()) return

        // chatType 0 sends a conversation message and 1 a chatroom message; null or any other
        // value sends nothing.
        when (vm.chatType.value) {
            0 -> vm.sendConversationMessage(ConversationMessageSent(fragment))
            1 -> vm.sendChatroomMessage(ChatroomMessageSent(fragment))
        }
    }
}
