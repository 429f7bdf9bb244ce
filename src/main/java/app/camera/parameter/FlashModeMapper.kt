/*
 * Maps Fotoapparat Flash values to flash-mode strings and back.
 */
package app.camera.parameter

import io.fotoapparat.parameter.Flash

object FlashModeMapper {
    fun formatFlashMode(mode: Flash): String = when (mode) {
        Flash.On -> "on"
        Flash.Off -> "off"
        Flash.Auto -> "auto"
        Flash.Torch -> "torch"
        // AutoRedEye uses the hyphenated string "red-eye".
        Flash.AutoRedEye -> "red-eye"
    }

    /**
     * Unknown or differently cased strings return null.
     */
    fun parseFlashMode(value: String): Flash? = when (value) {
        "on" -> Flash.On
        "off" -> Flash.Off
        "auto" -> Flash.Auto
        "torch" -> Flash.Torch
        "red-eye" -> Flash.AutoRedEye
        else -> null
    }
}
