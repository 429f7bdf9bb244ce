/*
 * Draws a tiled watermark image behind its children, picking the dark or the light PNG from the
 * app cache depending on night mode. The constructor decides once what can be drawn, based on the
 * DeviceSettings keys and whether both cached files exist. Later changes are not seen by an
 * existing view. dispatchDraw then repeats the chosen bitmap across the whole view before letting
 * the children draw on top.
 */
package com.brarotia.club.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.blankj.utilcode.util.ImageUtils
import com.brarotia.club.utils.DeviceSettings
import java.io.File

/**
 * description: WatermarkView
 */
class WatermarkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var hasLightText = false
    private var hasDarkText = false

    private var lightBitmap: Bitmap? = null
    private var darkBitmap: Bitmap? = null

    private var tileWidth = 0f
    private var tileHeight = 0f

    init {
        hasLightText = !DeviceSettings.getWatermarkLightKey().isNullOrEmpty()
        hasDarkText = !DeviceSettings.getWatermarkDarkKey().isNullOrEmpty()
        val lightPath = context.cacheDir.absolutePath + "/watermark/watermark_light.png"
        val darkPath = context.cacheDir.absolutePath + "/watermark/watermark_dark.png"
        val lightFile = File(lightPath)
        val darkFile = File(darkPath)
        // Neither bitmap loads unless both files exist. Otherwise the tile sizes stay 0, and both
        // draw branches are skipped because each needs a non-null bitmap.
        if (lightFile.exists() && darkFile.exists()) {
            val options = BitmapFactory.Options()
            // A bounds-only decode reads the light image's size without allocating pixels. That
            // size is also used to space the dark tiles.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(lightPath, options)
            lightBitmap = ImageUtils.getBitmap(lightFile)
            darkBitmap = ImageUtils.getBitmap(darkFile)
            tileWidth = options.outWidth.toFloat()
            tileHeight = options.outHeight.toFloat()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val nightMode: Int? = resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        // In night mode without dark text or a dark bitmap, drawing falls through to the light
        // branch.
        if (nightMode != null && nightMode == Configuration.UI_MODE_NIGHT_YES && hasDarkText && darkBitmap != null) {
            // One extra tile covers the remainder. For example, width 1080 and tile width 400 give
            // 1080/400 = 2, plus 1, so tiles are drawn at x 0, 400 and 800.
            val horizontalCount = (width / tileWidth).toInt() + 1
            val verticalCount = (height / tileHeight).toInt() + 1
            for (x in 0 until horizontalCount) {
                for (y in 0 until verticalCount) {
                    darkBitmap?.also {
                        canvas.drawBitmap(
                            it, x * tileWidth, y * tileHeight, paint
                        )
                    }
                }
            }
        } else if (hasLightText && lightBitmap != null) {
            val horizontalCount = (width / tileWidth).toInt() + 1
            val verticalCount = (height / tileHeight).toInt() + 1
            for (x in 0 until horizontalCount) {
                for (y in 0 until verticalCount) {
                    lightBitmap?.also {
                        canvas.drawBitmap(
                            it, x * tileWidth, y * tileHeight, paint
                        )
                    }
                }
            }
        }

        // This is called after tiling, so child views are painted over the watermark.
        super.dispatchDraw(canvas)
    }

}
