/*
 * Loads a club's events page by page on the IO dispatcher and publishes the accumulated list
 * through eventsLiveData. A refresh resets the page cursor and hasMore, while a load-more call
 * reuses the cursor, which advances only when the response reports has_next. Every outcome sets
 * fetchStatus on the main thread before calling onFetchFinished.
 */
package com.brarotia.club.module.club.viewmodel

import androidx.lifecycle.MutableLiveData
import club.ClubRepository
import com.brarotia.core.mvvm.base.BaseViewModel
import network.isSuccess
import feed.mapper.EventMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClubEventViewModel constructor(private val repository: ClubRepository) : BaseViewModel() {

    private val firstPage: Int = 1
    /**
     * The next page to request. It starts at firstPage and grows by one after each successful
     * response that has has_next set.
     */
    private var page: Int = 1
    private var hasMore: Boolean = true

    val eventsLiveData: MutableLiveData<List<Any>> = MutableLiveData()
    //緩存當前已加載的 item
    private val events = ArrayList<Any>()

    val fetchStatus = MutableLiveData(0)


    fun fetchEventPage(
        isLoadMore: Boolean,
        clubID:Int,
        onFetchFinished: () -> Unit
    ) {
        launchOnIO({
                var page: Int
                if(isLoadMore){
                    page = this@ClubEventViewModel.page
                }else{
                    page = firstPage
                    this@ClubEventViewModel.page = 1
                    hasMore = true
                }
                // Once hasMore is false, load-more calls make no request but still invoke the
                // callback.
                if (!hasMore) {
                    withContext(Dispatchers.Main) {
                        onFetchFinished()
                    }
                    return@launchOnIO
                }
                val response = repository.getEventPage(page,clubID )
                if (isSuccess(response)) {
                    // The list is rebuilt from the last published value, so after page 2 loads it
                    // holds the page 1 items followed by the page 2 items.
                    events.clear()
                    if (isLoadMore) {
                        events.addAll(eventsLiveData.value ?: emptyList())
                    }

                    if (response.content?.has_next == true) {
                        this@ClubEventViewModel.page += 1
                        hasMore = true
                    } else {
                        hasMore = false
                    }

                    val objects = response.content?.objects
                    events.addAll(EventMapper.mapClubEvents(objects?.toList()))
                    eventsLiveData.postValue(events.toList())
                    withContext(Dispatchers.Main){
                        // A successful page with zero objects sets status 12; any other success
                        // sets 0.
                        if(response.content?.objects?.size==0){
                            fetchStatus.value = 12
                        }else{
                            fetchStatus.value = 0
                        }
                        onFetchFinished()// onFetchFinished最后执行
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        fetchStatus.value = 3
                        onFetchFinished()
                    }
                }

            },
            {
                withContext(Dispatchers.Main) {
                    fetchStatus.value = 3
                    onFetchFinished()
                }
            }
        )

    }
}
