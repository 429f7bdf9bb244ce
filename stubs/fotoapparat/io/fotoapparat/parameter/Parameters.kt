/* Stand-in for Fotoapparat's camera parameter types (io.fotoapparat, which no registry serves): the values that the app's camera glue maps to and from Camera.Parameters. */
package io.fotoapparat.parameter

/** A size in pixels. */
data class Resolution(val width: Int, val height: Int) {
    val area: Int get() = width * height
}

/** A preview frame-rate range, in frames per second times 1000 as Camera.Parameters gives it. */
data class FpsRange(val min: Int, val max: Int)

sealed class Flash {
    object Off : Flash()
    object On : Flash()
    object Auto : Flash()
    object AutoRedEye : Flash()
    object Torch : Flash()
}

sealed class FocusMode {
    object Fixed : FocusMode()
    object Infinity : FocusMode()
    object Macro : FocusMode()
    object Auto : FocusMode()
    object ContinuousFocusPicture : FocusMode()
    object ContinuousFocusVideo : FocusMode()
    object Edof : FocusMode()
}

sealed class AntiBandingMode {
    object Auto : AntiBandingMode()
    object HZ50 : AntiBandingMode()
    object HZ60 : AntiBandingMode()
    object None : AntiBandingMode()
}
