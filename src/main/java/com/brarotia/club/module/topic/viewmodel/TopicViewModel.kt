/*
 * Keeps a mixed feed for a topic square screen in feedData: an artists block, a pair of topic
 * labels and moment entries. Mutators take a lock on the items list, edit a copy of the feed there
 * and post a fresh list, so observers always receive a new instance. Network calls run through
 * launchOnIO with a success block and an error block. Results reach callers through callbacks,
 * mostly switched to the main dispatcher. Club memberships load once at construction, and
 * ClubActionListener events hand off to like, collect and delete helpers.
 */
package com.brarotia.club.module.topic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data2.TopicActionRepository
import artists.TopicApi
import com.brarotia.club.module.club.bean.MomentBeanInterface
import com.brarotia.club.module.club.binder.ClubActionListener
import com.brarotia.club.module.topic.bean.MemberShipData
import com.brarotia.club.module.topic.response.ArtistsDataBean
import com.brarotia.club.module.topic.response.TopicItem
import com.brarotia.club.module.topic.response.TopicLabelAllBean
import com.brarotia.club.module.topic.response.TopicLabelBean
import com.brarotia.club.module.topic.response.TopicLabelDetailBean
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean
import com.brarotia.core.user.UserRepo
import app.data.HomeRepository
import app.data.MomentRepository
import feed.mapper.TopicLabelPair
import app.inject.CollectRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import network.ResponseUtils
import com.brarotia.club.module.topic.viewmodel.fetchTopicSquareData as loadTopicSquarePage
import com.brarotia.club.module.topic.viewmodel.notifyViewCount as sendViewCount

