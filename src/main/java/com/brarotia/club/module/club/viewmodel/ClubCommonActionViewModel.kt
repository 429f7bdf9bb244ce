/*
 * Keeps a club's moment feed in a LiveData list and applies like, collect and delete actions to
 * it. fetchMomentData pages through momentRepo, merges load-more results with the current list and
 * keeps one ListItemViewModel row at the top. The ClubActionListener callbacks make a repository
 * call and then rewrite the matching MomentBeanInterface item. EventBus events go through the same
 * private helpers, and every change publishes a new list instead of editing the old one. The bus
 * is registered in init and unregistered in onCleared, so the @Subscribe handlers only fire
 * between those two calls.
 */
package com.brarotia.club.module.club.viewmodel

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.data.HomeRepository
import app.data.MomentRepository
import app.data2.TopicActionRepository
import app.inject.CollectRepository
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.module.club.bean.MomentBeanInterface
import com.brarotia.club.module.club.binder.ClubActionListener
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.InteractionThresholds
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean
import com.brarotia.core.user.UserRepo
import app.home.converter.MomentListBuilder
import app.holder2.MomentRemoveFromListEvent
import app.holder2.MomentCollectedEvent
import app.holder2.MomentDeletedEvent
import app.holder2.MomentLikedEvent
import app.holder2.MomentUncollectedEvent
import app.holder2.MomentUnlikedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import feed.mapper.ListItemViewModel
import network.ResponseUtils
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ClubCommonActionViewModel(
    private val userRepo: UserRepo,
    private val momentRepo: MomentRepository,
    private val collectRepo: CollectRepository,
    private val likeRepo: TopicActionRepository,
    private val configRepo: HomeRepository
) : BaseViewModel(), ClubActionListener {

    /**
     * Mixed rows: moments implementing MomentBeanInterface, which the helpers match by momentID,
     * and other rows such as the ListItemViewModel that fetchMomentData puts at index 0.
     */
    val momentListLiveData = MutableLiveData<List<Any>>()
    /**
     * Scratch buffer rebuilt on every fetch; the list value itself is always a separate copy.
     */
    val items = mutableListOf<Any>()

    // 0: loaded, 3: load failed
    val loadState = MutableLiveData(0)

    /**
     * page is the next page a load-more will request and only moves forward when the server
     * reports has_next. Once hasNext is false, load-more returns at once until a refresh resets
     * both values.
     */
    private var hasNext = true
    private val firstPage = 1
    private var page = 1

    init {
        // Registration is needed before any @Subscribe handler below can receive events.
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        // Unregistering here stops the bus from holding and calling this ViewModel after it is
        // cleared.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     *--------------------- region 监听点赞、收藏操作的相关事件 start --------------------------
     */

    private fun removeMomentFromList(momentId: Int) {
        val current = momentListLiveData.value.orEmpty()
        // Removes every item carrying that id, so duplicates all go. Non-moment rows are always
        // kept.
        val temp = current.filterNot { item ->
            item is MomentBeanInterface && item.momentID == momentId
        }
        // postValue is used because the caller runs inside a launchOnIO block, which may be off
        // the main thread.
        momentListLiveData.postValue(temp)
    }

    private fun applyCollectState(momentId: Int) {
        val current = momentListLiveData.value.orEmpty()
        val temp = current.map { item ->
            if (item is MomentBeanInterface && item.momentID == momentId) {
                // A null from exchangeCollectState keeps the original item, so the list's length
                // and order never change.
                item.exchangeCollectState() ?: item
            } else {
                item
            }
        }
        publish(temp)
    }

    private fun applyLikeState(momentId: Int) {
        val current = momentListLiveData.value.orEmpty()
        val temp = current.map { item ->
            if (item is MomentBeanInterface && item.momentID == momentId) {
                item.exchangeLikeSate() ?: item
            } else {
                item
            }
        }
        publish(temp)
    }

    /** Sets the list at once on the main thread; from another thread it is posted. */
    private fun publish(list: List<Any>) {
        // On the main thread the value is set at once, so a read of momentListLiveData.value right
        // afterwards already sees the new list. postValue would only apply it later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            momentListLiveData.value = list
        } else {
            momentListLiveData.postValue(list)
        }
    }

    /**
     *--------------------- region 监听点赞、收藏操作的相关事件 end --------------------------
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MomentDeletedEvent) {
        // A deletion event goes through onLikeChanged, which calls deleteMoment and then drops the
        // moment from the list.
        onLikeChanged(event.getValue())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MomentLikedEvent) {
        // Liked and unliked events both flip the stored state. For example, an item shown as liked
        // becomes unliked whichever of the two events arrives.
        applyLikeState(event.getValue())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MomentUnlikedEvent) {
        applyLikeState(event.getValue())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MomentCollectedEvent) {
        applyCollectState(event.getValue())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MomentUncollectedEvent) {
        applyCollectState(event.getValue())
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onMessageEvent(event: MomentRemoveFromListEvent) {
        // BACKGROUND mode can run this off the main thread, so the filtered list is posted and
        // takes effect on the main thread later.
        val current = momentListLiveData.value.orEmpty()
        val temp = current.filterNot { item ->
            item is MomentBeanInterface && item.momentID == event.getValue()
        }
        momentListLiveData.postValue(temp)
    }

    override fun onFollowChanged(momentId: Int) {
        launchOnIO({
            // Ids of zero or below are ignored: no request is made and the list is unchanged. The
            // same guard applies in each callback below.
            if (momentId > 0) {
                likeRepo.likeMoment(momentId.toString())
                // This calls likeMoment and then flips the local like state once the call returns.
                applyLikeState(momentId)
            }
        }, {

        })
    }

    override fun onLikeChanged(momentId: Int) {
        launchOnIO({
            if (momentId > 0) {
                momentRepo.deleteMoment(momentId.toString())
                removeMomentFromList(momentId)
            }
        }, {

        })
    }

    override fun getSelectedIndex(): Int? {
        // Returns null when there is no resource, no data or no user_info. Otherwise it returns
        // the id of the user held in userRepo.
        val userinfo = userRepo.getUserInfoLiveData().value as Resource<UserInfoBean>?
        return userinfo?.data?.user_info?.id
    }

    override fun onShareChanged(momentId: Int) {
        launchOnIO({
            if (momentId > 0) {
                // This calls unlikeMoment, then flips the like state exactly as onFollowChanged
                // does.
                likeRepo.unlikeMoment(momentId.toString())
                applyLikeState(momentId)
            }
        }, {

        })
    }

    override fun onCommentChanged(momentId: Int) {
        launchOnIO({
            if (momentId > 0) {
                // Collects with "0" as the second argument, then flips the collect state.
                // onCollectChanged below is the uncollect counterpart.
                collectRepo.collectMoment(momentId.toString(), "0")
                applyCollectState(momentId)
            }
        }, {

        })
    }

    override fun onCollectChanged(momentId: Int) {
        launchOnIO({
            if (momentId > 0) {
                collectRepo.uncollectMoment(momentId.toString(), "0")
                applyCollectState(momentId)
            }
        }, {

        })
    }

    /**
     * onFetchFinished runs on the main thread in every outcome: no next page, success, failure
     * response, or the second block.
     */
    fun fetchMomentData(isLoadMore: Boolean, clubID: Int?, onFetchFinished: () -> Unit, isSubscribe: Boolean) {

        launchOnIO({

            // A refresh always requests firstPage and re-enables paging. A load-more reuses the
            // stored page.
            val requestPage: Int
            if (isLoadMore) {
                requestPage = page
            } else {
                requestPage = firstPage
                page = 1
                hasNext = true
            }

            if (!hasNext) {
                withContext(Dispatchers.Main) {
                    onFetchFinished.invoke()
                }
                return@launchOnIO
            }

            val response = momentRepo.getMomentList(requestPage, clubID)

            if (ResponseUtils.isSuccess(response)) {
                withContext(Dispatchers.Main) {
                    // The first ListItemViewModel is captured from the previous buffer before
                    // clear wipes it.
                    val tempSubscribeClubItem = items.firstOrNull { it is ListItemViewModel }
                    items.clear()
                    if (isLoadMore) {
                        // On load-more, the current list minus its ListItemViewModel rows becomes
                        // the base for the new page. On refresh the base is empty.
                        momentListLiveData.value?.let { newList ->
                            val canLoadData = newList.filterNot { it is ListItemViewModel }
                            items.addAll(canLoadData)
                        }
                    }
                    // For example, a refresh that returns has_next true sets page to 2, so the
                    // next load-more asks for page 2.
                    if (response.content?.has_next == true) {
                        page++
                        hasNext = true
                    } else {
                        hasNext = false
                    }
                    val momentBeanList = MomentListBuilder.toMomentBeans(response.content?.objects?.toList(), false)
                    items.addAll(momentBeanList)
                    // The captured row goes back to index 0 only when isSubscribe is false. When
                    // it is true, the row is dropped.
                    if (!isSubscribe) {
                        tempSubscribeClubItem?.let {
                            items.add(0, it)
                        }
                    }

                    // A copy is published so later edits to items cannot change the list observers
                    // already received.
                    momentListLiveData.value = items.toList()
                    loadState.value = 0
                    onFetchFinished.invoke()
                }
            } else {
                withContext(Dispatchers.Main) {
                    loadState.value = 3
                    onFetchFinished.invoke()
                }
            }
        }, {
            // Mirrors the failure branch: loadState becomes 3 and the callback runs on the main
            // thread.
            withContext(Dispatchers.Main) {
                loadState.value = 3
                onFetchFinished.invoke()
            }
        })
    }

    private fun fakeRequest() {
        launchOnIO({
            val response = configRepo.getRemoteConfig()
            if (ResponseUtils.isSuccess(response)) {
                DeviceSettings.setFeedBackUrl(response.content?.feedback_url)
                DeviceSettings.setUserUploadVideoDuration(response.content?.user_upload_video_duration)
                val remoteAgreementVersionCode = response.content?.agreement_pop_up?.version_code ?: 4
                val localAgreementVersionCode = DeviceSettings.getAgreementVersionCode()
                if (localAgreementVersionCode < remoteAgreementVersionCode) {
                    DeviceSettings.setAgreementPopJson(GsonUtils.toJson(response.content?.agreement_pop_up))//远端，存local
                    DeviceSettings.setRemoteAgreementVersionCode(remoteAgreementVersionCode)//远端，存local
                }
                // 更新点赞和评论的阈值配置
                val likeThreshold = response.content?.like_count_threshold ?: 0
                val commentThreshold = response.content?.comment_count_threshold ?: 0
                DeviceSettings.setLikeThreshold(likeThreshold)
                DeviceSettings.setCommentThreshold(commentThreshold)
                InteractionThresholds.setThresholds(likeThreshold, commentThreshold)
            }
        }, {

        })
    }

}
