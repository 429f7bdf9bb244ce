/*
 * Binds one reply row in a comment list: onCreateViewHolder inflates the child comment layout into
 * a BindingViewHolder, and onBindViewHolder copies a ReplyItem's name, avatar, time, like state,
 * text and badges into it. It also wires three taps to the constructor callbacks. Each visual
 * branch sets both its shown and its hidden state, so a reused holder does not keep values from
 * the item it showed before. Each callback gets the holder's adapter position at tap time,
 * together with the item captured at bind time.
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

import com.blankj.utilcode.util.ClickUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.TimeUtils
import com.brarotia.club.utils.bindVisible

import comment.model.ReplyItem

import app.databinding.UserInfoBinding

import viewholder.BindingViewHolder

class ChildCommentBinder(
    private val onReplyClick: (Int, ReplyItem) -> Unit,
    private val onLikeClick: (Int, ReplyItem) -> Unit,
    private val onUserClick: (Int, ReplyItem) -> Unit,
) : ItemViewBinder<ReplyItem, BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<UserInfoBinding>(
            inflater, R.layout.item_moment_detail_comment_child, parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: ReplyItem) {
        val binding = holder.binding as UserInfoBinding
        binding.setViewModel(item)

        //基础信息
        binding.tagView.text = item.userName
        binding.avatarView.setAvatar(
            avatarBackground = item.supportColorUrl,
            avatarForeground = item.avatarUrl,
            vSource = item.verifiedUrl,
            avatarDecoration = item.decorationUrl
        )
        //时间
        binding.descView.text = TimeUtils.formatMonthDayTime(item.createTime)

        //点赞数 + 点赞
        if (item.likeCount > 0) {
            // Counts of zero or less hide the counter. The text is cleared as well, so a reused
            // row holds no count from a previous reply.
            binding.countView.visibility = View.VISIBLE
            binding.countView.text = "${item.likeCount}"
        } else {
            binding.countView.visibility = View.GONE
            binding.countView.text = ""
        }
        if (item.likedByMe) {
            binding.actionView.setImageResource(R.mipmap.ic_moment_like_old_selected)
        } else {
            binding.actionView.setImageResource(R.mipmap.ic_moment_like_old)
        }

        //内容
        if (item.hasReplyUser) {
            // Trimming runs on the whole composed string, so only its two ends are trimmed:
            // replyToName "Ann" with text " hi " gives "@Ann:  hi", keeping the inner space.
            binding.nameView.text =
                "@${item.replyToName}: ${item.text}".trim()
        } else {
            binding.nameView.text = item.text.trim()
        }

        //头衔
        if (item.artistSignUrl.isNotEmpty()) {
            // An artist sign takes priority over badges. When its URL is present, only the single
            // sign image shows and the badge row is hidden, even if badges exist.
            binding.badgeView.loadCenterCropImage(
                item.artistSignUrl,
                defaultResId = R.drawable.bg_btn_white4_circle
            )
            binding.badgeView.bindVisible(true)
            binding.infoLayout.bindVisible(false)
        } else {
            if (item.badges.isNotEmpty()) {
                binding.badgeView.bindVisible(false)
                // Views from an earlier bind are removed first; without this, a reused row would
                // stack old badge icons in front of the new ones.
                binding.infoLayout.removeAllViews()
                binding.infoLayout.bindVisible(true)
                for (item in item.badges) {
                    val iconView = ImageView(binding.root.context)
                    // Each badge is scaled to a 10 dp height while keeping its aspect ratio. If 10
                    // dp is 30 px, a 60×20 badge gives scale 1.5 and a 90×30 px slot, and that
                    // same size is requested from the resized image URL.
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
                    binding.infoLayout.addView(iconView, lp)
                }
                binding.infoLayout.invalidate()
            } else {
                binding.badgeView.bindVisible(false)
                binding.infoLayout.bindVisible(false)
            }
        }

        //点击事件
        ClickUtils.applySingleDebouncing(binding.tagLayout, 500L) {
            // Taps on the like area are debounced at 500 ms. Unlike the top-level comment row,
            // there is no allowLike check here, so every accepted tap reports a like and pulses
            // the area.
            onLikeClick.invoke(holder.bindingAdapterPosition, item)
            AnimationUtils.pulse(binding.tagLayout)
        }
        // A tap anywhere on the row asks to reply to this item, while the avatar has its own
        // listener for opening the author.
        binding.rootLayout.setOnClickListener {
            onReplyClick.invoke(holder.bindingAdapterPosition, item)
        }
        binding.avatarView.setOnClickListener {
            onUserClick.invoke(holder.bindingAdapterPosition, item)
        }
    }
}
