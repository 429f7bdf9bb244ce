/*
 * Labels a topic label by its name; a null label or name gives empty text.
 */
package app.topic.label

import com.brarotia.club.module.topic.response.TopicLabelBean
import com.brarotia.club.view.LabelFormatter

class TopicLabelNameMapper : LabelFormatter<TopicLabelBean?> {

  override fun format(item: TopicLabelBean?): String {
    return item?.name ?: ""
  }
}
