/*
 * Labels a topic item by its name; a null item or name gives empty text.
 */
package app.topic.label

import com.brarotia.club.module.topic.response.TopicItem
import com.brarotia.club.view.LabelFormatter

class TopicItemNameMapper : LabelFormatter<TopicItem?> {

  override fun format(item: TopicItem?): String {
    return item?.name ?: ""
  }
}
