/*
 * Binds a VideoItem as a video card with a rounded cover, duration, title, play count and comment
 * count. A video that is neither free nor covered by the user's membership gets a blur overlay
 * while the binder is enabled, and the overlay's play button opens the club page. Otherwise the
 * overlay is hidden and its button listener removed. One blur algorithm is created per binder and
 * shared by every card, while each blur view is set up once and marked through its tag. Tapping
 * the card passes the item, serialized to JSON, to onVideoSelected.
 */
package com.brarotia.club.module.club.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.TimeUtils
import app.image.loadRoundedImage
import app.util.DensityUtils
import app.databinding.ItemClubVideoBinding
import feed.mapper.VideoItem
import viewholder.BindingViewHolder
import blur.RenderBlurAlgorithm

class ClubVideoViewBinder constructor(
    private val onVideoSelected: Function1<String, Unit>
) : ItemViewBinder<VideoItem, BindingViewHolder>() {

    /**
     * Toggled by setEnabled; when false, no card shows the blur overlay, but the change reaches
     * only cards bound after it.
     */
    private var enabled = true
    private var blurAlgorithm: RenderBlurAlgorithm? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        return BindingViewHolder(
            DataBindingUtil.inflate<ItemClubVideoBinding>(
                inflater,
                R.layout.item_club_video,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: VideoItem) {
        val binding = holder.binding as ItemClubVideoBinding

        val radius = 10
        val radiusF = 10f
        if (!item.free && !item.userMembership && enabled) {
            binding.blurView.visibility = View.VISIBLE
            // Inside a grid cell the play icon and button shrink to three quarters and sit 5dp
            // from the top. Elsewhere both return to full size with a 10dp top margin, which
            // matters because a recycled view keeps its previous scale.
            if (binding.root.layoutParams is GridLayoutManager.LayoutParams) {
                binding.playIcon.scaleX = 0.75f
                binding.playIcon.scaleY = 0.75f
                binding.playButton.scaleX = 0.75f
                binding.playButton.scaleY = 0.75f
                val prams = binding.playButton.layoutParams as ViewGroup.MarginLayoutParams
                prams.topMargin = DensityUtils.dpToPx(5)
                binding.playButton.layoutParams = prams
            }else{
                binding.playIcon.scaleX = 1f
                binding.playIcon.scaleY = 1f
                binding.playButton.scaleX = 1f
                binding.playButton.scaleY = 1f
                val prams = binding.playButton.layoutParams as ViewGroup.MarginLayoutParams
                prams.topMargin = DensityUtils.dpToPx(radius)
                binding.playButton.layoutParams = prams
            }


            val container = binding.container

            // The blur is set up only once per view; the tag marks it as done
            if (!(binding.blurView.tag ?: "").toString().contains("init")) {
                if (blurAlgorithm == null) {
                    blurAlgorithm = RenderBlurAlgorithm(container.context)
                }
                binding.blurView.setupWith(container, blurAlgorithm!!)
                    .setFrameClearDrawable(container.background)
                    .setBlurRadius(radiusF)
                binding.blurView.tag = "init"
            }

            binding.playButton.setOnClickListener {
                ActivityNavigator.startClub(
                    container.context,
                    item.clubId,
                    "Club主页"
                )
            }
        } else {
            // Clearing the listener stops a recycled card from still opening the club page after
            // it shows a free or unlocked video.
            binding.blurView.visibility = View.GONE
            binding.playButton.setOnClickListener(null)
        }
        binding.coverImage.loadRoundedImage(
            item.cover,
            DensityUtils.dpToPx(radius),
            R.drawable.bg_btn_white1_radius10
        )

        binding.durationText.text = TimeUtils.formatDuration(item.duration)
        binding.titleText.text = item.title
        binding.playCountText.text = item.nPlays.toString()
        binding.commentCountText.text = item.nComments.toString()

        binding.root.setOnClickListener {
            onVideoSelected.invoke(com.blankj.utilcode.util.GsonUtils.toJson(item))
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
