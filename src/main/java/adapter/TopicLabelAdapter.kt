/*
 * Binds each TopicLabelBean into a ranked topic row. The row shows an icon, the club names joined
 * by spaces, a 1-based rank capped at "99+" and a line with the discussion and view counts. No
 * selection state is kept. A click only passes the position and the item to onItemClick.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.BaseTopicLabelBinding
import app.image.buildResizedUrl
import app.image.loadCenterInsideRounded
import app.util.DensityUtils
import com.brarotia.club.R
import com.brarotia.club.module.topic.response.TopicLabelBean
import viewholder.BindingViewHolder

class TopicLabelAdapter(
    private val onItemClick: Function2<Int, TopicLabelBean, Unit>?
) : com.drakeet.multitype.ItemViewBinder<TopicLabelBean, BindingViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding = DataBindingUtil.inflate<BaseTopicLabelBinding>(
            inflater,
            R.layout.item_hot_discussion_topic,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: TopicLabelBean) {
        val binding = holder.binding as BaseTopicLabelBinding
        binding.setTopicLabel(item)

        binding.iconImage.loadCenterInsideRounded(
            (item.picture_ident?.url_pattern ?: "").buildResizedUrl(
                DensityUtils.dpToPx(48),
                DensityUtils.dpToPx(48)
            ),
            DensityUtils.dpToPx(7),
            R.drawable.bg_btn_black1_stroke_radius7
        )

        val clubs = item.club
        if (clubs != null && clubs.isNotEmpty()) {
            val text = StringBuilder()
            for (club in clubs) {
                text.append(club.name).append(" ")
            }
            if (text.isNotEmpty()) {
                // Drops the trailing space, so clubs named A and B give "A B".
                text.deleteCharAt(text.length - 1)
            }
            binding.clubNamesText.text = text.toString()
        } else {
            binding.clubNamesText.text = ""
        }

        // The rank is the position plus one. Position 0 shows "1", position 98 shows "99", and
        // position 99 gives 100, which shows as "99+".
        val orderText = if (holder.adapterPosition + 1 > 99) {
            "99+"
        } else {
            (holder.adapterPosition + 1).toString()
        }
        binding.indexText.text = orderText
        binding.statsText.text = "${item.content_count}篇讨论·${item.view_count}浏览"

        binding.root.setOnClickListener {
            // The position is read when the click happens, so it can differ from the rank that was
            // drawn at bind time.
            onItemClick?.invoke(
                holder.adapterPosition,
                item
            )
        }
    }
}
