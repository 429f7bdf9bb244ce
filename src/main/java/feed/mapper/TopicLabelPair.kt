/*
 * Holds two nullable topic labels, set once in the constructor and read-only afterwards.
 */
package feed.mapper

import com.brarotia.club.module.topic.response.TopicLabelBean

class TopicLabelPair {

    val first: TopicLabelBean?

    val second: TopicLabelBean?

    constructor(first: TopicLabelBean?, second: TopicLabelBean?) {
        this.first = first
        this.second = second
    }

}
