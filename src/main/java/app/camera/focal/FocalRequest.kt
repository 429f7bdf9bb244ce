package app.camera.focal

import io.fotoapparat.parameter.Resolution

/**
 * Either field may be null; nothing here requires both.
 */
data class FocalRequest(
    val point: FocalPoint?,
    val previewResolution: Resolution?
)
