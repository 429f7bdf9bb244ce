/*
 * Builds a detached view for each topic item from a data-bound layout. Taps on the view are passed
 * to an optional listener.
 */
package app.topic.label

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.TopicItemBinding
import com.brarotia.club.R
import com.brarotia.club.module.topic.response.TopicItem
import com.brarotia.club.view.ItemViewFactory

class TopicItemViewFactory(private val listener: ((Int, TopicItem?) -> Unit)?
) : ItemViewFactory<TopicItem?> {

  override fun createView(
    context: Context,
    position: Int,
    title: String,
    item: TopicItem?
  ): View {
    val binding = DataBindingUtil.inflate<TopicItemBinding>(
      LayoutInflater.from(context), R.layout.item_topic_content_list_topic_labels, null, false
    )
    binding.topic = item;
    // Pending bindings run at once, so the returned view already shows the item.
    binding.executePendingBindings()
    // The lambda captures this position and item, and reports them on every tap.
    binding.root.setOnClickListener {
      listener?.invoke(position, item)
    }
    return binding.root
  }
}
