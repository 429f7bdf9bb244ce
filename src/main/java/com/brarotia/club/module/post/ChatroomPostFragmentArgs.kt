/*
 * Holds the chat id navigation argument and rebuilds it from a Bundle. The key "chat_id" is read
 * only when present, and 0 is used otherwise.
 */
package com.brarotia.club.module.post

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChatroomPostFragmentArgs(
  val chatId: Int = 0
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChatroomPostFragmentArgs {
      bundle.classLoader = ChatroomPostFragmentArgs::class.java.classLoader
      val __chatId : Int
      if (bundle.containsKey("chat_id")) {
        __chatId = bundle.getInt("chat_id")
      } else {
        __chatId = 0
      }
      return ChatroomPostFragmentArgs(__chatId)
    }
  }
}