class TopicViewModel(
    val topicRepo: TopicApi,
    val userRepo: UserRepo,
    val momentRepo: MomentRepository,
    val collectRepo: CollectRepository,
    val likeRepo: TopicActionRepository,
    val configRepo: HomeRepository
) : BaseViewModel(), ClubActionListener {

    val feedData = MutableLiveData<List<Any>>()

    val artistsData = MutableLiveData<ArtistsDataBean>()

    /**
     * Working buffer guarded by synchronized(items). dispatchRemoveMoment, applyCollectStatus,
     * applyLikeStatus and fetchTopicLabelsData refill it from feedData.value before editing. The
     * recommended-label and artist loaders edit its current contents as they stand.
     */
    val items = mutableListOf<Any>()

    /**
     * Starts at 0 and becomes 5 when fetchArtistsData runs while artistsData has no value yet.
     */
    val offsetLive = MutableLiveData<Int>(0)
    var labelPair: TopicLabelPair? = null

    val pageLive = MutableLiveData<Int>(0)

    val clubIdLive = MutableLiveData<Int>()

    val keywordLive = MutableLiveData<String?>()

    val topicIdLive = MutableLiveData<Int?>()

    val orderingLive = MutableLiveData<String?>()

    val topicLabelLive = MutableLiveData<TopicLabelBean?>()

    /**
     * Keyed by club id. fetchUserDetail clears it and refills it from the IO coroutine.
     */
    val memberShips = mutableMapOf<Int, MemberShipData>()

    val firstPage = 1

    var currentPage = 1

    var hasMore = true

    private val loadingState = MutableLiveData<Boolean>(false)

    init {
        fetchUserDetail()
    }

    /**
     * Example: a feed of [artists, moment 3, moment 7] with id 7 posts [artists, moment 3].
     * Afterwards items still holds the unfiltered copy.
     */
    fun dispatchRemoveMoment(id: Int): Unit = synchronized(items) {
        items.clear()
        feedData.value?.also { list ->
            items.addAll(list)
        }
        // postValue rather than setValue, so this can be called from background coroutines.
        feedData.postValue(items.filter { obj -> !(obj is MomentBeanInterface && obj.momentID == id) }
            .toList())
    }

    private fun fetchUserDetail() {
        launchOnIO({
            val response = userRepo.fetchUserDetail()
            memberShips.clear()
            if (ResponseUtils.isSuccess(response)) {
                // A later membership entry with the same club id overwrites the earlier one.
                response.content?.membership_info?.forEach { member ->
                    memberShips[member.club_info.id] =
                        MemberShipData(member.club_info.id, member.membership_status.subscribed)
                }
            } else {
                // The map was cleared before the success check, so a failed response leaves no
                // memberships at all.
                Logger.error("fetchUserDetail failure")
            }
        }, {
        })
    }

    fun fetchTopicSquareData(isForce: Boolean, onRequestFinished: (Boolean) -> Unit) {
        Logger.debug("fetchTopicSquareData:clubId=${clubIdLive.value}, topicId=${topicIdLive.value}, ordering=${orderingLive.value}")
        launchOnIO({
            // A forced refresh starts again at the first page; otherwise the next page is loaded.
            loadTopicSquarePage(!isForce, onRequestFinished)
        }, {
            // The error block switches to the main dispatcher before reporting, matching how
            // callers expect onRequestFinished to run.
            withContext(Dispatchers.Main) {
                reportSquareLoadFailed(onRequestFinished)
            }
        })
    }

    override fun onFollowChanged(id: Int) {
        Logger.debug("TopicViewModel:like:id=$id")
        // The event is routed to likeMoment, and failures go to onLikeError.
        launchOnIO({
            likeMoment(id)
        }, {
            onLikeError(it)
        })
    }

    override fun onShareChanged(id: Int) {
        Logger.debug("TopicViewModel:unlike:id=$id")
        // Passes prebuilt block objects instead of lambdas, and the block receives this view model
        // to act on.
        launchOnIO(UnlikeMomentBlock(id, this), UnlikeMomentErrorBlock())
    }

    override fun onCommentChanged(id: Int) {
        Logger.debug("TopicViewModel:collect:id=$id")
        launchOnIO({
            collectMomentBlock(this@TopicViewModel, id)
        }, {
            collectMomentErrorBlock(it)
        })
    }

    override fun onCollectChanged(id: Int) {
        Logger.debug("TopicViewModel:uncollect:id=$id")
        launchOnIO({
            uncollectMoment(id)
        }, UncollectMomentErrorBlock())
    }

    /**
     * Rebuilds the feed with the matching moment's collect state swapped. Entries that are not
     * MomentBeanInterface pass through unchanged.
     */
    fun applyCollectStatus(id: Int): Unit = synchronized(items) {
        items.clear()
        feedData.value?.also { list ->
            items.addAll(list)
        }
        feedData.postValue(items.map { obj ->
            if (obj is MomentBeanInterface && obj.momentID == id) {
                // If exchangeCollectState returns null, the original object stays in the list.
                obj.exchangeCollectState() ?: obj
            } else {
                obj
            }
        }.toList())
    }

    fun applyLikeStatus(id: Int): Unit = synchronized(items) {
        items.clear()
        feedData.value?.also { list ->
            items.addAll(list)
        }
        feedData.postValue(items.map { obj ->
            if (obj is MomentBeanInterface && obj.momentID == id) {
                // Same fallback as the collect case: a null from exchangeLikeSate keeps the
                // existing entry.
                obj.exchangeLikeSate() ?: obj
            } else {
                obj
            }
        }.toList())
    }

    /**
     * A null list sends nothing.
     */
    fun notifyViewCount(list: List<TopicItem>?) {
        // run only executes for a non-null list, so a null argument starts no coroutine.
        list?.run {
            launchOnIO({
                sendViewCount(list)
            }, {
                logNotifyViewCountError(it)
            })
        }
    }












    /**
     * Returns the repository's live data directly, so observers follow the same user info that
     * getSelectedIndex reads.
     */
    fun getUserInfo(): LiveData<Resource<UserInfoBean>> {
        return userRepo.getUserInfoLiveData()
    }


    fun fetchTopicLabelDetail(
        topicId: Int,
        onRequestFinished: (Boolean, TopicLabelDetailBean?) -> Unit
    ) {
        // Success and failure both report on the main dispatcher. A failed response yields false
        // with null content.
        launchOnIO({
            val topicLabelRes = topicRepo.fetchTopicLabelDetail(topicId)
            if (ResponseUtils.isSuccess(topicLabelRes)) {
                withContext(Dispatchers.Main) {
                    onRequestFinished(true, topicLabelRes.content)
                }
            } else {
                withContext(Dispatchers.Main) {
                    onRequestFinished(false, null)
                }
            }
        }, {
            onRequestFinished(false, null)
        })
    }

    fun fetchTopicLabelsData(onRequestFinished: (content: TopicLabelAllBean?) -> Unit) {
        launchOnIO({
            // When clubIdLive has not been set, the club id falls back to 0.
            val topicLabelsRes = topicRepo.fetchTopicLabelAll(clubIdLive.value ?: 0, 1, 5)
            if (ResponseUtils.isSuccess(topicLabelsRes)) {
                topicLabelsRes.content?.let { content ->
                    if (content.results.size >= 2) synchronized(items) {
                        val pair = TopicLabelPair(content.results[0], content.results[1])
                        labelPair = pair
                        items.clear()
                        feedData.value?.also { list ->
                            items.addAll(list)
                        }
                        val pos = items.indexOfFirst { item -> item is TopicLabelPair }
                        if (pos == -1) {
                            // The pair goes right after the artists block. Example: [artists, m1,
                            // m2] gives index 0 + 1 = 1, so the feed becomes [artists, pair, m1,
                            // m2]. Without an artists block, indexOfFirst gives -1, so the pair
                            // goes to index 0.
                            items.add(items.indexOfFirst { item -> item is ArtistsDataBean } + 1, pair)
                        } else {
                            // Replacing in place keeps a single label pair in the feed across
                            // repeated loads.
                            items[pos] = pair
                        }
                        feedData.postValue(items.toList())
                    }
                }
                withContext(Dispatchers.Main) {
                    onRequestFinished(topicLabelsRes.content)
                }
            } else {
                withContext(Dispatchers.Main) {
                    onRequestFinished(null)
                }
            }
        }, {
            onRequestFinished(null)
        })
    }

    fun fetchTopicLabelsRecommendedData(onRequestFinished: (content: TopicLabelAllBean?) -> Unit) {
        launchOnIO({
            // Same request as fetchTopicLabelsData with "recommended" added as a final argument.
            val topicLabelRecommendedRes =
                topicRepo.fetchTopicLabelAll(clubIdLive.value ?: 0, 1, 5, "recommended")
            if (ResponseUtils.isSuccess(topicLabelRecommendedRes)) {
                topicLabelRecommendedRes.content?.let { content ->
                    if (content.results.size >= 2) synchronized(items) {
                        val pair = TopicLabelPair(content.results[0], content.results[1])
                        labelPair = pair
                        // items is searched as it currently stands, without first copying
                        // feedData.value into it.
                        val pos = items.indexOfFirst { item -> item is TopicLabelPair }
                        if (pos == -1) {
                            items.add(items.indexOfFirst { item -> item is ArtistsDataBean } + 1, pair)
                        } else {
                            items[pos] = pair
                        }
                        feedData.postValue(items.toList())
                    }
                }
                withContext(Dispatchers.Main) {
                    onRequestFinished(topicLabelRecommendedRes.content)
                }
            } else {
                withContext(Dispatchers.Main) {
                    onRequestFinished(null)
                }
            }
        }, {
            onRequestFinished(null)
        })
    }

    override fun onLikeChanged(momentId: Int) {
        launchOnIO({
            // This listener event runs the delete helper for the given moment id.
            deleteMomentBlock(this@TopicViewModel, momentId)
        }, {
            deleteMomentErrorBlock(it)
        })
    }

    override fun getSelectedIndex(): Int? {
        // Reads the cached user info synchronously and yields null until that live data holds a
        // user.
        return userRepo.getUserInfoLiveData().value?.data?.user_info?.id
    }

    fun fetchArtistsData(onRequestFinished: (ArtistsDataBean?) -> Unit) {
        launchOnIO({
            // The offset is posted only on the first load, when artistsData is still empty.
            artistsData.value ?: let { offsetLive.postValue(5) }
            val res = topicRepo.fetchArtists(1)
            if (ResponseUtils.isSuccess(res)) {
                res.content?.let { artists -> synchronized(items) {
                    artistsData.postValue(artists)
                    // An existing artists block is replaced in place, and otherwise inserted at
                    // the front so it leads the feed.
                    val pos = items.indexOfFirst { it is ArtistsDataBean }
                    if (pos != -1) {
                        items[pos] = artists
                    } else {
                        items.add(0, artists)
                    }
                    feedData.postValue(items.toList())
                } }
                withContext(Dispatchers.Main) {
                    // Every path hands back artistsData.value, so a failed or thrown request
                    // returns the previously loaded artists or null.
                    onRequestFinished(artistsData.value)
                }
            } else {
                withContext(Dispatchers.Main) {
                    onRequestFinished(artistsData.value)
                }
            }
        }, { e ->
            Logger.exception(e)
            withContext(Dispatchers.Main) {
                onRequestFinished(artistsData.value)
            }
        })
    }
}
