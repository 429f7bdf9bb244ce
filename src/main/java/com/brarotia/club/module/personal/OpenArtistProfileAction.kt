/*
 * Opens the artist profile for the view model's clubId with a fixed source label; a null clubId
 * does nothing.
 */
package com.brarotia.club.module.personal

import com.brarotia.club.utils.ActivityNavigator

class OpenArtistProfileAction(private val chatFragment: ChatFragment) : () -> Unit {

    override fun invoke() {
        val id = chatFragment.requireViewModel().clubId ?: return
        val context = chatFragment.requireContext()
        ActivityNavigator.startArtistProfile(context, id, source = "艺人主页")
    }
}
