/*
 * Glide helpers that load any model into an ImageView as a bitmap, with center crop, fit center,
 * circle or per-corner rounding and a default drawable. Every loader starts from asBitmapRequest,
 * so the same caching applies throughout. Each one wraps building and starting the request in a
 * try block and hands either the returned target or the caught Throwable to AttemptResult.
 * Failures during the load itself show the error drawable instead.
 */
package app.image

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.util.AttemptResult
import app.util.DensityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners

/**
 * Glide.with(view) ties the request to the lifecycle of the view's host. DiskCacheStrategy.ALL
 * stores both the fetched data and the transformed bitmap, and the memory cache stays in use.
 */
fun asBitmapRequest(target: ImageView): RequestBuilder<Bitmap> {
    return Glide.with(target).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)
}

/**
 * MultiTransformation runs in order: the bitmap is center-cropped to the target size first, then
 * its corners are cut in pixels of that cropped bitmap. The arguments follow the
 * GranularRoundedCorners order of top-left, top-right, bottom-right, bottom-left.
 */
fun centerCropRoundedOptions(topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int): com.bumptech.glide.request.RequestOptions {
    return com.bumptech.glide.request.RequestOptions.bitmapTransform(
        MultiTransformation(
            CenterCrop(),
            GranularRoundedCorners(topLeftRadius.toFloat(), topRightRadius.toFloat(), bottomRightRadius.toFloat(), bottomLeftRadius.toFloat())
        )
    )
}

/**
 * Works like centerCropRoundedOptions, but FitCenter first scales the whole image to fit within
 * the target, enlarging small ones too, and then the corners are cut.
 */
fun centerInsideRoundedOptions(topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int): com.bumptech.glide.request.RequestOptions {
    return com.bumptech.glide.request.RequestOptions.bitmapTransform(
        MultiTransformation(
            FitCenter(),
            GranularRoundedCorners(topLeftRadius.toFloat(), topRightRadius.toFloat(), bottomRightRadius.toFloat(), bottomLeftRadius.toFloat())
        )
    )
}

/**
 * Glide does not transform placeholder or error drawables, so this pre-rounded copy of the
 * resource keeps them circular like the loaded image.
 */
private fun createCircleDrawable(resources: Resources, resId: Int): Drawable {
    val roundedImage = RoundedBitmapDrawableFactory.create(
        resources,
        ConvertUtils.drawable2Bitmap(ResourceUtils.getDrawable(resId))
    )
    roundedImage.isCircular = true
    return roundedImage
}

/**
 * Only the literal "{width}x{height}" token is replaced; a URL without it comes back unchanged.
 * With clamp, the numbers are Floats and always carry a decimal part. Example: getScreenWidth() returns 1080
 * and 40dp is 120px, so the limit is 960. For width 1920 and height 1080 the factor is 0.5, giving
 * "960.0x540.0". For 800x600 the factor stays 1, giving "800.0x600.0". Without clamp the same call
 * gives "800x600".
 */
fun buildResizedUrl(url: String, width: Int, height: Int, clamp: Boolean = true): String {
    return if (clamp) {
        // Shrink to the screen width minus a 40dp margin, keeping the aspect ratio
        val screenWidth = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(40)
        // The factor is at most 1, so images narrower than the limit are never enlarged.
        val factor = if (width > screenWidth) {
            screenWidth.toFloat() / width
        } else 1f
        url.replace("{width}x{height}", "${width * factor}x${if (factor < 1f) height * factor else height.toFloat()}")
    } else {
        url.replace("{width}x{height}", "${width}x$height")
    }
}

/** [buildResizedUrl] called on the url pattern: `pattern.buildResizedUrl(250, 250)`. */
@JvmName("buildResizedUrlOf")
fun String.buildResizedUrl(width: Int, height: Int, clamp: Boolean = true): String =
    buildResizedUrl(this, width, height, clamp)

/**
 * The same resource serves as placeholder and error drawable. A null url fails at once in Glide
 * and so shows that resource too.
 */
fun ImageView.loadImage(url: Any?, @DrawableRes defaultResId: Int) {
    var error: Throwable? = null
    // Only exceptions thrown while building or starting the request land here, such as Glide.with
    // on a destroyed activity.
    val target = try {
        asBitmapRequest(this)
            .load(url)
            .placeholder(defaultResId)
            .error(defaultResId)
            .into(BitmapImageTarget(this))
    } catch (e: Throwable) {
        error = e
        null
    }
    // At this point exactly one of target and error is non-null.
    AttemptResult(target, error)
}

fun ImageView.loadRoundedImage(url: Any?, radius: Int, @DrawableRes defaultResId: Int) {
    loadCenterCropRounded(url, radius, radius, radius, radius, defaultResId)
}

