/*
 * A Glide bitmap transformation that center-crops the source to the aspect ratio of the requested
 * size and draws it with rounded corners into a pooled bitmap. It then squares off each corner
 * whose flag is false. The radius is given for the output size and scaled to the crop, which stays
 * at source resolution rather than outWidth by outHeight. The cache key, equals and hashCode all
 * derive from the radius and the four flags.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.security.MessageDigest
import com.bumptech.glide.load.Transformation

class RoundedCornersTransformation(
    context: Context?,
    private var radius: Float,
    private var roundTopLeft: Boolean,
    private var roundTopRight: Boolean,
    private var roundBottomLeft: Boolean,
    private var roundBottomRight: Boolean
) : Transformation<Bitmap> {

    /**
     * context must be non-null despite its type, because the pool comes from the Glide singleton.
     */
    private val bitmapPool: BitmapPool = Glide.get(context!!).bitmapPool
    private val transformId: String = RoundedCornersTransformation::class.java.name
    private val idBytes: ByteArray = transformId.toByteArray(Charsets.UTF_8)

    override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        val source = resource.get()
        var width: Int
        var height: Int

        // Crop the source to the aspect ratio of the requested size
        if (outWidth > outHeight) {
            // Example: a 200x100 output on a 1000x800 source gives scale 0.5 and a 1000x500 crop.
            // On a 1000x400 source the 500 exceeds 400, so the crop becomes 800x400 instead.
            val scale = outHeight.toFloat() / outWidth
            width = source.width
            height = (width * scale).toInt()
            if (height > source.height) {
                height = source.height
                width = (height * (outWidth.toFloat() / outHeight)).toInt()
            }
        } else if (outWidth < outHeight) {
            val scale = outWidth.toFloat() / outHeight
            height = source.height
            width = (height * scale).toInt()
            if (width > source.width) {
                width = source.width
                height = (width * (outHeight.toFloat() / outWidth)).toInt()
            }
        } else {
            // A square output takes the shorter source side as its side.
            width = minOf(source.width, source.height)
            height = width
        }

        // With a 500px crop height and a 100px output height, a radius of 10 becomes 50, so the
        // corners keep their proportion to the crop.
        val newRadius = radius * (height.toFloat() / outHeight)
        val result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(result)
        val paint = Paint().apply {
            this.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).also {
                // These integer offsets center the crop: for the 1000x800 source and 1000x500
                // crop, translateY is 150.
                val translateX = (source.width - width) / 2
                val translateY = (source.height - height) / 2
                if (translateX != 0 || translateY != 0) {
                    val matrix = Matrix().apply {
                        setTranslate(-translateX.toFloat(), -translateY.toFloat())
                    }
                    it.setLocalMatrix(matrix)
                }
            }
            this.isAntiAlias = true
        }

        // All four corners are rounded here first. The squares below paint source pixels back over
        // any corner whose flag is false.
        canvas.drawRoundRect(RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), newRadius, newRadius, paint)

        // Square off the corners that should not be rounded
        if (!this.roundTopLeft) {
            canvas.drawRect(0f, 0f, newRadius, newRadius, paint)
        }
        if (!this.roundTopRight) {
            canvas.drawRect(canvas.width - newRadius, 0f, canvas.width.toFloat(), newRadius, paint)
        }
        if (!this.roundBottomLeft) {
            canvas.drawRect(0f, canvas.height - newRadius, newRadius, canvas.height.toFloat(), paint)
        }
        if (!this.roundBottomRight) {
            canvas.drawRect(canvas.width - newRadius, canvas.height - newRadius, canvas.width.toFloat(), canvas.height.toFloat(), paint)
        }

        // Wrapping the bitmap with the pool lets Glide return it to the pool when the resource is
        // released.
        return BitmapResource.obtain(result, bitmapPool)!!
    }

    /**
     * The cache key holds the class name, radius and corner flags.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Example of the text after the class name: radius 8 with all flags true gives
        // 8.0,true,true,true,true.
        messageDigest.update(idBytes)
        messageDigest.update("$radius,$roundTopLeft,$roundTopRight,$roundBottomLeft,$roundBottomRight".toByteArray(Charsets.UTF_8))
    }

    /**
     * Two instances compare equal when their radius and corner flags match.
     */
    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersTransformation &&
            other.radius == radius &&
            other.roundTopLeft == roundTopLeft &&
            other.roundTopRight == roundTopRight &&
            other.roundBottomLeft == roundBottomLeft &&
            other.roundBottomRight == roundBottomRight
    }

    /**
     * transformId is the same for every instance, so equal instances share a hash code, as equals
     * requires.
     */
    override fun hashCode(): Int {
        return listOf(transformId, radius, roundTopLeft, roundTopRight, roundBottomLeft, roundBottomRight).hashCode()
    }
}
