/*
 * Binds joined-club cards in a multitype list, showing a rounded cover, a circular avatar and a
 * name cut to eight characters, and reports taps through a required callback.
 */
package com.brarotia.club.module.setting.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ClubCardBase
import app.image.loadCircleImage
import app.image.loadRoundedImage
import app.util.DensityUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import model.JoinedClubInfo
import viewholder.BindingViewHolder

class JoinedClubInfoItemBinder(
  private val onItemClick: (clubId: Int, clubName:String, clubCover: String) -> Unit
  ) : ItemViewBinder<JoinedClubInfo, viewholder.BindingViewHolder>() {

  override fun onBindViewHolder(holder: viewholder.BindingViewHolder, item: JoinedClubInfo) {
   val binding = (holder.binding as ClubCardBase).apply {
     coverImage.loadRoundedImage(item.cover, DensityUtils.dpToPx(5), R.drawable.bg_btn_white1_radius5)

    // Club names longer than 8 characters are truncated with an ellipsis
    val clubName = if (item.name.length > 8) "${item.name.substring(0,8)}..." else item.name
    // For example, a ten-character name keeps its first eight characters plus three dots, eleven
    // characters in all, while a name of exactly eight characters is shown unchanged.
    nameText.text=clubName
    avatarImage.loadCircleImage(item.avatar, com.brarotia.club.R.mipmap.ic_default_avatar)
   }

   binding.root.setOnClickListener {
    // The callback gets the full name rather than the shortened text on the card, along with the
    // item's id and, as its third argument, the item's avatar.
    onItemClick.invoke(item.id, item.name, item.avatar)
   }
    }

  override fun onCreateViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
  ): viewholder.BindingViewHolder {
   val binding = DataBindingUtil.inflate<app.databinding.ClubCardBase>(
    inflater, com.brarotia.club.R.layout.item_joined_club_info, parent, false
   )

   return viewholder.BindingViewHolder((binding))
  }
  }
