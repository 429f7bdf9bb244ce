/*
 * Binds a top-level comment row: onCreateViewHolder inflates the comment layout, and
 * onBindViewHolder fills it from a CommentItem. It sets the author's name and avatar, the
 * formatted time, the trimmed text, the address, the like count and state, and either an artist
 * sign or a row of scaled badge icons. Row, avatar and like-area taps go to the three constructor
 * callbacks with the holder's current adapter position and the bound item. It mirrors the reply
 * binder, except that it shows the address and checks allowLike before reporting a like.
 */
package com.brarotia.club.module.detail.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import app.image.buildResizedUrl
import app.image.loadCenterCropImage
import app.util.DensityUtils

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClickUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.TimeUtils
import com.brarotia.club.utils.bindVisible

import comment.model.CommentItem

import app.databinding.UserProfileBinding

import viewholder.BindingViewHolder

class CommentBinder(
    private val onReplyClick: (Int, CommentItem) -> Unit,
    private val onLikeClick: (Int, CommentItem) -> Unit,
    private val onUserClick: (Int, CommentItem) -> Unit,
) : ItemViewBinder<CommentItem, BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<UserProfileBinding>(
            inflater, R.layout.item_moment_detail_comment, parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: CommentItem) {
        val binding = holder.binding as UserProfileBinding
        binding.setUserInfo(item)
        //基础信息
        binding.textFollow.text = item.userName
        binding.avatarView.setAvatar(
            avatarBackground = item.supportColorUrl,
            avatarForeground = item.avatarUrl,
            vSource = item.verifiedUrl,
            avatarDecoration = item.decorationUrl
        )
        //时间
        binding.textFans.text = TimeUtils.formatMonthDayTime(item.time)

        //内容
        binding.textBio.text = item.text.trim()
        // The address is written on every bind, so a reused holder always shows the current
        // comment's value.
        binding.textName.text = item.address

        //点赞数 + 点赞
        if (item.likeCount > 0) {
            // Counts of zero or less hide the label and blank its text, so a recycled holder shows
            // no count left over from its previous comment.
            binding.textLikes.visibility = View.VISIBLE
            binding.textLikes.text = "${item.likeCount}"
        } else {
            binding.textLikes.visibility = View.GONE
            binding.textLikes.text = ""
        }

        if (item.likedByMe) {
            // Only the like icon follows likedByMe; the count label above is driven solely by
            // likeCount.
            binding.imageEdit.setImageResource(R.mipmap.ic_moment_like_old_selected)
        } else {
            binding.imageEdit.setImageResource(R.mipmap.ic_moment_like_old)
        }

        //头衔
        if (item.artistSignUrl.isNotEmpty()) {
            // When an artist sign URL is present, it replaces the badges entirely and the badge
            // container is hidden.
            binding.imageVip.loadCenterCropImage(
                item.artistSignUrl,
                defaultResId = R.drawable.bg_btn_white4_circle
            )
            binding.imageVip.bindVisible(true)
            binding.layoutInfo.bindVisible(false)
        } else {
            if (item.badges.isNotEmpty()) {
                binding.imageVip.bindVisible(false)
                // Clearing before adding keeps a reused holder from showing the previous comment's
                // badges alongside the new ones.
                binding.layoutInfo.removeAllViews()
                binding.layoutInfo.bindVisible(true)
                for (item in item.badges) {
                    val iconView = ImageView(binding.root.context)
                    // Width follows the badge's aspect ratio at a fixed 10 dp height. With 10 dp
                    // at 20 px, a 40×16 badge gets scale 1.25 and a 50×20 px slot, the same size
                    // passed to buildResizedUrl.
                    val scale = DensityUtils.dpToPx(10).toFloat() / item.original_height
                    val layoutWidth = (item.original_width * scale).toInt()
                    val layoutHeight = DensityUtils.dpToPx(10)
                    val lp = LinearLayout.LayoutParams(layoutWidth, layoutHeight)
                    lp.marginStart = DensityUtils.dpToPx(2)
                    lp.marginEnd = DensityUtils.dpToPx(2)
                    iconView.loadCenterCropImage(
                        item.url_pattern.buildResizedUrl(layoutWidth, layoutHeight),
                        defaultResId = R.drawable.bg_white_radius2
                    )
                    binding.layoutInfo.addView(iconView, lp)
                }
                binding.layoutInfo.invalidate()
            } else {
                binding.imageVip.bindVisible(false)
                binding.layoutInfo.bindVisible(false)
            }
        }

        //点击事件
        ClickUtils.applySingleDebouncing(binding.layoutFooter, 500L) {
            // Within the 500 ms debounce, a like is reported and animated only when allowLike is
            // set. Otherwise the user sees the disable_new_like toast and no callback runs.
            if (item.allowLike) {
                onLikeClick.invoke(holder.bindingAdapterPosition, item)
                AnimationUtils.pulse(binding.layoutFooter)
            } else {
                ToastUtils.showShort(R.string.disable_new_like)
            }

        }
        // Position is read when the tap happens, not at bind time, so it follows any later move of
        // the row in the adapter.
        binding.layoutRoot.setOnClickListener { onReplyClick.invoke(holder.bindingAdapterPosition, item) }
        binding.avatarView.setOnClickListener { onUserClick.invoke(holder.bindingAdapterPosition, item) }
    }
}
