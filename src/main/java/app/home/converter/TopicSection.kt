package app.home.converter

import com.brarotia.club.module.topic.response.TopicItem

/** The home page's row of topics. */
class TopicSection(val items: List<TopicItem>)
