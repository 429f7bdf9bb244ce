/*
 * Delivers camera preview frames to at most one listener through one reused NV21 buffer.
 * setCallback either removes the camera callback, or adds the listener, allocates the buffer and
 * installs a buffered callback. Each frame goes to frameProcessingExecutor and becomes a
 * PreviewFrame with the stored size and orientation degrees. It then reaches the listener under
 * the callbacks lock, and its buffer goes back to the camera.
 */
package camera.preview

import android.hardware.Camera

internal class PreviewFrameSource(
        private val camera: Camera
) {

    private val callbacks = mutableSetOf<(PreviewFrame) -> Unit>()

    private var previewSize: io.fotoapparat.parameter.Resolution? = null
    private var orientation: io.fotoapparat.hardware.orientation.Orientation = io.fotoapparat.hardware.orientation.Orientation.Vertical.Portrait

    fun setOrientation(orientation: io.fotoapparat.hardware.orientation.Orientation) {
        this.orientation = orientation
    }

    fun setCallback(callback: ((PreviewFrame) -> Unit)?) {
        // Allows to only have one callback.
        clearCallbacks()

        if (callback == null) {
            clearPreviewCallback()
        } else {
            addCallback(callback)
            installPreviewCallback()
        }
    }

    private fun installPreviewCallback() {
        // The buffer is queued before the callback is set, because a with-buffer callback only
        // gets frames into buffers already added.
        attachBuffer(camera)
        camera.setPreviewCallbackWithBuffer(Camera.PreviewCallback { data, _ ->
            queueFrame(data)
        })
    }

    private fun attachBuffer(camera: Camera) {
        camera.addCallbackBuffer(allocateBuffer(camera.parameters))
    }

    private fun allocateBuffer(parameters: Camera.Parameters): ByteArray {
        parameters.validatePreviewFormat()
        previewSize = io.fotoapparat.parameter.Resolution(parameters.previewSize.width, parameters.previewSize.height)

        val frameBufferSize = getFrameBufferSize(parameters.previewSize)
        return ByteArray(frameBufferSize);
    }

    /**
     * Holding the callbacks lock on the executor thread keeps setCallback from changing the set
     * during delivery.
     */
    private fun queueFrame(data: ByteArray) {
        io.fotoapparat.hardware.frameProcessingExecutor.execute {
            synchronized(callbacks) {
                notifyCallbacks(data)
            }
        }
    }

    private fun notifyCallbacks(data: ByteArray) {
        val previewFrame = PreviewFrame(requirePreviewSize(), data, orientation.degrees)

        callbacks.forEach {
            it(previewFrame)
        }

        // Only one buffer is ever added, so handing it back after the listeners return is what
        // lets the camera deliver the next frame.
        returnBuffer(previewFrame)
    }

    private fun requirePreviewSize(): io.fotoapparat.parameter.Resolution {
        return previewSize ?: error("previewSize is null. Frame was not added?")
    }

    private fun returnBuffer(frame: PreviewFrame) {
        camera.addCallbackBuffer(frame.buffer)
    }

    private fun addCallback(callback: (PreviewFrame) -> Unit) {
        synchronized(callbacks) {
            callbacks.add(callback)
        }
    }

    private fun clearCallbacks() {
        synchronized(callbacks) {
            callbacks.clear()
        }
    }


    private fun clearPreviewCallback() {
        camera.setPreviewCallbackWithBuffer(null)
    }

}
