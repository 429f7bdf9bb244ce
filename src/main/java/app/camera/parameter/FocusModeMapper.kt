/*
 * Converts focus-mode strings to Fotoapparat FocusMode values and back, using the same seven pairs
 * in both directions.
 */
package app.camera.parameter

import io.fotoapparat.parameter.FocusMode

object FocusModeMapper {
    fun formatFocusMode(mode: FocusMode): String = when (mode) {
        FocusMode.Edof -> "edof"
        FocusMode.Auto -> "auto"
        FocusMode.Macro -> "macro"
        FocusMode.Fixed -> "fixed"
        FocusMode.Infinity -> "infinity"
        // Continuous modes use hyphenated strings, so ContinuousFocusVideo becomes
        // "continuous-video".
        FocusMode.ContinuousFocusVideo -> "continuous-video"
        FocusMode.ContinuousFocusPicture -> "continuous-picture"
    }

    /**
     * The branch order differs from formatFocusMode but has no effect, and unknown input yields
     * null.
     */
    fun parseFocusMode(value: String): FocusMode? = when (value) {
        "continuous-video" -> FocusMode.ContinuousFocusVideo
        "auto" -> FocusMode.Auto
        "edof" -> FocusMode.Edof
        "fixed" -> FocusMode.Fixed
        "macro" -> FocusMode.Macro
        "infinity" -> FocusMode.Infinity
        "continuous-picture" -> FocusMode.ContinuousFocusPicture
        else -> null
    }
}
