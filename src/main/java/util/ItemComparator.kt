package util

import io.fotoapparat.parameter.Resolution

/**
 * 按 width 升序比较，width 相同时再按 height 升序比较
 */
internal object ItemComparator : Comparator<Resolution> {

    override fun compare(first: Resolution, second: Resolution): Int {
        // Ties on width fall back to height.
        val widthResult = compareValues(first.width, second.width)
        return if (widthResult == 0) {
            compareValues(first.height, second.height)
        } else {
            widthResult
        }
    }
}
