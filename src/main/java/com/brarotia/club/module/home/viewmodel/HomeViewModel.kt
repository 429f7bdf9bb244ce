/*
 * Keeps the home screen's mixed item list, made of club lists, feed entries, posts, topic lists
 * and placeholders, in sync with the server, a local cache and app-wide events. Each loader runs
 * on the IO dispatcher and rebuilds the shared scratch list `items` from the latest
 * `itemsLiveData` snapshot. It then posts a fresh copy so observers always receive a new list
 * instance. Paging state for the feed lives in `nextCursorLiveData` and `hasNextLiveData`, while
 * posts page through the integer `page`. Callbacks to the UI are switched to the main dispatcher.
 * EventBus subscriptions patch single feed entries in place when like, collection or comment state
 * changes elsewhere.
 */
package com.brarotia.club.module.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import artists.TopicApi
import cache.CacheManager
import club.ClubRepository
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.brarotia.club.module.club.bean.MomentBeanInterface
import com.brarotia.club.module.club.binder.ClubActionListener
import com.brarotia.club.module.home.bean.HomePageBean
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.InteractionThresholds
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean
import com.brarotia.core.user.UserRepo
import app.home.converter.AllClubsData
import app.home.converter.ClubFooterItem
import app.home.converter.HomePostEmpty
import app.home.converter.HomeFeedBean
import app.home.converter.HomeItemMapper
import app.home.converter.MerchItem
import app.home.converter.TopicList
import app.data.HomeRepository
import app.data.MomentRepository
import app.data2.TopicActionRepository
import app.util.DensityUtils
import app.feed.event.FeedCollectionStateSyncEvent
import app.feed.event.FeedCommentStateSyncEvent
import app.feed.event.FeedLikeStateSyncEvent
import event.FollowChangedEvent
import app.image.buildResizedUrl
import app.inject.CollectRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.notification3.NotificationRepository
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import network.ResponseUtils

/**
 * Also implements ClubActionListener, so the club item binders send their per-moment actions
 * straight to the network calls below.
 */
