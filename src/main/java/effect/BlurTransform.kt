/*
 * A Glide bitmap transformation that shrinks the image by the sampling factor and box-blurs the
 * smaller copy; radius and sampling feed both the disk-cache key and equality, so transforms with
 * the same values share cached results.
 */
package effect

import android.graphics.Bitmap
import blur.RenderBlurAlgorithm
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import java.util.Objects

/** Blurs the image by [radius] px after shrinking it [sampling] times, for the covers of locked moments. */
class BlurTransform(private val radius: Int, private val sampling: Int = 1) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A sampling of 0 or less counts as 1, and each side keeps at least 1 px: a 1000x10 image
        // at sampling 20 becomes 50x1.
        val scale = maxOf(1, sampling)
        val small = Bitmap.createScaledBitmap(
            toTransform, maxOf(1, toTransform.width / scale), maxOf(1, toTransform.height / scale), true
        )
        return RenderBlurAlgorithm.boxBlur(small, radius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("effect.BlurTransform($radius,$sampling)".toByteArray())
    }

    override fun equals(other: Any?) = other is BlurTransform && other.radius == radius && other.sampling == sampling

    override fun hashCode() = Objects.hash(radius, sampling)
}
