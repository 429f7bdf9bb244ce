/*
 * Holds topic items with replaceable extras and a page number starting at 0.
 */
package app.home.converter

import com.brarotia.club.module.topic.response.TopicItem

class TopicList(val topics: List<TopicItem>, var extras: List<Any>, var page: Int = 0)
