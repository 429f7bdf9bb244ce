package camera.preview

import io.fotoapparat.parameter.Resolution

/** One NV21 preview frame: its size, the camera's buffer (handed back after the callbacks) and its rotation in degrees. */
class PreviewFrame(val size: Resolution, val buffer: ByteArray, val rotation: Int)
