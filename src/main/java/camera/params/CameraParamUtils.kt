/*
 * Tries each parameter name in order and returns the first value present, split on commas, or an
 * empty list when none is set.
 */
package camera.params

import android.hardware.Camera

internal fun Camera.Parameters.findFirstParsedList(parameterOptions: List<String>) =
    parameterOptions
        .firstNotNullOfOrNull(this::parseCommaSeparatedParam)
        ?: emptyList()

private fun Camera.Parameters.parseCommaSeparatedParam(parameterName: String) =
    get(parameterName)?.split(",")
