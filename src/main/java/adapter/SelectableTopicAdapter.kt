/*
 * Binds each TopicLabelBean into a selectable card in a multitype list. Each bind fills the label
 * name, a 48dp rounded icon, the comma-joined club names and a line with the discussion and view
 * counts, then sets the selected state from the caller's selectedIds. A click flips that state in
 * place and reports the new state, the position and the item to onSelectionChanged. selectedIds is
 * only read here, so the caller must update it or rebound rows will show the old state.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ItemSelectHotDiscussionTopicBinding
import app.image.buildResizedUrl
import app.image.loadCenterInsideRounded
import app.util.DensityUtils
import com.brarotia.club.R
import com.brarotia.club.module.topic.response.TopicLabelBean
import com.brarotia.club.utils.DisplayUtils
import viewholder.BindingViewHolder

class SelectableTopicAdapter(
    private val selectedIds: ArrayList<Int>,
    private val onSelectionChanged: Function3<Boolean, Int, TopicLabelBean, Unit>?
) : com.drakeet.multitype.ItemViewBinder<TopicLabelBean, BindingViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ItemSelectHotDiscussionTopicBinding>(
            inflater,
            R.layout.item_select_hot_discussion_topic,
            parent,
            false
        )

        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: TopicLabelBean) {
        val binding = holder.binding as ItemSelectHotDiscussionTopicBinding
        binding.setTopicLabel(item)
        binding.labelText.text = item.name

        val posterUrl = item.picture_ident?.url_pattern ?: ""
        binding.iconImage.loadCenterInsideRounded(
            posterUrl.buildResizedUrl(
                DensityUtils.dpToPx(48),
                DensityUtils.dpToPx(48)
            ),
            DisplayUtils.dpToPx(4F),
            R.drawable.bg_btn_white4_radius2
        )

        val clubs = item.club
        if (clubs != null && clubs.isNotEmpty()) {
            val clubNames = StringBuilder()
            for (club in clubs) {
                clubNames.append(club.name).append(",")
            }
            // Drops the trailing comma, so clubs named A and B give "A,B".
            if (clubNames.isNotEmpty()) {
                clubNames.deleteCharAt(clubNames.length - 1)
            }
            binding.nameText.text = clubNames.toString()
        } else {
            binding.nameText.text = ""
        }

        binding.countText.text = "${item.content_count}篇讨论·${item.view_count}浏览"
        // This is set again on every bind because holders are recycled, and a stale isSelected
        // from an earlier item would otherwise stay on screen.
        binding.labelRoot.isSelected = selectedIds.contains(item.id)

        binding.root.setOnClickListener {
            binding.labelRoot.isSelected = !binding.labelRoot.isSelected
            // holder.adapterPosition is read when the click happens, not when the row is bound.
            onSelectionChanged?.invoke(
                binding.labelRoot.isSelected,
                holder.adapterPosition,
                item
            )
        }
    }
}
