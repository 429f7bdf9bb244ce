/*
 * Renders one area-code row in a MultiType list. onCreateViewHolder inflates
 * item_choose_area_content as a TitleItemBinding, and onBindViewHolder hands the AreaCodeItem to
 * that binding and routes taps on its container to the constructor callback.
 */
package choosearea

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.area.code.AreaCodeItem
import app.databinding.TitleItemBinding
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import viewholder.BindingViewHolder

class ChooseAreaContentAdapter(private val onItemClick: (Int) -> Unit) : ItemViewBinder<AreaCodeItem, BindingViewHolder>() {
    override fun onBindViewHolder(holder: BindingViewHolder, item: AreaCodeItem) {
        (holder.binding as? TitleItemBinding)?.run {
            setViewModel(item)
        }
        (holder.binding as? TitleItemBinding)?.container?.setOnClickListener {
            // The callback gets item.code rather than the row position, so the caller can use the
            // tapped code directly.
            onItemClick.invoke(item.code)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder =
        BindingViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_choose_area_content, parent,false) as TitleItemBinding)

}
