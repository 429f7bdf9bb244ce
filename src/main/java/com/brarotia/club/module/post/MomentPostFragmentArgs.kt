/*
 * Carries the navigation arguments for posting a moment: an id, a type, optional text and two
 * optional string arrays. fromBundle reads each one under its snake_case key and keeps the
 * constructor default, 0 or null, for any key the Bundle lacks. equals, hashCode and toString are
 * written by hand because the class is not a data class and its array fields need content-based
 * handling.
 */
package com.brarotia.club.module.post

import android.os.Bundle
import androidx.navigation.NavArgs

class MomentPostFragmentArgs(
  val postId: Int = 0,
  val postType: Int = 0,
  val postContent: String? = null,
  val postUrls: Array<String>? = null,
  val postIdents: Array<String>? = null
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MomentPostFragmentArgs) return false
    if (postId != other.postId) return false
    if (postType != other.postType) return false
    if (postContent != other.postContent) return false
    // Arrays are compared by content, so two instances whose arrays hold equal elements are
    // equal even when the arrays are separate objects.
    if (!postUrls.contentEquals(other.postUrls)) return false
    if (!postIdents.contentEquals(other.postIdents)) return false
    return true
  }

  /**
   * Mixes the fields with the factor 31 in the same order equals compares them. Null text or
   * arrays add 0, and arrays hash by content, so instances that equals accepts hash alike.
   */
  override fun hashCode(): Int {
    var result = postId
    result = 31 * result + postType
    result = 31 * result + (postContent?.hashCode() ?: 0)
    result = 31 * result + (postUrls?.contentHashCode() ?: 0)
    result = 31 * result + (postIdents?.contentHashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "MomentPostFragmentArgs(postId=$postId, postType=$postType, postContent=$postContent, postUrls=${postUrls?.contentToString()}, postIdents=${postIdents?.contentToString()})"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MomentPostFragmentArgs {
      // Setting the class loader before any read makes the Bundle unparcel its values with this
      // class's loader.
      bundle.classLoader = MomentPostFragmentArgs::class.java.classLoader
      val __postId : Int
      if (bundle.containsKey("post_id")) {
        __postId = bundle.getInt("post_id")
      } else {
        __postId = 0
      }
      val __postType : Int
      if (bundle.containsKey("post_type")) {
        __postType = bundle.getInt("post_type")
      } else {
        __postType = 0
      }
      val __postContent : String?
      if (bundle.containsKey("post_content")) {
        __postContent = bundle.getString("post_content")
      } else {
        __postContent = null
      }
      val __postUrls : Array<String>?
      if (bundle.containsKey("post_urls")) {
        __postUrls = bundle.getStringArray("post_urls")
      } else {
        __postUrls = null
      }
      val __postIdents : Array<String>?
      if (bundle.containsKey("post_idents")) {
        __postIdents = bundle.getStringArray("post_idents")
      } else {
        __postIdents = null
      }
      return MomentPostFragmentArgs(__postId, __postType, __postContent, __postUrls, __postIdents)
    }
  }
}
