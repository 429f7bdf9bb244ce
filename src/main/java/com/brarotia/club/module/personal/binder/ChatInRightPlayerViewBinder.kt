/*
 * Binds a video item into a list cell: onCreateViewHolder inflates the layout into a data-binding
 * holder, and onBindViewHolder sizes, loads and wires it. The computed width and height go into
 * both the view's layout params and the resized image URL, so the loaded image matches the view.
 * Taps open the video player or call onClick, and long presses hand the container and item to
 * onLongClick.
 */
package com.brarotia.club.module.personal.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.databinding.MediaCardBinding
import app.image.buildResizedUrl
import app.image.loadCircleImage
import app.image.loadRoundedImage
import app.util.DensityUtils
import chat.ChatInRightVideoBean
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import viewholder.BindingViewHolder

/**
 * userSubscribed is read when the thumbnail is tapped, not when it is bound, so a change to its
 * value applies on the next tap without rebinding.
 */
class ChatInRightPlayerViewBinder(
    private val userSubscribed: MutableLiveData<Boolean>,
    private val onClick: () -> Unit,
    private val onLongClick: (View, ChatInRightVideoBean) -> Unit
) : ItemViewBinder<ChatInRightVideoBean, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, item: ChatInRightVideoBean) {
        // If the holder's binding is not a MediaCardBinding, the let block is skipped and the cell
        // stays unbound.
        val binding = holder.binding as? MediaCardBinding

        val originalWidth = item.thumbnail.original_width
        val originalHeight = item.thumbnail.original_height
        val layoutParams = binding?.avatarImage?.layoutParams
        binding?.let {

            // Fit the thumbnail within half the screen width, keeping its aspect ratio
            val halfScreenWidth = ScreenUtils.getScreenWidth() / 2
            var w = 0
            var h = 0
            // On a 1080-pixel-wide screen (cap 540), a 1920x1080 thumbnail becomes 540 wide and
            // 1080*(540/1920)=303.75, truncated to 303, high; a 400x300 one stays 400x300.
            if (originalWidth > originalHeight) {
                val width = if (originalWidth > halfScreenWidth) halfScreenWidth else originalWidth
                w = width
                h = (originalHeight * (width / originalWidth.toFloat())).toInt()
            }
            // The portrait case caps the height, not the width, at half the screen width.
            if (originalHeight > originalWidth) {
                val height = if (originalHeight > halfScreenWidth) halfScreenWidth else originalHeight
                h = height
                w = (originalWidth * (height / originalHeight.toFloat())).toInt()
            }
            // Square thumbnails, 0x0 included, always take half the screen width both ways, even
            // when the original is smaller.
            if (originalWidth == originalHeight) {
                w = halfScreenWidth
                h = halfScreenWidth
            }
            layoutParams?.width = w
            layoutParams?.height = h
            // Assigning the params back makes the view request a new layout at the computed size.
            binding.avatarImage?.layoutParams = layoutParams


            // The corner radius is 5 dp, and the drawable shows until the image loads.
            binding.avatarImage?.loadRoundedImage(
                buildResizedUrl(item.thumbnail.url_pattern, w, h),
                DensityUtils.dpToPx(5),
                R.drawable.bg_btn_white1_radius5
            )

            binding.coverImage?.loadCircleImage(item.avatarUrl, R.mipmap.ic_default_avatar)
            binding.durationText?.text = TimeUtils.formatDuration(item.duration)
            binding.avatarImage?.setOnClickListener {
                // A null userSubscribed counts as disabled, so a non-free item then goes to onClick
                // instead of the player.
                if (userSubscribed.value  == true) {
                    // Subscribed users and free items both launch the player with the same
                    // arguments; a missing video gives an empty URL and a 0x0 size.
                    MainScope().launch(Dispatchers.Main) {
                        ActivityNavigator.startSuperPlayer(
                            it.context,
                            item.video?.url ?: "",
                            item.video?.width ?: 0,
                            item.video?.height ?: 0
                        )
                    }
                } else {
                    if (item.free) {
                        MainScope().launch(Dispatchers.Main) {
                            ActivityNavigator.startSuperPlayer(
                                it.context,
                                item.video?.url ?: "",
                                item.video?.width ?: 0,
                                item.video?.height ?: 0
                            )
                        }
                    } else {
                        onClick.invoke()
                    }
                }
            }

            binding.avatarImage?.setOnLongClickListener {
                // The container is passed rather than the thumbnail; returning true consumes the
                // long press so the tap handler does not also run.
                onLongClick.invoke(binding.container, item)
                return@setOnLongClickListener true
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        // attachToParent is false because the RecyclerView adds the item view itself.
        val binding: MediaCardBinding = DataBindingUtil.inflate(
            inflater, R.layout.item_chat_in_right_player, parent, false
        )
        return BindingViewHolder(binding)    }

}
