/*
 * Binds an incoming chat video message. It sizes the cover to the thumbnail's aspect ratio, loads
 * the avatar and a resized thumbnail, shows the formatted duration and opens the player on tap.
 * Playback starts when userSubscribed holds true or the item is free; otherwise onFallbackClick
 * runs. A long press hands the item's frame view and the item to onItemLongClick.
 */
package com.brarotia.club.module.personal.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.databinding.MediaItemBinding
import app.image.buildResizedUrl
import app.image.loadCircleImage
import app.image.loadRoundedImage
import app.util.DensityUtils
import chat.ChatInLeftVideoBean
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.utils.TimeUtils
import kotlinx.coroutines.launch
import viewholder.BindingViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

class ChatInLeftPlayerViewBinder(
    private val userSubscribed: MutableLiveData<Boolean>,
    private val onFallbackClick: () -> Unit,
    private val onItemLongClick: (View, ChatInLeftVideoBean) -> Unit
) :
    ItemViewBinder<ChatInLeftVideoBean, BindingViewHolder>() {
    override fun onBindViewHolder(holder: BindingViewHolder, item: ChatInLeftVideoBean) {
        val binding = holder.binding as? MediaItemBinding
        val originalWidth = item.thumbnail.original_width
        val originalHeight = item.thumbnail.original_height
        val lp = binding?.cover?.layoutParams
        // The longer side is capped at half of ScreenUtils.getScreenWidth().
        val maxThumb = ScreenUtils.getScreenWidth() / 2
        var finalW = originalWidth
        var finalH = originalHeight
        // Example: on a 1080px-wide screen maxThumb is 540, so a 1920x1080 thumbnail becomes 540
        // wide and 1080*(540/1920)=303 tall after truncation to Int.
        if (originalWidth > originalHeight) {
            finalW = if (originalWidth > maxThumb) maxThumb else originalWidth
            finalH = (originalHeight * (finalW.toFloat() / originalWidth)).toInt()
        }
        if (originalHeight > originalWidth) {
            finalH = if (originalHeight > maxThumb) maxThumb else originalHeight
            finalW = (originalWidth * (finalH.toFloat() / originalHeight)).toInt()
        }
        // Square thumbnails are set to maxThumb on both sides, so unlike the other two branches
        // they can be enlarged; for example, 200x200 becomes 540x540 on a 1080px screen.
        if (originalWidth == originalHeight) {
            finalH = maxThumb
            finalW = maxThumb
        }
        lp?.width = finalW
        lp?.height = finalH
        binding?.cover?.layoutParams = lp
        binding?.avatar?.loadCircleImage(item.avatarUrl, R.mipmap.ic_default_avatar)
        binding?.cover?.loadRoundedImage(buildResizedUrl(item.thumbnail.url_pattern, finalW, finalH),
            DensityUtils.dpToPx(5), R.drawable.bg_btn_white1_radius5)
        binding?.nameText?.text = TimeUtils.formatDuration(item.duration)
        binding?.cover?.setOnClickListener {
            // Comparing with true treats a null LiveData value as not subscribed.
            if (userSubscribed.value == true) {
                MainScope().launch(Dispatchers.Main) {
                    // A null video falls back to an empty url and zero width and height.
                    com.brarotia.club.utils.ActivityNavigator.startSuperPlayer(it.context, item.video?.url ?: "", item.video?.width ?: 0, item.video?.height ?: 0)
                }
            } else {
                if (item.isFree) {
                    MainScope().launch(Dispatchers.Main) {
                        com.brarotia.club.utils.ActivityNavigator.startSuperPlayer(it.context, item.video?.url ?: "", item.video?.width ?: 0, item.video?.height ?: 0)
                    }
                } else {
                    onFallbackClick()
                }
            }

        }

        // Returning true consumes the long press, so the cover's click listener does not also
        // fire.
        binding?.cover?.setOnLongClickListener { v ->
            onItemLongClick(binding.frame, item)
            true
        }
    }

    /**
     * The view is inflated without attaching to the parent, because the RecyclerView attaches item
     * views itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<MediaItemBinding>(
            inflater, R.layout.item_chat_in_left_player,
            parent, false)
        return BindingViewHolder(binding)
    }
}
