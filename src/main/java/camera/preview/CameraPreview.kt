/*
 * Checks that the camera preview uses NV21 and sizes one preview frame buffer from the preview
 * width and height.
 */
package camera.preview

import android.graphics.ImageFormat
import android.hardware.Camera

internal fun getFrameBufferSize(previewSize: Camera.Size): Int =
        previewSize.computeFrameBufferSize()

/**
 * NV21 uses 12 bits per pixel, so a 640x480 preview needs 640*480*12/8 = 460800 bytes.
 */
private fun Camera.Size.computeFrameBufferSize(): Int =
        width * height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8

internal fun Camera.Parameters.validatePreviewFormat() {
    validateNv21Format()
}

private fun Camera.Parameters.validateNv21Format() {
    if (previewFormat != ImageFormat.NV21) {
        throw UnsupportedOperationException("Only NV21 preview format is supported")
    }
}
