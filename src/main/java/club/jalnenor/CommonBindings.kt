/*
 * Data-binding helpers for club pages: one splits a list into chunks of a fixed size, and one sets
 * a price text only when the price is non-empty, leaving the TextView untouched otherwise.
 */
package club.jalnenor

import android.widget.TextView
import androidx.databinding.BindingAdapter

/**
 *  club页面绑定
 */

/**
 * 将List根据size 分割
 */
fun <T> partition(list: List<T>?, size: Int): List<List<T>> {
    val result = arrayListOf<List<T>>()

    if (list.isNullOrEmpty() || size <= 0) {
        return result
    }

    if (list.size <= size) {
        result.add(list)
        return result
    }

    // The chunk count is rounded up, so 7 items with size 3 give 3 chunks covering 0-3, 3-6 and
    // 6-7, with the last one shorter.
    val times = if (list.size % size == 0) {
        list.size / size
    } else {
        list.size / size + 1
    }

    for (i in 0 until times) {
        result.add(
            if (i < times - 1) list.subList(i * size, (i + 1) * size) else list.subList(
                i * size,
                list.size
            )
        )
    }
    return result
}

@BindingAdapter("setPrice")
fun bindPrice(view: TextView, price: String?) {
    if (price.isNullOrEmpty()) {
        return
    }
    view.text = "" + price
}
