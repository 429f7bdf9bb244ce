package util

import io.fotoapparat.parameter.Resolution

/**
 * 按 d() 升序比较，d() 相同时再按 c() 升序比较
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
