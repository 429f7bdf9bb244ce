/*
 * Renders an AreaSectionHeader row in a MultiType list by inflating item_choose_area_title as a
 * ViewModelBinding and passing the header to it; unlike the area-code rows, it sets no click
 * handling.
 */
package choosearea

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.area.code.AreaSectionHeader
import app.databinding.ViewModelBinding
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import viewholder.BindingViewHolder

class ChooseAreaTitleAdapter : ItemViewBinder<AreaSectionHeader, BindingViewHolder>() {
    override fun onBindViewHolder(holder: BindingViewHolder, item: AreaSectionHeader) {
        (holder.binding as? ViewModelBinding)?.run {
            setViewModel(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder =
        BindingViewHolder(DataBindingUtil.inflate(inflater,
            R.layout.item_choose_area_title, parent,false) as ViewModelBinding)
}
