package app.area.binding

import androidx.databinding.BindingAdapter
import app.area.code.AreaSectionHeader
import com.brarotia.club.view.IndexView

object AreaBindingAdapters {
    /**
     * The index bar shows the letter of each section header in the area-code list, in list order.
     */
    @JvmStatic
    @BindingAdapter("items")
    fun bindItems(view: IndexView, items: List<Any>?) {
        view.setLetters(items.orEmpty().filterIsInstance<AreaSectionHeader>().map { it.letter })
    }
}
