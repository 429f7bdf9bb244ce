package app.camera.settings

import io.fotoapparat.parameter.AntiBandingMode
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.FpsRange
import io.fotoapparat.parameter.Resolution

/** The camera settings that CameraSettingsApplier writes into Camera.Parameters; a null iso leaves the camera's own. */
data class CameraSettings(
    val flashMode: Flash,
    val focusMode: FocusMode,
    val jpegQuality: Int,
    val exposureCompensation: Int,
    val antibanding: AntiBandingMode,
    val previewFpsRange: FpsRange,
    val previewSize: Resolution,
    val iso: Int?,
    val pictureSize: Resolution
)
