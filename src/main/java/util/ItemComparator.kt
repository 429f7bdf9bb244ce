package util

import io.fotoapparat.parameter.d_2

/**
 * 按 d() 升序比较，d() 相同时再按 c() 升序比较
 */
internal object ItemComparator : Comparator<d_2> {

    override fun compare(first: d_2, second: d_2): Int {
        // Ties on d() fall back to c(). compareValues orders nulls first.
        val widthResult = compareValues(first.d(), second.d())
        return if (widthResult == 0) {
            compareValues(first.c(), second.c())
        } else {
            widthResult
        }
    }
}
