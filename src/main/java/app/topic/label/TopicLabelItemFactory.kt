/*
 * Builds a selectable chip for a topic label. The chip starts selected when the label is in the
 * given list or has id -1. Tapping the id -1 entry calls the clear listener. Tapping any other
 * chip toggles it and reports the new state, position and label.
 */
package app.topic.label

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.TopicLabelBinding
import com.brarotia.club.R
import com.brarotia.club.module.topic.response.TopicLabelBean
import com.brarotia.club.view.ItemViewFactory

class TopicLabelItemFactory(
  private val labels: List<TopicLabelBean>,
  private val selectListener: ((Boolean, Int, TopicLabelBean) -> Unit)?,
  private val clearListener: (() -> Unit)?,
) : ItemViewFactory<TopicLabelBean?> {

  override fun createView(context: Context, position: Int, title: String, item: TopicLabelBean?): View {
    val binding: TopicLabelBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_publish_topic_labels, null, false)
    binding.setLabel(item)
    // A null item does not count as clearable, because null compared with -1 is false.
    val canClear = item?.id == -1
    val isSelect = labels.contains(item) || canClear
    binding.root.isSelected = isSelect
    binding.imageIcon.isSelected = isSelect
    binding.root.setOnClickListener {
      if (canClear) {
        clearListener?.invoke()
        return@setOnClickListener
      }
      // The state is read back from the view, so repeated taps alternate. The labels list itself
      // is never changed here.
      val isSelected = binding.root.isSelected
      binding.root.isSelected = !isSelected
      binding.imageIcon.isSelected = !isSelected
      selectListener?.invoke(binding.root.isSelected, position, item!!)
    }
    return binding.root
  }
}
