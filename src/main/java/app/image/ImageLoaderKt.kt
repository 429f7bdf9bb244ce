package app.image

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.util.AttemptResult
import app.util.DensityUtils
import com.blankj.utilcode.util.j_2
import com.blankj.utilcode.util.u_2
import com.blankj.utilcode.util.x_2
import com.bumptech.glide.b_2
import com.bumptech.glide.g_2
import com.bumptech.glide.load.engine.h_2
import com.bumptech.glide.load.resource.bitmap.i_2
import com.bumptech.glide.load.resource.bitmap.p_2
import com.bumptech.glide.load.resource.bitmap.q_2

/**
 * Every loader in this file starts from this request, so options chained here reach all of them.
 */
fun asBitmapRequest(target: ImageView): g_2<Bitmap> {
    return b_2.u(target).j().i(h_2.a).i0(false)
}

/**
 * Radii are given clockwise from the top left, matching the parameter order.
 */
fun centerCropRoundedOptions(topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int): com.bumptech.glide.request.g_2 {
    return com.bumptech.glide.request.g_2.p0(
        s0.c(
            i_2(),
            q_2(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
        )
    )
}

fun centerInsideRoundedOptions(topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int): com.bumptech.glide.request.g_2 {
    return com.bumptech.glide.request.g_2.p0(
        s0.c(
            p_2(),
            q_2(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
        )
    )
}

/**
 * Builds the circular placeholder for loadCircleImage. It runs inside that function's try, so a
 * failure here is caught with the load.
 */
private fun createCircleDrawable(resources: Resources, resId: Int): Drawable {
    val roundedImage = RoundedBitmapDrawableFactory.create(
        resources,
        j_2.g(u_2.a(resId))
    )
    roundedImage.isCircular = true
    return roundedImage
}

/**
 * Only the literal "{width}x{height}" token is replaced; a URL without it comes back unchanged.
 * With clamp, the numbers are Floats and always carry a decimal part. Example: b() returns 1080
 * and 40dp is 120px, so the limit is 960. For width 1920 and height 1080 the factor is 0.5, giving
 * "960.0x540.0". For 800x600 the factor stays 1, giving "800.0x600.0". Without clamp the same call
 * gives "800x600".
 */
fun buildResizedUrl(originalUrl: String, width: Int, height: Int, clamp: Boolean = true): String {
    return if (clamp) {
        // Shrink to the screen width minus a 40dp margin, keeping the aspect ratio
        val screenWidth = x_2.b() - DensityUtils.dpToPx(40)
        val factor = if (width > screenWidth) {
            screenWidth.toFloat() / width
        } else 1f
        originalUrl.replace("{width}x{height}", "${width * factor}x${if (factor < 1f) height * factor else height.toFloat()}")
    } else {
        originalUrl.replace("{width}x{height}", "${width}x$height")
    }
}

/**
 * defaultResId serves as both placeholder and error image. Exceptions thrown while building or
 * starting the request are caught, so this call never throws.
 */
fun ImageView.loadImage(url: Any?, @DrawableRes defaultResId: Int) {
    var error: Throwable? = null
    val target = try {
        asBitmapRequest(this)
            .I0(url)
            .Y(defaultResId)
            .k(defaultResId)
            .z0(BitmapImageTarget(this))
    } catch (e: Throwable) {
        error = e
        null
    }
    AttemptResult(target, error)
}

/**
 * Applies the same radius to all four corners.
 */
fun ImageView.loadRoundedImage(url: Any?, radius: Int, @DrawableRes defaultResId: Int) {
    loadCenterCropRounded(url, radius, radius, radius, radius, defaultResId)
}

fun ImageView.loadCenterCropRounded(url: Any?, topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int, @DrawableRes defaultResId: Int) {
    var error: Throwable? = null
    val target = try {
        asBitmapRequest(this)
            .I0(url)
            .b(centerCropRoundedOptions(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius))
            .Y(defaultResId)
            .k(defaultResId)
            .C0(this)
    } catch (e: Throwable) {
        error = e
        null
    }
    AttemptResult(target, error)
}

/**
 * Rounding is done by RoundedImageTarget once the bitmap arrives, not by a request transformation.
 */
fun ImageView.loadRoundedTarget(url: Any?, radius: Int, @DrawableRes defaultResId: Int) {
    loadRoundedBitmapTarget(url, radius, radius, radius, radius, defaultResId)
}

fun ImageView.loadRoundedBitmapTarget(url: Any?, topLeftRadius: Int, topRightRadius: Int, bottomRightRadius: Int, bottomLeftRadius: Int, @DrawableRes defaultResId: Int) {
    var error: Throwable? = null
    val target = try {
        asBitmapRequest(this)
            .I0(url)
            .Y(defaultResId)
            .k(defaultResId)
            .z0(RoundedImageTarget(this, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius))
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
            .I0(url)
            .b(centerInsideRoundedOptions(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius))
            .Y(defaultResId)
            .k(defaultResId)
            .C0(this)
    } catch (e: Throwable) {
        error = e
        null
    }
    AttemptResult(target, error)
}

/**
 * The fallback requests load defaultResId through the same base request, so they get the same
 * options as the main load.
 */
fun ImageView.loadCenterCropImage(url: Any?, @DrawableRes defaultResId: Int) {
    var error: Throwable? = null
    val target = try {
        asBitmapRequest(this)
            .I0(url)
            .Q0(asBitmapRequest(this).H0(defaultResId))
            .v0(asBitmapRequest(this).H0(defaultResId))
            .l0(i_2())
            .C0(this)
    } catch (e: Throwable) {
        error = e
        null
    }
    AttemptResult(target, error)
}

/**
 * The circle drawable is built before the request starts, so a bad defaultResId fails inside the
 * try and no load begins.
 */
fun ImageView.loadCircleImage(url: Any?, @DrawableRes defaultResId: Int) {
    var error: Throwable? = null
    val target = try {
        val circleDrawable = createCircleDrawable(context.resources, defaultResId)
        asBitmapRequest(this)
            .I0(url)
            .b(circleCropOptions())
            .Z(circleDrawable)
            .l(circleDrawable)
            .C0(this)
    } catch (e: Throwable) {
        error = e
        null
    }
    AttemptResult(target, error)
}

/**
 * The placeholder requests get the same transformations, so the fallback image takes the same
 * shape as the loaded one.
 */
fun ImageView.loadWithTransformsAndPlaceholder(url: Any?, @DrawableRes defaultResId: Int, vararg transformations: s0.h_2<Bitmap>) {
    var error: Throwable? = null
    val target = try {
        asBitmapRequest(this)
            .I0(url)
            .Q0(asBitmapRequest(this).H0(defaultResId).n0(*transformations))
            .v0(asBitmapRequest(this).H0(defaultResId).n0(*transformations))
            .n0(*transformations)
            .C0(this)
    } catch (e: Throwable) {
        error = e
        null
    }
    AttemptResult(target, error)
}

fun ImageView.loadWithTransforms(url: Any?, vararg transformations: s0.h_2<Bitmap>) {
    var error: Throwable? = null
    val target = try {
        asBitmapRequest(this).I0(url).n0(*transformations).C0(this)
    } catch (e: Throwable) {
        error = e
        null
    }
    AttemptResult(target, error)
}

fun circleCropOptions(): com.bumptech.glide.request.g_2 {
    return com.bumptech.glide.request.g_2.p0(
        s0.c(
            com.bumptech.glide.load.resource.bitmap.k_2(),
            i_2()
        )
    )
}
