package comment.model

import com.brarotia.club.module.topic.response.TopicItem

/**
 * The text row of a detail page; [topics] are the topic tags shown under it, null when the content has none.
 */
class TextItem(val text: String) {
    var topics: List<TopicItem>? = null

    fun bindTopics(topics: List<TopicItem>?) {
        this.topics = topics
    }
}
