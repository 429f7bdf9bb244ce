/*
 * Callback that copies each changed draft string into the chat view model's inputText value.
 */
package com.brarotia.club.module.personal

class ChatDraftChanged(private val fragment: ChatFragment) : (String) -> Unit {
    override operator fun invoke(content: String) {
        fragment.viewModel.inputText.value = content
    }
}
