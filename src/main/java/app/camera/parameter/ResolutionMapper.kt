/*
 * Converts a legacy Camera.Size into a Fotoapparat Resolution, keeping its width and height.
 */
package app.camera.parameter

import android.hardware.Camera
import io.fotoapparat.parameter.Resolution

@Suppress("DEPRECATION")
object ResolutionMapper {
    fun toResolution(size: Camera.Size): Resolution = Resolution(size.width, size.height)
}