/**
 * Corners are cut after the center crop, in pixels of the cropped bitmap. The placeholder and
 * error drawables appear without rounding, since Glide transforms only the loaded resource.
 */
fun ImageView.loadCenterCropRounded(url: Any?, topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int, @DrawableRes defaultResId: Int) {
    var error: Throwable? = null
    val target = try {
        asBitmapRequest(this)
            .load(url)
            .apply(centerCropRoundedOptions(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius))
            .placeholder(defaultResId)
            .error(defaultResId)
            .into(this)
    } catch (e: Throwable) {
        error = e
        null
    }
    AttemptResult(target, error)
}

fun ImageView.loadRoundedTarget(url: Any?, radius: Int, @DrawableRes defaultResId: Int) {
    loadRoundedBitmapTarget(url, radius, radius, radius, radius, defaultResId)
}

/**
 * No Glide transformation is set here. RoundedImageTarget rounds and sizes the bitmap itself once
 * it is ready, so the placeholder and error drawables are shown unrounded.
 */
fun ImageView.loadRoundedBitmapTarget(url: Any?, topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int, @DrawableRes defaultResId: Int) {
    var error: Throwable? = null
    val target = try {
        asBitmapRequest(this)
            .load(url)
            .placeholder(defaultResId)
            .error(defaultResId)
            .into(RoundedImageTarget(this, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius))
    } catch (e: Throwable) {
        error = e
        null
    }
    AttemptResult(target, error)
}

fun ImageView.loadCenterInsideRounded(url: Any?, radius: Int, @DrawableRes defaultResId: Int) {
    loadCenterInsideRoundedSized(url, radius, radius, radius, radius, defaultResId)
}

fun ImageView.loadCenterInsideRoundedSized(url: Any?, topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int, @DrawableRes defaultResId: Int) {
    var error: Throwable? = null
    val target = try {
        asBitmapRequest(this)
            .load(url)
            .apply(centerInsideRoundedOptions(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius))
            .placeholder(defaultResId)
            .error(defaultResId)
            .into(this)
    } catch (e: Throwable) {
        error = e
        null
    }
    AttemptResult(target, error)
}

/**
 * The default resource loads both as a thumbnail, shown until the main load finishes, and as the
 * error request. CenterCrop applies only to the main request, not to those two.
 */
fun ImageView.loadCenterCropImage(url: Any?, @DrawableRes defaultResId: Int) {
    var error: Throwable? = null
    val target = try {
        asBitmapRequest(this)
            .load(url)
            .thumbnail(asBitmapRequest(this).load(defaultResId))
            .error(asBitmapRequest(this).load(defaultResId))
            .transform(CenterCrop())
            .into(this)
    } catch (e: Throwable) {
        error = e
        null
    }
    AttemptResult(target, error)
}

fun ImageView.loadCircleImage(url: Any?, @DrawableRes defaultResId: Int) {
    var error: Throwable? = null
    val target = try {
        val circleDrawable = createCircleDrawable(context.resources, defaultResId)
        asBitmapRequest(this)
            .load(url)
            .apply(circleCropOptions())
            .placeholder(circleDrawable)
            .error(circleDrawable)
            .into(this)
    } catch (e: Throwable) {
        error = e
        null
    }
    AttemptResult(target, error)
}

/**
 * The thumbnail, error and main requests all get the same transformations, so the default resource
 * takes the same shape as the final image, both while loading and after a failure.
 */
fun ImageView.loadWithTransformsAndPlaceholder(url: Any?, @DrawableRes defaultResId: Int, vararg transformations: com.bumptech.glide.load.Transformation<Bitmap>) {
    var error: Throwable? = null
    val target = try {
        asBitmapRequest(this)
            .load(url)
            .thumbnail(asBitmapRequest(this).load(defaultResId).transform(*transformations))
            .error(asBitmapRequest(this).load(defaultResId).transform(*transformations))
            .transform(*transformations)
            .into(this)
    } catch (e: Throwable) {
        error = e
        null
    }
    AttemptResult(target, error)
}

fun ImageView.loadWithTransforms(url: Any?, vararg transformations: com.bumptech.glide.load.Transformation<Bitmap>) {
    var error: Throwable? = null
    val target = try {
        // There is no placeholder or error drawable, so while loading or after a failure this call
        // leaves the view without an image.
        asBitmapRequest(this).load(url).transform(*transformations).into(this)
    } catch (e: Throwable) {
        error = e
        null
    }
    AttemptResult(target, error)
}

/**
 * CircleCrop cuts the largest centered circle from the cropped bitmap and leaves the rest
 * transparent.
 */
fun circleCropOptions(): com.bumptech.glide.request.RequestOptions {
    return com.bumptech.glide.request.RequestOptions.bitmapTransform(
        MultiTransformation(
            CenterCrop(),
            com.bumptech.glide.load.resource.bitmap.CircleCrop()
        )
    )
}
