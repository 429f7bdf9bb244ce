/*
 * Builds an FpsRange from the first two array elements.
 */
package app.camera.parameter

import io.fotoapparat.parameter.FpsRange

object FpsRangeMapper {
    /**
     * Throws if values has fewer than two elements.
     */
    fun toFpsRange(values: IntArray): FpsRange = FpsRange(values[0], values[1])
}
