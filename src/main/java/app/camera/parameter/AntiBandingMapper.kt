/*
 * Maps anti-banding strings to Fotoapparat AntiBandingMode values and back.
 */
package app.camera.parameter

import io.fotoapparat.parameter.AntiBandingMode

object AntiBandingMapper {
    /**
     * Matching is exact and case-sensitive, so anything else, such as "50Hz", gives null.
     */
    fun parseAntiBanding(value: String): AntiBandingMode? = when (value) {
        "auto" -> AntiBandingMode.Auto
        "50hz" -> AntiBandingMode.HZ50
        "60hz" -> AntiBandingMode.HZ60
        "off" -> AntiBandingMode.None
        else -> null
    }

    /**
     * The output strings match parseAntiBanding's inputs, so formatting and then parsing returns
     * the same mode.
     */
    fun formatAntiBanding(mode: AntiBandingMode): String = when (mode) {
        AntiBandingMode.Auto -> "auto"
        AntiBandingMode.HZ50 -> "50hz"
        AntiBandingMode.HZ60 -> "60hz"
        AntiBandingMode.None -> "off"
    }
}
