package listadapter

import club.zendezo.EditDownloadTaskBean

/**
 * The download list's adapter: its rows are EditDownloadTaskBean. Each new list is shown and handed to the
 * selection listener, which reads the picks made in edit mode.
 */
class MultiTypeAdapter(items: MutableList<EditDownloadTaskBean>) : com.drakeet.multitype.MultiTypeAdapter(items) {
    interface SelectionListener {
        fun onSelectionChanged(selectItems: List<EditDownloadTaskBean>)
    }

    private var selectionListener: SelectionListener? = null

    fun setOnSelectionListener(listener: SelectionListener) {
        selectionListener = listener
    }

    @Suppress("UNCHECKED_CAST")
    @JvmName("getRows")
    fun getItems(): List<EditDownloadTaskBean> = items as List<EditDownloadTaskBean>

    fun updateItems(list: List<EditDownloadTaskBean>) {
        items = list
        notifyDataSetChanged()
        selectionListener?.onSelectionChanged(list)
    }
}