class HomeViewModel(
    private val homeRepo: HomeRepository,
    private val likeRepo: ClubRepository,
    val momentRepo: TopicApi,
    val feedRepo: MomentRepository,
    val feedActionRepo: CollectRepository,
    val goodRepo: TopicActionRepository,
    private val notificationRepo: NotificationRepository,
    private val userRepo: UserRepo
) : BaseViewModel(), ClubActionListener {
    /**
     * Rebuilt from the server's club list on every successful fetchHomePage; it stays null until
     * the first such fetch.
     */
    var clubList: AllClubsData? = null
    /**
     * Observed by the UI; every update posts a new list copy instead of mutating the list it
     * already holds.
     */
    val itemsLiveData = MutableLiveData<List<Any>>()
    /**
     * Scratch buffer shared by all loaders: it is cleared and refilled from the current LiveData
     * snapshot before each change, so it is never the list observers hold.
     */
    val items = mutableListOf<Any>()
    val counterLiveData = MutableLiveData(0)
    val nextCursorLiveData = MutableLiveData<String?>(null)
    /**
     * One-based page number for the posts endpoint, increased after each successful post page.
     */
    var page = 1
    /**
     * Starts true so the first load-more may run; a null posted here later also stops paging,
     * because the guards test `!= true`.
     */
    val hasNextLiveData = MutableLiveData(true)

    init {
        // Registered for the ViewModel's whole life and paired with the unregister in onCleared.
        EventBus.getDefault().register(this)
    }

    /**
     * Returns the signed-in user's id from the cached user info, or null when user info has not
     * loaded yet.
     */
    override fun getSelectedIndex(): Int? {
        return userRepo.getUserInfoLiveData().value?.data?.user_info?.id
    }

    /**
     * Loads remote configuration and copies it into DeviceSettings and InteractionThresholds; it
     * posts nothing to the UI and only prints exceptions.
     */
    fun fakeRequest() {
        launchOnIO(
            tryBlock = {
                val response = homeRepo.getRemoteConfig()
                // 1. 校验 API 是否成功
                if (!ResponseUtils.isSuccess(response)) {
                    // On failure nothing is stored, so any earlier settings stay in force.
                    return@launchOnIO
                }
                DeviceSettings.setFeedBackUrl(response.content?.feedback_url)
                DeviceSettings.setUserUploadVideoDuration(response.content?.user_upload_video_duration)

                // 2. 判断是否需要更新协议缓存
                val cachedVersion = DeviceSettings.getAgreementVersionCode()
                val remoteVersion = response.content?.agreement_pop_up?.version_code ?: 4

                if (cachedVersion < remoteVersion) {
                    // The popup payload is saved only when the remote version is newer; for
                    // example, cached 3 against remote 5 stores it, while cached 5 against remote
                    // 5 keeps the old JSON.
                    DeviceSettings.setAgreementPopJson(GsonUtils.toJson(response.content?.agreement_pop_up))
                    // Saved together with the JSON so the next comparison runs against this
                    // version.
                    DeviceSettings.setRemoteAgreementVersionCode(remoteVersion)
                }

                // 3. 读取阈值
                val likeTh = response.content?.like_count_threshold ?: 0
                val commentTh = response.content?.comment_count_threshold ?: 0

                // 4. 存储到 DeviceSettings
                DeviceSettings.setLikeThreshold(likeTh)
                DeviceSettings.setCommentThreshold(commentTh)

                // 5. 更新全局管理类
                InteractionThresholds.setThresholds(likeTh, commentTh)
            },
            catchBlock = { it.printStackTrace() }
        )
    }

    /**
     * Drops every moment whose momentID matches id; `items` keeps the unfiltered snapshot and only
     * the posted list loses the entries.
     */
    fun removeMoment(id: Int) {
        items.clear()
        items.addAll(itemsLiveData.value ?: emptyList())
        itemsLiveData.postValue(items.filter { !(it is MomentBeanInterface && it.momentID == id) }.toMutableList())
    }

    /**
     * Swaps the moment for the result of exchangeCollectState, keeping the original object when
     * that call returns null.
     */
    fun updateCollectState(id: Int) {
        items.clear()
        items.addAll(itemsLiveData.value ?: emptyList())
        itemsLiveData.postValue(items.map {
            // Every moment with a matching id is changed, not only the first one.
            if (it is MomentBeanInterface && id == it.momentID) {
                (it as MomentBeanInterface).exchangeCollectState() ?: it
            } else it
        }.toMutableList())
    }

    /**
     * Same pattern as updateCollectState, using exchangeLikeSate to toggle the like flag.
     */
    fun updateLikeState(id: Int) {
        items.clear()
        items.addAll(itemsLiveData.value ?: emptyList())
        itemsLiveData.postValue(items.map {
            if (it is MomentBeanInterface && id == it.momentID) {
                (it as MomentBeanInterface).exchangeLikeSate() ?: it
            } else it
        }.toMutableList())
    }

    /**
     * Saves the whole page as Gson JSON under key "data" in a dedicated MMKV store, replacing any
     * earlier copy.
     */
    fun cacheHomePage(bean: HomePageBean) {
        CacheManager.instance
            .mmkvWithId("mmkv_home_page_cache")
            .putString(
                "data",
                Gson().toJson(bean)
            )
    }

    /**
     * Reads the cached page back and maps it with HomeItemMapper, so the UI can show something
     * before the network answers.
     */
    fun loadCachedHomePage(): List<Any>? {
        val store = CacheManager.instance.mmkvWithId("mmkv_home_page_cache")
        val json: String? = store.getString("data", "")
        // A missing or empty entry means nothing has been cached yet, and the caller gets null.
        return if (json != null && json != "") {
            val bean: HomePageBean? = Gson().fromJson(json, HomePageBean::class.java)
            // A cached page with no has_next value is treated as having more feed.
            val hasNext = bean?.feedList?.has_next ?: true
            val mappedData: List<Any>? = HomeItemMapper.mapHomePage(bean, hasNext)
            mappedData
        } else {
            null
        }
    }

    /**
     * Full reload: it replaces the item list, club list, cursor and has-next flag, then calls
     * onRequestFinished with the feed's has-next, or false on any failure.
     */
    fun fetchHomePage(onRequestFinished: (Boolean) -> Unit) {
        launchOnIO(tryBlock = {
            val response = homeRepo.getHomePage()
            if (!ResponseUtils.isSuccess(response)) {
                // Callers always get exactly one callback, on the main thread, whether the call
                // fails here, succeeds or throws.
                withContext(Dispatchers.Main) { onRequestFinished.invoke(false) }
                return@launchOnIO
            }

            cacheHomePage(response.content as HomePageBean)
            val isFeedHasNext = response.content?.feedList?.has_next ?: true
            items.clear()
            this@HomeViewModel.clubList = AllClubsData(response.content?.clubs?.toMutableList() ?: mutableListOf())
            this@HomeViewModel.nextCursorLiveData.postValue(response.content?.feedList?.next_cursor)
            this@HomeViewModel.hasNextLiveData.postValue(response.content?.feedList?.has_next)
            val updatedItems = HomeItemMapper.mapHomePage(response.content, isFeedHasNext)
            items.addAll(updatedItems)
            itemsLiveData.postValue(items.toMutableList())
            withContext(Dispatchers.Main) { onRequestFinished.invoke(isFeedHasNext) }
        }, catchBlock = {
            withContext(Dispatchers.Main) { onRequestFinished.invoke(false) }
        })
    }

    /**
     * Likes the moment on the server and, only after success, flips its like state locally through
     * updateLikeState.
     */
    override fun onCommentChanged(momentId: Int) {
        Logger.log("HomeViewModel:like:id=$momentId")
        // The second lambda is the catch block, so network errors are printed and the list is left
        // as it was.
        launchOnIO({
            val successResponse = goodRepo.likeMoment(momentId.toString())
            if (!ResponseUtils.isSuccess(successResponse)) {
                return@launchOnIO
            }
            // updateLikeState toggles rather than sets, so the local state follows the server only
            // if it matched before the call.
            withContext(Dispatchers.Main) { updateLikeState(momentId) }
        }, { e: Throwable ->
            e.printStackTrace()
        })
    }

    /**
     * Unlikes the moment on the server, then toggles its like state the same way as
     * onCommentChanged.
     */
    override fun onShareChanged(id: Int) {
        Logger.log("HomeViewModel:unlike:id=$id")
        launchOnIO({
            val successResponse = goodRepo.unlikeMoment(id.toString())
            if (!ResponseUtils.isSuccess(successResponse)) {
                return@launchOnIO
            }
            withContext(Dispatchers.Main) { updateLikeState(id) }
        }, { e: Throwable ->
            e.printStackTrace()
        })
    }

    /**
     * Collects the moment with the fixed second argument "0", then toggles its collect state after
     * success.
     */
    override fun onCollectChanged(id: Int) {
        Logger.log("HomeViewModel:collect:id=$id")
        launchOnIO({
            val successResponse = feedActionRepo.collectMoment(id.toString(), "0")
            if (!ResponseUtils.isSuccess(successResponse)) {
                return@launchOnIO
            }
            withContext(Dispatchers.Main) { updateCollectState(id) }
        }, { e: Throwable ->
            e.printStackTrace()
        })
    }

    /**
     * Uncollects the moment with the same "0" argument, then toggles its collect state.
     */
    override fun onFollowChanged(id: Int) {
        Logger.log("HomeViewModel:uncollect:id=$id")
        launchOnIO({
            val successResponse = feedActionRepo.uncollectMoment(id.toString(), "0")
            if (!ResponseUtils.isSuccess(successResponse)) {
                return@launchOnIO
            }
            withContext(Dispatchers.Main) { updateCollectState(id) }
        }, { e: Throwable ->
            e.printStackTrace()
        })
    }

    /**
     * Deletes the moment on the server and removes it from the posted list only once the delete
     * succeeds.
     */
    override fun onLikeChanged(id: Int) {
        launchOnIO({
            if (!ResponseUtils.isSuccess(feedRepo.deleteMoment(id.toString()))) {
                return@launchOnIO
            }
            withContext(Dispatchers.Main) { removeMoment(id) }
        }, { e: Throwable ->
            e.printStackTrace()
        })
    }

    /**
     * Appends the next feed page using the stored cursor; a null cursor asks for the first page.
     */
    fun loadMoreFeedData(cb: (hasNext: Boolean) -> Unit) {
        launchOnIO(
            tryBlock = {
                if (hasNextLiveData.value != true) {
                    // Paging has stopped, or the flag is still null, so no request is made.
                    withContext(Dispatchers.Main) { cb(false) }
                    return@launchOnIO
                }
                val response = homeRepo.getHomeFeed(nextCursorLiveData.value)
                if (!ResponseUtils.isSuccess(response)) {
                    // A failed page leaves the cursor unchanged, so a later call retries the same
                    // page.
                    withContext(Dispatchers.Main) { cb(false) }
                    return@launchOnIO
                }
                val isHasNext = response.content?.has_next ?: true
                withContext(Dispatchers.Main) { cb(isHasNext) }
                items.clear()
                items.addAll(itemsLiveData.value ?: emptyList())
                val additionItems = HomeItemMapper.mapFeedPage(response.content, isHasNext)
                items.addAll(additionItems)
                itemsLiveData.postValue(items.toMutableList())
                nextCursorLiveData.postValue(response.content?.next_cursor)
                hasNextLiveData.postValue(response.content?.has_next)
            },
            catchBlock = {
                withContext(Dispatchers.Main) { cb(false) }
            }
        )
    }

    /**
     * Appends a page of posts; feed entries, club footers and empty placeholders are removed first
     * so the posts follow the remaining items.
     */
    fun loadMorePostData(cb: (hasNext: Boolean) -> Unit) {
        launchOnIO(
            tryBlock = {
                if (hasNextLiveData.value != true) {
                    // This reads the same has-next flag the feed paging writes.
                    withContext(Dispatchers.Main) { cb(false) }
                    return@launchOnIO
                }
                val response = homeRepo.getPagedItems(page)
                if (!ResponseUtils.isSuccess(response)) {
                    // page is not advanced on failure, so the same page is asked for again.
                    withContext(Dispatchers.Main) { cb(false) }
                    return@launchOnIO
                }
                val isHasNext = response.content?.next?.toBoolean() ?: false
                withContext(Dispatchers.Main) { cb(isHasNext) }
                items.clear()
                items.addAll(itemsLiveData.value?.filterNot { it is HomeFeedBean }?.filterNot { it is ClubFooterItem }?.toMutableList()?.filterNot { it is HomePostEmpty } ?: emptyList())
                page++
                val additionItems = HomeItemMapper.mapPostPage(response.content, isHasNext)
                items.addAll(additionItems.ifEmpty { listOf(HomePostEmpty()) })
                itemsLiveData.postValue(items.toMutableList())
            },
            catchBlock = {
                withContext(Dispatchers.Main) { cb(false) }
            }
        )
    }

    /**
     * Reloads the feed from its first page; besides feed, footer and placeholder items it also
     * drops moments before appending the new page.
     */
    fun refreshFeedData(cb: (hasNext: Boolean) -> Unit) {
        launchOnIO(
            tryBlock = {
                val response = homeRepo.getHomeFeed(null)
                if (!ResponseUtils.isSuccess(response)) {
                    withContext(Dispatchers.Main) { cb(false) }
                    return@launchOnIO
                }
                val isHasNext = response.content?.has_next ?: true
                items.clear()
                nextCursorLiveData.postValue(response.content?.next_cursor)
                hasNextLiveData.postValue(response.content?.has_next)
                items.addAll(
                    (itemsLiveData.value?.filterNot { it is HomeFeedBean }
                        ?.filterNot { it is ClubFooterItem }?.toMutableList()
                        ?.filterNot { it is HomePostEmpty }
                        ?.filterNot { it is MomentBeanInterface } ?: emptyList()))
                val newFeeds = HomeItemMapper.mapFeedPage(response.content, isHasNext)
                items.addAll(newFeeds)
                itemsLiveData.postValue(items.toMutableList())
                withContext(Dispatchers.Main) { cb(isHasNext) }
            },
            catchBlock = {
                withContext(Dispatchers.Main) { cb(false) }
            }
        )
    }

    /**
     * Replaces the merch extras of every TopicList with items built from the goods response for
     * id.
     */
    fun refreshGoodData(id: Int, cb: () -> Unit) {
        launchOnIO(
            tryBlock = {
                val response = homeRepo.getHomeGoods(id)
                if (!ResponseUtils.isSuccess(response)) {
                    // The callback takes no result, so failure and success look the same to the
                    // caller.
                    withContext(Dispatchers.Main) { cb() }
                    return@launchOnIO
                }
                (items.forEach { item ->
                    if (item is TopicList) {
                        // Reset first because the elvis return below exits this lambda before the
                        // second assignment; when the response has no objects, each topic list
                        // ends up with an empty extras list.
                        item.extras = emptyList<MerchItem>().toMutableList()
                        // Images are requested at 140dp by 140dp converted to pixels, and the
                        // goods url becomes the item id.
                        item.extras = response.content?.objects?.map {
                            MerchItem(
                                title = it.name,
                                imageUrl = it.image.url_pattern.buildResizedUrl(
                                    DensityUtils.dpToPx(
                                        140
                                    ), DensityUtils.dpToPx(140)
                                ),
                                id = it.url,
                                subtitle = it.short_desc
                            )
                        }?.toMutableList() ?: return@forEach
                    }
                })
                itemsLiveData.postValue(items.toMutableList())
                withContext(Dispatchers.Main) { cb() }
            },
            catchBlock = {
                withContext(Dispatchers.Main) { cb() }
            }
        )
    }

    /**
     * Restarts the posts section from page 1, dropping feed, footer, placeholder and moment items
     * before adding the new posts.
     */
    fun refreshPostData(cb: () -> Unit) {
        launchOnIO(
            tryBlock = {
                val response = homeRepo.getPagedItems(1)
                if (!ResponseUtils.isSuccess(response)) {
                    withContext(Dispatchers.Main) { cb() }
                    return@launchOnIO
                }
                val isHasNext = response.content?.next?.toBoolean() ?: false
                // The posts page on by their own has-next, not by the feed's that loadMorePostData would read.
                hasNextLiveData.postValue(isHasNext)
                items.clear()
                items.addAll(
                    itemsLiveData.value?.filterNot { it is HomeFeedBean }
                        ?.filterNot { it is ClubFooterItem }?.toMutableList()
                        ?.filterNot { it is HomePostEmpty }
                        ?.filterNot { it is MomentBeanInterface } ?: emptyList()
                )
                page++
                val newFeeds = HomeItemMapper.mapPostPage(response.content, isHasNext)
                items.addAll(newFeeds.ifEmpty { listOf(HomePostEmpty()) })
                itemsLiveData.postValue(items.toMutableList())
                withContext(Dispatchers.Main) { cb() }
            },
            catchBlock = {
                withContext(Dispatchers.Main) { cb() }
            }
        )
    }

    /**
     * Unregistering stops EventBus from keeping this ViewModel reachable and calling it after it
     * is cleared.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * Any follow change reloads the whole home page, and the result is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FollowChangedEvent) = fetchHomePage { }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FeedLikeStateSyncEvent) {
        // The index is taken from the LiveData snapshot, and the copy below keeps the same order,
        // so it points at the same entry in items.
        val index = itemsLiveData.value?.indexOfFirst {
            it is HomeFeedBean && it.feedID == event.feedID
        }
        items.clear()
        items.addAll(itemsLiveData.value ?: emptyList())
        // No matching feed entry means nothing is posted.
        if (index != null && index >= 0) {
            (items[index] as HomeFeedBean).isLikedByMe = event.isLiked
            // The count moves by one in the event's direction; for example, 10 likes with isLiked
            // true become 11.
            if (event.isLiked) {
                (items[index] as HomeFeedBean).likes += 1
            } else {
                (items[index] as HomeFeedBean).likes -= 1
            }
            // setValue is used because this handler runs on the main thread, so observers see the
            // change at once.
            itemsLiveData.value = items.toMutableList()
        }
    }

    /**
     * Sets the collected flag of the matching feed entry to the event's value, with no counter
     * change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FeedCollectionStateSyncEvent) {
        val index = itemsLiveData.value?.indexOfFirst {
            it is HomeFeedBean && it.feedID == event.feedID
        }
        items.clear()
        items.addAll(itemsLiveData.value ?: emptyList())
        if (index != null && index >= 0) {
            (items[index] as HomeFeedBean).isCollectedByMe = event.isCollect
            itemsLiveData.value = items.toMutableList()
        }
    }

    /**
     * Copies the event's comment count onto the matching feed entry as an absolute value, not a
     * step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FeedCommentStateSyncEvent) {
        val index = itemsLiveData.value?.indexOfFirst {
            it is HomeFeedBean && it.feedID == event.feedID
        }
        items.clear()
        items.addAll(itemsLiveData.value ?: emptyList())
        if (index != null && index >= 0) {
            (items[index] as HomeFeedBean).comments = event.commentCount
            itemsLiveData.value = items.toMutableList()
        }
    }

    /**
     * Pushes the server's unread notification count into UserRepo; a failed call or a missing
     * count changes nothing.
     */
    fun fetchUnreadNotificationCount() {
        launchOnIO(
            tryBlock = {
                val response = notificationRepo.getUnreadCount()
                if (!ResponseUtils.isSuccess(response)) {
                    return@launchOnIO
                }
                val num = response.content?.num ?: return@launchOnIO
                userRepo.updateUnreadCount(num)
            },
            catchBlock = { it.printStackTrace() }
        )
    }

    /**
     * Hands out the repository's LiveData so screens observe the same user info that
     * getSelectedIndex reads.
     */
    fun getUserInfoLiveData(): LiveData<Resource<UserInfoBean>> = userRepo.getUserInfoLiveData()

    companion object
}
