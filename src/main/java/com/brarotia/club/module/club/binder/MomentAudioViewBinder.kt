/*
 * Binds a MomentAudioBean into the text-moment row layout and forwards every user action to the
 * optional MomentViewBinderHelper. onCreateViewHolder inflates the layout once per holder.
 * onBindViewHolder runs for each item on a possibly recycled holder, so every visibility and
 * listener it touches is set on both branches of each choice. When helper is null, the taps still
 * run their local steps, such as the pulse or the toast, but no helper call is made.
 */
package com.brarotia.club.module.club.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ItemClubFenvenixPreTextBinding
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.module.club.bean.MomentAudioBean
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.utils.TimeUtils
import viewholder.BindingViewHolder

/**
 * 语音时光item: shown in the text moment's row, with the clip's length after the text; a tap opens
 * the moment's detail, where the clip plays.
 */
class MomentAudioViewBinder(
    private val helper: MomentViewBinderHelper?
) : ItemViewBinder<MomentAudioBean, BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ItemClubFenvenixPreTextBinding>(
            inflater,
            R.layout.item_club_fenvenix_pre_text,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: MomentAudioBean) {
        val binding = holder.binding as ItemClubFenvenixPreTextBinding
        // This binder never uses the blur box, so it is hidden on every bind and a reused holder
        // cannot carry it over.
        binding.itemVipBlurBox.visibility = View.GONE
        binding.itemAvatar.setAvatar(item.avatarBackground, item.avatar, item.vUrl, item.avatarDecoration)
        binding.nicknameView.text = item.nickname
        binding.itemTime.text = TimeUtils.formatRelativeTime(item.time)
        // The duration is appended after two spaces and followed by a double-quote mark. For
        // example, inputContent "hi" and audioDuration 15 give: hi  15".
        binding.itemContent.text = String.format("%s  %d\"", item.inputContent, item.audioDuration)

        // The tag shows only when the item asks for it and the menu view is already visible; this
        // method never changes itemMenu's visibility. The else branch clears the listener so a
        // recycled row keeps no tap target from an earlier item.
        if (item.showClubName && binding.itemMenu.visibility == View.VISIBLE) {
            binding.clubTag.visibility = View.VISIBLE
            binding.clubTag.text = item.clubName
            binding.clubTag.setOnClickListener { helper?.openMomentByActivity(item.clubID) }
        } else {
            binding.clubTag.visibility = View.GONE
            binding.clubTag.setOnClickListener(null)
        }

        binding.itemLikeLayout.setBackgroundResource(
            if (item.isLike) R.drawable.bg_btn_yellow_radius10_stroke else R.drawable.bg_btn_translate_radius10_stroke
        )
        binding.itemLikeImg.setImageResource(if (item.isLike) R.mipmap.ic_moment_like_selected else R.mipmap.ic_moment_like)
        binding.itemCollectImg.setImageResource(
            if (item.isCollect) R.mipmap.ic_moment_collect_selected else R.mipmap.ic_moment_collect
        )
        binding.itemLikeCount.text = item.likeCount.toString()
        // A zero collect or comment count shows empty text, while the like count is always shown,
        // 0 included.
        binding.itemCollectCount.text = if (item.collectCount > 0) item.collectCount.toString() else ""
        binding.itemCommentCount.text = if (item.commentCount > 0) item.commentCount.toString() else ""
        BindingAdapters.bindVisible(binding.itemCommentLayout, item.commentable)

        // The whole row and the comment area open the same detail.
        binding.root.setOnClickListener { openDetail(item) }
        binding.itemCommentLayout.setOnClickListener { openDetail(item) }
        binding.itemMenu.setOnClickListener { helper?.showMomentMenu(it, -20, item, item.location) }
        binding.itemLikeLayout.setOnClickListener {
            // When allowLike is false, there is no animation and no helper call, only the toast.
            // The collect button has no such check.
            if (item.allowLike) {
                AnimationUtils.pulse(it)
                helper?.onLikeClicked(item.isLike, item)
            } else ToastUtils.showShort(R.string.disable_new_like)
        }
        binding.itemCollectLayout.setOnClickListener {
            AnimationUtils.pulse(it)
            helper?.onCollectClicked(item.isCollect, item)
        }
        binding.itemAvatar.setOnClickListener {
            helper?.onClickArtistAvatar(
                item.isGroupClub, item.userID, item.nickname, item.clubID, item.clubName, item.subscribed,
                item.role, item.location
            )
        }
    }

    /**
     * The JSON handed to the detail is built from the item's originJson together with the item
     * itself.
     */
    private fun openDetail(item: MomentAudioBean) {
        helper?.openMomentDetail(MomentViewBinderHelper.updateShadowJson(item.originJson, item), item, 0, item.location)
    }
}
