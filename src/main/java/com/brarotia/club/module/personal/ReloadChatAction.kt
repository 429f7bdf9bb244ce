/*
 * Forwards a reload request to the fragment's reloadMessages.
 */
package com.brarotia.club.module.personal

// ── Reload chat ──
internal class ReloadChatAction(private val chatFragment: ChatFragment) : Function0<Unit> {

    override fun invoke() {
        chatFragment.reloadMessages()
    }

}
