/*
 * Binds incoming image messages by loading the sender's avatar and the first image URL. The image
 * view is sized from the image's original width and height, so its longer side is at most half the
 * screen width while keeping the aspect ratio. Taps pass the item to onItemClick. Long presses
 * pass the image view and item to onItemLongClick.
 */
package com.brarotia.club.module.personal.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import chat.ChatInLeftImgBean
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import app.databinding.ImageActionsBinding
import app.image.loadCircleImage
import app.image.loadRoundedImage
import app.util.DensityUtils
import viewholder.BindingViewHolder

class LeftImageBinder(
    private val onItemClick: (ChatInLeftImgBean) -> Unit,
    private val onItemLongClick: (View, ChatInLeftImgBean) -> Unit,
) : ItemViewBinder<ChatInLeftImgBean, BindingViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ImageActionsBinding>(inflater, R.layout.item_chat_in_left_img, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: ChatInLeftImgBean) {
        val binding = holder.binding as? ImageActionsBinding
        // A missing img gives 0 for both sides, which falls into the square branch below and sizes
        // the view to half the screen.
        val width = item.img?.original_width ?: 0
        val height = item.img?.original_height ?: 0

        // Exactly one of the three branches below runs, since they test greater, smaller and
        // equal. Each writes both width and height into these params.
        val layoutParams = binding?.rightIcon?.layoutParams
        //屏幕宽度的一半
        val screenWidth = ScreenUtils.getScreenWidth() / 2

        //计算缩放比例
        if (width > height) {
            //宽大于高：显示宽不能大于屏幕宽度的一半
            val minWidth: Float = if (width > screenWidth) {
                screenWidth.toFloat()
            } else {
                width.toFloat()
            }
            //宽要缩放的比例
            val scaleScreenWidth = minWidth / width.toFloat()
            // The longer side is capped at half of ScreenUtils.getScreenWidth(), and the other side is scaled by the
            // same ratio. Example: with ScreenUtils.getScreenWidth() = 1080 the cap is 540, so 2000×1000 becomes
            // 540×270, while 400×300 stays 400×300.
            val minHeight = height * scaleScreenWidth

            layoutParams?.width = minWidth.toInt()
            layoutParams?.height = minHeight.toInt()

        }
        // This portrait case mirrors the one above, with height as the capped side. For example,
        // on a 1080 screen 1000×3000 has its height capped to 540, giving ratio 0.18 and width
        // 180, while 300×400 keeps its size.
        if (height > width) {
            val minHeight: Float = if (height > screenWidth) {
                screenWidth.toFloat()
            } else {
                height.toFloat()
            }
            val scaleScreenWidth = minHeight / height.toFloat()
            val minWidth = width * scaleScreenWidth
            layoutParams?.width = minWidth.toInt()
            layoutParams?.height = minHeight.toInt()
        }
        // Square images, including 0×0, always take half the screen width on both sides. So a
        // small square image is enlarged; for example, 100×100 becomes 540×540 on a 1080 screen.
        if (height == width) {
            val minHeight = screenWidth
            val minWidth = screenWidth
            layoutParams?.width = minWidth
            layoutParams?.height = minHeight
        }

        //修改需要显示图片的宽高
        binding?.rightIcon?.layoutParams = layoutParams
        binding?.leftIcon?.loadCircleImage(item.avatarUrl, R.mipmap.ic_default_avatar)
        // Only the first URL is loaded, with 5dp corners and a placeholder background. A null or
        // empty list loads nothing.
        item.imageUrls?.let {
            if (it.isNotEmpty()) {
                binding?.rightIcon?.loadRoundedImage(it[0], DensityUtils.dpToPx(5), R.drawable.bg_btn_white1_radius5)

            }

        }

        binding?.rightIcon?.setOnClickListener {
            onImageClick(item, it)
        }

        binding?.rightIcon?.setOnLongClickListener {
            onImageLongClick(binding, item, it)
        }

    }

    /**
     * Returns true so the long press is consumed and the click listener does not also fire. The
     * image view is passed on as the view.
     */
    private fun onImageLongClick(binding: ImageActionsBinding, item: ChatInLeftImgBean, it: View?): Boolean {
        onItemLongClick(binding.rightIcon, item)
        return true
    }

    private fun onImageClick(item: ChatInLeftImgBean, it: View?) {
        onItemClick(item)
    }
}
