/*
 * Fetches gift data for one topic content item through TopicApi on an IO coroutine and hands the
 * result to a caller's callback on the main dispatcher, passing null when the response is
 * unsuccessful or the request throws.
 */
package com.brarotia.club.module.topic.viewmodel

import artists.TopicApi
import com.brarotia.club.module.topic.response.TopicContentGiftBean
import com.brarotia.core.mvvm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.isSuccess

class TopicContentGiftViewModel(private val api: TopicApi): BaseViewModel() {

    /**
     * A null argument to onRequestFinished can mean failure or a successful response with no
     * content.
     */
    fun topicContentGift(topicContentId: Int,onRequestFinished: (TopicContentGiftBean?) -> Unit) {
        launchOnIO({
            api.fetchContentGift(topicContentId).run {
                if (isSuccess) {
                    // Switching to Main before invoking lets the callback update UI state
                    // directly.
                    withContext(Dispatchers.Main) {
                        onRequestFinished(this@run.content)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onRequestFinished(null)
                    }
                }
            }
        },{
            // the request failed with an exception
            withContext(Dispatchers.Main) {
                onRequestFinished(null)
            }
        })
    }
}
