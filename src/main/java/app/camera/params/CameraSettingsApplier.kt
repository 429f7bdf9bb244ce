/*
 * Copies a CameraSettings value onto a legacy android.hardware.Camera.Parameters object by
 * changing that object in place. applySettings calls one private setter per setting and returns
 * the same params instance it was given. Flash, focus and antibanding enums go through mapper
 * objects that turn them into the platform's string values. FPS range, exposure, JPEG quality,
 * preview size and picture size are written directly with the matching Parameters setters.
 * Camera.Parameters has no public ISO setter, so ISO is written under whichever candidate key the
 * parameters already report.
 */
package app.camera.params

import android.hardware.Camera
import app.camera.parameter.AntiBandingMapper
import app.camera.parameter.FlashModeMapper
import app.camera.parameter.FocusModeMapper
import app.camera.settings.CameraSettings
import io.fotoapparat.parameter.AntiBandingMode
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.FpsRange
import io.fotoapparat.parameter.Resolution

object CameraSettingsApplier {

    /**
     * Returns the instance it was passed, after changing it. No value is checked against what the
     * camera supports, so an unsupported size or mode is not caught here.
     */
    fun applySettings(config: CameraSettings, params: Camera.Parameters): Camera.Parameters {
        applyAllSettings(config, params)
        return params
    }

    /**
     * Each step writes its own key or keys, so reordering these calls gives the same final
     * parameters.
     */
    private fun applyAllSettings(config: CameraSettings, params: Camera.Parameters) {
        applyFlashMode(config.flashMode, params)
        applyFocusMode(config.focusMode, params)
        applyJpegQuality(config.jpegQuality, params)
        applyExposureCompensation(config.exposureCompensation, params)
        applyAntibanding(config.antibanding, params)
        applyPreviewFpsRange(config.previewFpsRange, params)
        applyPreviewSize(config.previewSize, params)
        applyIso(config.iso, params)
        applyPictureSize(config.pictureSize, params)
    }

    private fun applyFlashMode(flashMode: Flash, params: Camera.Parameters) {
        params.flashMode = FlashModeMapper.formatFlashMode(flashMode)
    }

    private fun applyFocusMode(focusMode: FocusMode, params: Camera.Parameters) {
        params.focusMode = FocusModeMapper.formatFocusMode(focusMode)
    }

    private fun applyPreviewFpsRange(fpsRange: FpsRange, params: Camera.Parameters) {
        // Min and max are passed through unchanged, so they must already be in the units the
        // platform uses for preview FPS ranges.
        params.setPreviewFpsRange(fpsRange.min, fpsRange.max)
    }

    private fun applyExposureCompensation(exposureCompensation: Int, params: Camera.Parameters) {
        params.exposureCompensation = exposureCompensation
    }

    private fun applyJpegQuality(jpegQuality: Int, params: Camera.Parameters) {
        params.jpegQuality = jpegQuality
    }

    private fun applyPictureSize(pictureSize: Resolution, params: Camera.Parameters) {
        params.setPictureSize(pictureSize.width, pictureSize.height)
    }

    private fun applyPreviewSize(previewSize: Resolution, params: Camera.Parameters) {
        params.setPreviewSize(previewSize.width, previewSize.height)
    }

    private fun applyAntibanding(antibanding: AntiBandingMode, params: Camera.Parameters) {
        params.antibanding = AntiBandingMapper.formatAntiBanding(antibanding)
    }

    /**
     * 在 Camera.Parameters 上找到第一个存在的 ISO 键并赋值
     */
    private fun applyIso(iso: Int?, params: Camera.Parameters) {
        // A null ISO leaves any ISO value already on the parameters untouched.
        if (iso == null) return
        // If the parameters report none of the candidate keys, the ISO request is silently
        // dropped.
        val key = findIsoKey(params)
        if (key != null) {
            params.set(key, iso)
        }
    }

    /**
     * 常见 ISO key 列表，返回第一个在 Camera.Parameters 中 getter 不为 null 的 key
     */
    private fun findIsoKey(params: Camera.Parameters): String? {
        // List order decides precedence. For example, on a device that reports only "iso-speed",
        // the value is written under that key; if both "iso" and "iso-speed" exist, only "iso" is
        // set.
        val candidates = listOf("iso", "iso-speed", "nv-picture-iso")
        return candidates.firstOrNull { params.get(it) != null }
    }
}
