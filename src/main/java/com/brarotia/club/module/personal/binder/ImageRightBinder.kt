/*
 * Binds right-side chat image message rows. It sizes the image view from the image's original
 * dimensions so that its longer side is at most half the screen width, then loads the avatar and
 * the first image URL. Taps and long presses on the image go to the supplied callbacks.
 */
package com.brarotia.club.module.personal.binder

import viewholder.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import chat.ChatInRightImgBean
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import app.databinding.ImagePairBinding
import app.util.dpToPx
import app.image.loadCircleImage
import app.image.loadRoundedImage

class ImageRightBinder(
    private val onItemAction: (ChatInRightImgBean) -> Unit,
    private val onItemLongAction: (View, ChatInRightImgBean) -> Unit,
) : ItemViewBinder<ChatInRightImgBean, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, item: ChatInRightImgBean) {
        val bind = holder.binding as? ImagePairBinding
        // A missing img yields 0 for both sides, which falls into the equal-size case and gives a
        // half-screen square.
        val originalWidth = item.img?.original_width ?: 0
        val originalHeight = item.img?.original_height ?: 0
        // 用于设置图片的宽高
        val layoutParams = bind?.secondImageView?.layoutParams
        // 计算设置图片的宽高
        // 获取原始图片的宽高比例
        val screenWidth = ScreenUtils.getScreenWidth() / 2 // 将屏幕宽度除以2

        // 如果宽度大于高度，则宽度最大为屏幕宽度的一半，按比例缩放高度
        if (originalWidth > originalHeight) {
            val width = if (originalWidth > screenWidth) screenWidth else originalWidth
            val scaleFactor = width.toFloat() / originalWidth
            layoutParams?.width = width
            layoutParams?.height = (originalHeight * scaleFactor).toInt()
        }

        // 如果高度大于宽度，则高度最大为屏幕宽度的一半，按比例缩放宽度
        if (originalHeight > originalWidth) {
            val height = if (originalHeight > screenWidth) screenWidth else originalHeight
            val scaleFactor = height.toFloat() / originalHeight
            layoutParams?.width = (originalWidth * scaleFactor).toInt()
            layoutParams?.height = height
        }

        // 如果两个尺寸相同，则设置宽高为屏幕宽度的一半
        if (originalWidth == originalHeight) {
            layoutParams?.width = screenWidth
            layoutParams?.height = screenWidth
        }

        // 设置图片的布局参数
        bind?.secondImageView?.layoutParams = layoutParams
        bind?.firstImageView?.loadCircleImage(item.avatarUrl, R.mipmap.ic_default_avatar)
        // 图片地址
        if (!item.imageUrls.isNullOrEmpty()) {
            bind?.secondImageView?.loadRoundedImage(
                item.imageUrls!![0],
                5.dpToPx(),
                R.drawable.bg_btn_white1_radius5
            )
        }
        bind?.secondImageView?.setOnClickListener {
            onItemAction(item)
        }
        // The long press passes the image view as the anchor and returns true, so the tap callback
        // does not fire as well.
        bind?.secondImageView?.setOnLongClickListener {
            onItemLongAction(bind.secondImageView, item)
            return@setOnLongClickListener true
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val bind: ImagePairBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_chat_in_right_img, parent, false)
        return BindingViewHolder(bind)
    }

}
