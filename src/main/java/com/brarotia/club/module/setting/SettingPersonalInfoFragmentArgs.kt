/*
 * Rebuilds the personal-info screen's arguments from a navigation Bundle: a club id, a nickname,
 * an avatar and a nullable user info object. The id and the two strings fall back to 0 or an empty
 * string when their keys are missing. The user info key must always be present, though its value
 * may be null.
 */
package com.brarotia.club.module.setting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.brarotia.club.module.setting.response.SocialUserInfoBean
import java.io.Serializable

@kotlin.Suppress("RedundantVisibilityModifier", "Deprecation")
public data class SettingPersonalInfoFragmentArgs(
  public val clubId: Int,
  public val nickname: String,
  public val avatar: String,
  public val userInfo: SocialUserInfoBean?
) : NavArgs {

  public companion object {
    @kotlin.jvm.JvmStatic
    public fun fromBundle(bundle: Bundle): SettingPersonalInfoFragmentArgs {
      // The class loader is set before any read so that the Parcelable or Serializable user info
      // object can be restored with this app's classes.
      bundle.setClassLoader(SettingPersonalInfoFragmentArgs::class.java.classLoader)
      val __clubId : Int
      if (bundle.containsKey("club_id")) {
        __clubId = bundle.getInt("club_id")
      } else {
        // The fallback of 0 applies only here; the constructor itself has no default for clubId.
        __clubId = 0
      }
      val __nickname : String?
      if (bundle.containsKey("nickname")) {
        __nickname = bundle.getString("nickname")
        if (__nickname == null) {
          throw IllegalArgumentException("Argument \"nickname\" is marked as non-null but was passed a null value.")
        }
      } else {
        __nickname = ""
      }
      val __avatar : String?
      if (bundle.containsKey("avatar")) {
        __avatar = bundle.getString("avatar")
        if (__avatar == null) {
          throw IllegalArgumentException("Argument \"avatar\" is marked as non-null but was passed a null value.")
        }
      } else {
        __avatar = ""
      }
      val __userInfo : SocialUserInfoBean?
      if (bundle.containsKey("user_info")) {
        // The check is on the declared class, not on the stored value, so every call passes or
        // fails it the same way. A stored null goes through the nullable cast as null.
        if (Parcelable::class.java.isAssignableFrom(SocialUserInfoBean::class.java) || Serializable::class.java.isAssignableFrom(SocialUserInfoBean::class.java)) {
          __userInfo = bundle.get("user_info") as SocialUserInfoBean?
        } else {
          throw UnsupportedOperationException(SocialUserInfoBean::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Unlike the other three fields, a missing user_info key is an error. Callers must always
        // put the key, even when its value is null.
        throw IllegalArgumentException("Required argument \"user_info\" is missing and does not have an android:defaultValue")
      }
      return SettingPersonalInfoFragmentArgs(__clubId, __nickname, __avatar, __userInfo)
    }
  }
}
