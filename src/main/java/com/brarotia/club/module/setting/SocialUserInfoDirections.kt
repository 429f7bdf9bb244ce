/*
 * Builds the navigation request from the collected-user info page to the user info page, packing
 * club id, nickname, avatar and an optional user info bean into a Bundle. The bean is stored
 * through whichever of Parcelable or Serializable its class implements, and that is checked by
 * reflection each time arguments is read.
 */
package com.brarotia.club.module.setting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarotia.club.R
import com.brarotia.club.module.setting.response.SocialUserInfoBean
import java.io.Serializable

class SocialUserInfoDirections {
  private data class SocialUserInfoAction(
    public val clubId: Int,
    public val nickname: String,
    public val avatar: String,
    public val userInfo: SocialUserInfoBean?,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_page_setting_collection_user_info_to_page_setting_user_info

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("club_id", this.clubId)
        result.putString("nickname", this.nickname)
        result.putString("avatar", this.avatar)
        // Parcelable is tested first, so a class implementing both is written with putParcelable.
        // A null userInfo passes either cast and is stored as null under user_info.
        if (Parcelable::class.java.isAssignableFrom(SocialUserInfoBean::class.java)) {
          result.putParcelable("user_info", this.userInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SocialUserInfoBean::class.java)) {
          result.putSerializable("user_info", this.userInfo as Serializable?)
        } else {
          // Reached only when the bean class implements neither interface, and then the exception
          // comes when arguments is read during navigation, not when createAction runs.
          throw UnsupportedOperationException(SocialUserInfoBean::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun createAction(
      clubId: Int,
      nickname: String,
      avatar: String,
      userInfo: SocialUserInfoBean?,
    ): NavDirections = SocialUserInfoAction(clubId, nickname, avatar, userInfo)
  }
}
