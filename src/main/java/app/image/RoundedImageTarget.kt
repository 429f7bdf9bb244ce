/*
 * A Glide target that skips the normal resource setting. Once the bitmap is ready, it draws a copy
 * scaled to the view's width with per-corner radii, sets it on the view and sets the view height
 * to match. Placeholder and error drawables still go through ImageViewTarget unchanged.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget

class RoundedImageTarget(
    private val imageView: ImageView,
    private val topLeftRadius: Int,
    private val topRightRadius: Int,
    private val bottomRightRadius: Int,
    private val bottomLeftRadius: Int
) : ImageViewTarget<Bitmap>(imageView) {

    // The rounded bitmap is set on the view once the resource is ready
    override fun setResource(resource: Bitmap?) {}

    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        // The base class runs first, and its setResource call is the empty override, so the view
        // gets only the rounded bitmap set below.
        super.onResourceReady(resource, transition)

        // Path.addRoundRect takes an x,y radius pair for each corner in this order, measured in
        // pixels of the output bitmap.
        val radii = floatArrayOf(
            topLeftRadius.toFloat(), topLeftRadius.toFloat(),
            topRightRadius.toFloat(), topRightRadius.toFloat(),
            bottomRightRadius.toFloat(), bottomRightRadius.toFloat(),
            bottomLeftRadius.toFloat(), bottomLeftRadius.toFloat()
        )

        // Fit the view width and keep the bitmap's aspect ratio
        val originalWidth = resource.width
        val originalHeight = resource.height
        val targetWidth = imageView.width
        // Example: an 800x600 bitmap in a 400px-wide view gives a 400x300 result. The view must
        // already have a width above zero, because createBitmap rejects a zero size.
        val targetHeight = (originalHeight * (targetWidth.toFloat() / originalWidth)).toInt()

        val roundedBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(roundedBitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(
                Bitmap.createScaledBitmap(resource, targetWidth, targetHeight, true),
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
            )
        }

        val path = Path().apply {
            addRoundRect(RectF(0f, 0f, targetWidth.toFloat(), targetHeight.toFloat()), radii, Path.Direction.CW)
        }

        canvas.drawPath(path, paint)
        imageView.setImageBitmap(roundedBitmap)

        val layoutParams: ViewGroup.LayoutParams = imageView.layoutParams
        layoutParams.height = targetHeight
        imageView.layoutParams = layoutParams
    }
}
