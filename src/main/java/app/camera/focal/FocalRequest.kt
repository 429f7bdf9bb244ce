package app.camera.focal

import focal.FocalPoint
import io.fotoapparat.parameter.Resolution

/**
 * A tap to focus on: the point and the size of the preview it was made on.
 */
data class FocalRequest(
    val point: FocalPoint,
    val previewResolution: Resolution
)
