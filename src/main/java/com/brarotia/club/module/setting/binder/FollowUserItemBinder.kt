/*
 * Binds follow-user rows in a multitype list. Each row shows the user's data, a resized rounded
 * avatar and a follow button set from follow_status, and it passes taps on the follow button and
 * on the row to the optional callbacks along with the row position and item.
 */
package com.brarotia.club.module.setting.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.FollowUserBinding
import app.image.buildResizedUrl
import app.image.loadCenterInsideRounded
import app.util.DensityUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.module.setting.response.FollowUserBean
import com.brarotia.club.utils.DisplayUtils
import viewholder.BindingViewHolder

/**
 * 关注用户item
 */
class FollowUserItemBinder (
  private val onFollowClick: ((position:Int,item:FollowUserBean) -> Unit)?,
  private val onItemClick: ((position:Int,item:FollowUserBean) -> Unit)?) : ItemViewBinder<FollowUserBean, BindingViewHolder>() {
  public override fun onBindViewHolder(holder: BindingViewHolder, item: FollowUserBean) {
    val binding = (holder.binding as FollowUserBinding)
    binding.setFollowUser(item)
    // The avatar URL is resized to 48 by 48 dp converted to pixels before loading, then drawn with
    // 21 dp rounded corners over a placeholder drawable.
    binding.avatarImage.loadCenterInsideRounded(buildResizedUrl(item.avatar.url_pattern ?: "",
        DensityUtils.dpToPx(48), DensityUtils.dpToPx(48)),DisplayUtils.dpToPx(21f),
        R.drawable.bg_btn_white4_radius2)
    binding.followButton.setFollowState(item.follow_status)
    binding.followButton.setOnClickListener {
      // adapterPosition is read when the tap happens, not at bind time, so it reflects later list
      // changes and can be NO_POSITION (-1) while the row is being removed.
      onFollowClick?.invoke(holder.adapterPosition,item)
    }
    binding.root.setOnClickListener {
      onItemClick?.invoke(holder.adapterPosition,item)
    }
  }

  public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
    val binding = DataBindingUtil.inflate<FollowUserBinding>(inflater,
        R.layout.item_social_follow_user_info, parent, false)
    return BindingViewHolder(binding)
  }
}
