/*
 * Wraps one integer chat id as navigation arguments, read back from the "chat_id" bundle key.
 * Equality and hashing depend only on that id.
 */
package com.brarotia.club.module.personal

import android.os.Bundle
import androidx.navigation.NavArgs

class ChatFragmentArgs(public val chatId: Int = 0) : NavArgs {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ChatFragmentArgs) return false

      if (this.chatId != other.chatId) return false
      return true
    }

    override fun hashCode(): Int {
      return this.chatId
    }

    override fun toString(): String =
      "ChatFragmentArgs(" +
      "chatId=" + (this.chatId) +
      ")"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ChatFragmentArgs {
            bundle.setClassLoader(ChatFragmentArgs::class.java.classLoader)
            // A missing key yields 0, which matches the constructor default, so an empty bundle
            // still produces valid args.
            val chatId = if (bundle.containsKey("chat_id")) {
                  bundle.getInt("chat_id")
                } else {
                  0
                }

            return ChatFragmentArgs(
                chatId = chatId
            )
        }
    }
  }
