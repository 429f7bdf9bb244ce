/*
 * A Glide target that shows a loaded bitmap in an ImageView and sets the view's height so the
 * image keeps its aspect ratio at the view's current width.
 */
package app.image

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition

class BitmapImageTarget(private val imageView: ImageView) : ImageViewTarget<Bitmap>(imageView) {
    /**
     * Left empty so the base class does not set the image itself; onResourceReady sets it directly
     * instead.
     */
    override fun setResource(bitmap: Bitmap?) {

    }

    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        super.onResourceReady(bitmap, transition)
        // 动态调整高度
        view.setImageBitmap(bitmap)
        val bitmapHeight = bitmap.height
        val bitmapWidth = bitmap.width
        val imageW: Float = (imageView.width * 0.1).toFloat()
        val bw: Float = (bitmapWidth * 0.1).toFloat()
        // The 0.1 factors cancel, so the scale is viewWidth / bitmapWidth. For example, a 1080 px
        // view and a 540x300 bitmap give scale 2 and height 600. A view with width 0 gets height
        // 0.
        val newWidthScale = imageW / bw
        val resultWidth = newWidthScale * bitmapHeight.toFloat()
        val layoutParams: ViewGroup.LayoutParams = imageView.getLayoutParams()
        layoutParams.height = resultWidth.toInt()
        imageView.setLayoutParams(layoutParams)
    }
}
