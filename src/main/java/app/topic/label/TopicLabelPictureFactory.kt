/*
 * Builds a view for each topic label, with the label bound through data binding. It adds a rounded
 * badge loaded from the label's picture URL pattern, resized to 28 dp square in pixels.
 */
package app.topic.label

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.BaseTopicLabelBinding
import app.image.buildResizedUrl
import app.image.loadCenterInsideRounded
import app.util.DensityUtils
import com.brarotia.club.R
import com.brarotia.club.module.topic.response.TopicLabelBean
import com.brarotia.club.view.ItemViewFactory

class TopicLabelPictureFactory(private val onClick: ((Int, TopicLabelBean?) -> Unit)?) :
  ItemViewFactory<TopicLabelBean?> {

  override fun createView(
    context: Context,
    position: Int,
    title: String,
    item: TopicLabelBean?
  ): View {
    val binding: BaseTopicLabelBinding = DataBindingUtil.inflate(
      LayoutInflater.from(context),
      R.layout.item_topic_labels,
      null, false
    )
    binding.topicLabel = item
    // Position 0 never shows a badge. Every later position shows one, even with no picture: a
    // missing label or picture falls back to an empty pattern.
    if (position == 0) {
    binding.badge.visibility = View.GONE
    } else {
      binding.badge.visibility = View.VISIBLE
      binding.badge.loadCenterInsideRounded(
        (item?.picture_ident?.url_pattern ?: "").buildResizedUrl(
          DensityUtils.dpToPx(28), DensityUtils.dpToPx(28)
        ),
        3, R.drawable.bg_btn_white4_radius2
      )
    }
    return binding.root
  }
}
