/*
 * Rebuilds the chat page's arguments from a navigation Bundle, taking the conversation id from the
 * conversation_id key, or 0 when that key is missing.
 */
package com.brarotia.club.module.setting

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SocialChatFragmentArgs(
  public val conversationId: Int = 0,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SocialChatFragmentArgs {
      bundle.setClassLoader(SocialChatFragmentArgs::class.java.getClassLoader())
      val __conversationId : Int
      // An id of 0 can mean either that no key was sent or that 0 was stored, and this code cannot
      // tell the two apart.
      if (bundle.containsKey("conversation_id")) {
        __conversationId = bundle.getInt("conversation_id")
      } else {
        __conversationId = 0
      }
      return SocialChatFragmentArgs(__conversationId)
    }
  }
}
