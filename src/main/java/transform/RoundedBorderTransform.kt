/*
 * Implements a Glide bitmap transformation that clips an image to a rounded rectangle and can
 * outline it with a white border. The equality methods and the disk cache key both depend on
 * radius and borderWidth alone, so Glide treats two instances with the same settings as the same
 * transformation.
 */
package transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import java.util.Objects

/** Rounds the image's corners by [radius] px and, when [borderWidth] is above 0, draws a white border that wide. */
class RoundedBorderTransform(private val radius: Int, private val borderWidth: Int = 0) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The output keeps the source's own size and ignores outWidth and outHeight; taking it
        // from Glide's pool lets a released bitmap be reused.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        val rect = RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat())
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // A CLAMP shader paints the source pixels only inside the rounded rectangle, and with
        // alpha enabled the cut-off corners stay transparent.
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
        if (borderWidth > 0) {
            // The stroke is centred on its path, so insetting by half its width keeps it inside
            // the bitmap: borderWidth 4 gives an inset of 2, and the stroke covers 0 to 4 px from
            // each edge.
            rect.inset(borderWidth / 2f, borderWidth / 2f)
            val border = Paint(Paint.ANTI_ALIAS_FLAG)
            border.style = Paint.Style.STROKE
            border.strokeWidth = borderWidth.toFloat()
            border.color = Color.WHITE
            canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), border)
        }
        return result
    }

    /**
     * The key has to change with radius and borderWidth, or Glide would serve a cached result
     * drawn with other settings; equals and hashCode rely on the same two values.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("transform.RoundedBorderTransform($radius,$borderWidth)".toByteArray())
    }

    override fun equals(other: Any?) =
        other is RoundedBorderTransform && other.radius == radius && other.borderWidth == borderWidth

    override fun hashCode() = Objects.hash(radius, borderWidth)
}
