/*
 * Binds ServiceDescItemBean entries to the item_service_item layout: an icon loaded with
 * center-crop, plus full and abbreviated description texts.
 */
package binders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.BaseDescriptionBinding
import app.image.loadCenterCropImage
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import membership.ServiceDescItemBean
import viewholder.BindingViewHolder

class ServiceItemBinder : ItemViewBinder<ServiceDescItemBean, BindingViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): BindingViewHolder {
        val binding: BaseDescriptionBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.item_service_item,
                group,
                false
            )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: ServiceDescItemBean) {
        // The safe cast turns a holder with any other binding type into a no-op bind instead of a
        // crash, leaving whatever that view showed before.
        val binding = holder.binding as? BaseDescriptionBinding
        binding?.ivIcon?.loadCenterCropImage(item.icon, R.drawable.bg_btn_white4_circle)
        binding?.tvDesc?.text = item.desc
        binding?.tvDescAbbr?.text = item.desc_abbr
    }
}
