/*
 * Turns a tapped point in preview pixels into one camera focus area in the camera's -1000 to 1000
 * space. createFocusAreas calls toFocusRect, which maps the point through a matrix built by
 * buildTransformMatrix. The matrix scales, centres, rotates and mirrors the point. checkPointRange
 * rejects any result outside the range, and toRect grows the point into a clamped square.
 */
package app.camera.focus

import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.Camera
import focal.FocalPoint
import app.camera.focal.FocalRequest
import io.fotoapparat.parameter.Resolution
import kotlin.math.max
import kotlin.math.min

// Camera focus areas use a coordinate space from -1000 to 1000 on both axes.
private const val FOCUS_POINT_VALUE: Float = 1000f

private fun mapToCameraPoint(
  input: FocalPoint,
  previewAreaSize: Resolution,
  cameraOrientation: Float,
  isFrontCamera: Boolean
): FocalPoint {

  val matrix = Matrix().buildTransformMatrix(
    previewAreaSize, cameraOrientation, isFrontCamera
  )

  // The matrix maps the two-element array in place. Each coordinate is then range-checked, so a
  // point outside the preview area throws instead of being clamped.
  return with(input) { floatArrayOf(x, y) }
    .apply { matrix.mapPoints(this) }
    .let {
      FocalPoint(checkPointRange(it[0]), checkPointRange(it[1]))
    }
}

private fun FocalRequest.toFocusRect(
  cameraOrientation: Float,
  isFrontCamera: Boolean
): Rect {

  return mapToCameraPoint(
    point,
    previewResolution,
    cameraOrientation,
    isFrontCamera
  ).toRect()
}

private fun FocalPoint.toRect(): Rect {

  // The square is 100 units wide. Near an edge, toClampedInt trims it: x = 980 gives left 930 and
  // right 1000.
  val halfSize = 50f
  return Rect(
    toClampedInt(x - halfSize),
    toClampedInt(y - halfSize),
    toClampedInt(x + halfSize),
    toClampedInt(y + halfSize)
  )
}

private fun Matrix.buildTransformMatrix(
  previewAreaSize: Resolution,
  cameraOrientation: Float,
  isFrontCamera: Boolean
): Matrix {

  // For example, a 1000×500 preview gives scaleX 2 and scaleY 4, so the point (250,125) becomes
  // (500,500). After the translate it is (-500,-500), and with orientation 0 on a back camera it
  // stays there.
  val scaleX = FOCUS_POINT_VALUE * 2 / previewAreaSize.width
  val scaleY = FOCUS_POINT_VALUE * 2 / previewAreaSize.height

  postScale(scaleX, scaleY)
  postTranslate(-FOCUS_POINT_VALUE, -FOCUS_POINT_VALUE)
  // Rotation and the front-camera mirror come after centring, so they turn and flip about the
  // middle of the focus space rather than a corner.
  postRotate(-cameraOrientation)

  val mirror = if (isFrontCamera) -1f else 1f
  postScale(mirror, 1f)

  return this
}

private fun checkPointRange(value: Float): Float {

  // The negated form also rejects NaN, since every comparison with NaN is false.
  if (!(value >= -FOCUS_POINT_VALUE && value <= FOCUS_POINT_VALUE)) {
    throw IllegalArgumentException("Point value should be between -${FOCUS_POINT_VALUE} and $FOCUS_POINT_VALUE. Was $value")
  }

  return value
}

fun createFocusAreas(
  request: FocalRequest,
  cameraOrientation: Int,
  isFrontCamera: Boolean
): List<Camera.Area> {

  // The single area carries weight 1000, the top of the range Camera.Area accepts.
  return listOf(
    Camera.Area(
      request.toFocusRect(cameraOrientation.toFloat(), isFrontCamera),
      1000
    )
  )
}

private fun clamp(value: Float, min: Float, max: Float): Float {
  // For example, clamp(1040, -1000, 1000) gives 1000 and clamp(-30, -1000, 1000) gives -30.
  return max(min, min(value, max))
}

private fun toClampedInt(value: Float) = clamp(
  value,
  -FOCUS_POINT_VALUE,
  FOCUS_POINT_VALUE
).toInt()
