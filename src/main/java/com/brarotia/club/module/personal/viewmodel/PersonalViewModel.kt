/*
 * Keeps one user's paged moment feed in momentsLive and applies per-item actions to it.
 * fetchPersonalMoment pages through momentRepo using currentPage and hasNext, building each result
 * from the live snapshot plus the new page. The ClubActionListener callbacks call a repository on
 * the IO launcher, then replace or drop the matching item. The private moments buffer serves as
 * scratch for the fetch and the three rewrite helpers. The instance registers with EventBus when
 * created, so events can refresh or prune the list, and unregisters in onCleared.
 */
package com.brarotia.club.module.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import network.isSuccess
import app.inject.CollectRepository
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.module.club.bean.MomentBeanInterface
import com.brarotia.club.module.club.binder.ClubActionListener
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.InteractionThresholds
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import app.home.converter.MomentListBuilder
import events.MomentRemovedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import event.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.data.HomeRepository
import app.data.MomentRepository
import app.data2.TopicActionRepository

class PersonalViewModel(
    private val userRepo: UserRepo,
    private val momentRepo: MomentRepository,
    private val collectRepo: CollectRepository,
    private val likeRepo: TopicActionRepository,
    private val configRepo: HomeRepository
) : BaseViewModel(), ClubActionListener {
    /**
     * Must be set before fetching; while it holds null, fetchPersonalMoment returns without ever
     * calling onFetchFinished.
     */
    val userIdLive = MutableLiveData<Int>()

    val momentsLive = MutableLiveData<List<Any?>>()
    /**
     * Cleared and refilled from momentsLive at the start of each rewrite; only copies of it, or
     * lists derived from it, are ever posted.
     */
    private val moments = mutableListOf<Any?>()
    private val initialPage = 1
    /**
     * The next page to request. It advances only when a successful response reports has_next, so
     * after the last page it stays where it was.
     */
    private var currentPage = 1
    /**
     * Once false, load-more calls finish at once without a request until a refresh sets it back to
     * true.
     */
    private var hasNext = true
    /**
     * Set to 0 after a successful page and to 3 after a failed response or an exception, always on
     * the main thread.
     */
    val loadStateLive = MutableLiveData<Int>(0)

    /**
     * A refresh resets paging to initialPage and replaces the list; load more appends the next
     * page to the current snapshot. Example: pages 1 and 2 came back with has_next true, so
     * currentPage is 3. A load more requests page 3, and if that response has has_next false,
     * hasNext becomes false and the next load more just calls onFetchFinished. Every path except
     * the null-user return ends with onFetchFinished on the main thread.
     */
    fun fetchPersonalMoment(isLoadMore: Boolean, onFetchFinished: () -> Unit) {
        launchOnIO(tryBlock = {
            val userId = userIdLive.value ?: return@launchOnIO

            val targetPageNumber = if (isLoadMore) {
                // 上拉加载更多
                currentPage
            } else {
                // 下拉刷新或首次加载
                currentPage = initialPage
                // Reset here so a refresh can run even after the last page was reached.
                hasNext = true
                initialPage
            }

            if (!hasNext) {
                // 没有更多数据，直接结束
                withContext(Dispatchers.Main) {
                    onFetchFinished()
                }
                return@launchOnIO
            }

            val response = momentRepo.getMomentFeed(targetPageNumber, userId)
            if (response.isSuccess()) {
                // On refresh the buffer starts empty, so the first page replaces what was shown;
                // on load more the shown list is copied in first.
                moments.clear()
                if (isLoadMore) {
                    momentsLive.value?.let { moments.addAll(it) }
                }

                // 更新分页状态
                if (response.content?.has_next == true) {
                    // Advancing only on success means a failed request retries the same page on
                    // the next load more.
                    currentPage++
                    hasNext = true
                } else {
                    hasNext = false
                }

                val newMoments =
                    MomentListBuilder.toMomentBeans(response.content?.objects?.toList(), false)

                moments.addAll(newMoments)
                // Posting a copy keeps later clear() calls on the buffer from changing the list
                // that observers hold.
                momentsLive.postValue(moments.toList())

                withContext(Dispatchers.Main) {
                    loadStateLive.value = 0
                    onFetchFinished()
                }
            } else {
                // 网络请求失败
                withContext(Dispatchers.Main) {
                    // A failed response leaves currentPage, hasNext and the shown list unchanged.
                    loadStateLive.value = 3
                    onFetchFinished()
                }
            }
        }, catchBlock = {
            withContext(Dispatchers.Main) {
                loadStateLive.value = 3
                onFetchFinished()
            }
        })
    }

    /**
     * Yields null when the user info, its data or user_info is null.
     */
    override fun getSelectedIndex(): Int? {
        return userRepo.getUserInfoLiveData().value?.data?.user_info?.id
    }

    /**
     * Each listener callback ignores ids of zero or below and works in a coroutine on the IO
     * launcher. The catch block is empty, so if the repository call throws, the list update after
     * it is skipped and the list stays as it was.
     */
    override fun onShareChanged(momentId: Int) {
        launchOnIO(tryBlock = {
            val momentIdIsSet = momentId > 0
            if (momentIdIsSet) {
                likeRepo.unlikeMoment(momentId.toString())
                updateLikeState(momentId)
            }
        }, catchBlock = {})
    }

    override fun onCommentChanged(momentId: Int) {
        launchOnIO(tryBlock = {
            val momentIdIsSet = momentId > 0
            if (momentIdIsSet) {
                collectRepo.collectMoment(momentId.toString(), "0")
                updateCollectState(momentId)
            }
        }, catchBlock = {})
    }

    /**
     * The server delete comes first, so the item is removed locally only after deleteMoment
     * returns without throwing.
     */
    override fun onLikeChanged(momentId: Int) {
        launchOnIO(tryBlock = {
            val momentIdIsSet = momentId > 0
            if (momentIdIsSet) {
                // 先请求网络
                momentRepo.deleteMoment(momentId.toString())
                removeMomentById(momentId)
            }
        }, catchBlock = {})
    }

    override fun onFollowChanged(momentId: Int) {
        launchOnIO(tryBlock = {
            val momentIdIsSet = momentId > 0
            if (momentIdIsSet) {
                likeRepo.likeMoment(momentId.toString())
                updateLikeState(momentId)
            }
        }, catchBlock = {})
    }

    override fun onCollectChanged(momentId: Int) {
        launchOnIO(tryBlock = {
            val momentIdIsSet = momentId > 0
            if (momentIdIsSet) {
                collectRepo.uncollectMoment(momentId.toString(), "0")
                updateCollectState(momentId)
            }
        }, catchBlock = {})
    }

    /**
     * Only MomentBeanInterface entries with a matching momentID are dropped; other entries, nulls
     * included, are always kept.
     */
    private fun removeMomentById(momentId: Int) {
        moments.clear()
        momentsLive.value?.let { moments.addAll(it) }
        val filteredMoments =
            moments.filter { it !is MomentBeanInterface || it.momentID != momentId }
        momentsLive.postValue(filteredMoments.toList())
    }

    private fun updateCollectState(momentId: Int) {
        moments.clear()
        momentsLive.value?.let { moments.addAll(it) }
        // If exchangeCollectState returns null, the original item stays, so size and order never
        // change. Example: [a(id 5), b(id 7)] with momentId 7 becomes [a, result of
        // b.exchangeCollectState()].
        val updatedMoments = moments.map {
            if (it is MomentBeanInterface && it.momentID == momentId) {
                it.exchangeCollectState() ?: it
            } else {
                it
            }
        }
        momentsLive.postValue(updatedMoments.toList())
    }

    private fun updateLikeState(momentId: Int) {
        moments.clear()
        momentsLive.value?.let { moments.addAll(it) }
        // Same replace-in-place pattern as updateCollectState, using exchangeLikeSate.
        val updatedMoments = moments.map {
            if (it is MomentBeanInterface && it.momentID == momentId) {
                it.exchangeLikeSate() ?: it
            } else {
                it
            }
        }
        momentsLive.postValue(updatedMoments.toList())
    }

    /**
     * Delivered on the main thread. Any MessageEvent triggers a refresh from the first page with
     * an empty completion callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        fetchPersonalMoment(false) {
            // 收到事件后只需刷新，无需额外处理
        }
    }

    /**
     * Runs on a background thread, hence postValue. It filters the snapshot directly and never
     * touches the moments buffer. Example: ids [3, 8, 3] with event.value 3 leaves [8].
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onMessageEvent(event: MomentRemovedEvent) {
        val snapshot = momentsLive.value.orEmpty()
        val mutableList = mutableListOf<Any?>()
        snapshot.forEach {
            if ((it as? MomentBeanInterface)?.momentID != event.value) {
                mutableList.add(it)
            }
        }
        momentsLive.postValue(mutableList.toList())
    }

    /**
     * Subscribers receive events from construction onward, even before userIdLive is set; a
     * MessageEvent arriving then stops at the null-user check.
     */
    init {
        // 注册 EventBus
        EventBus.getDefault().register(this)
    }

    /**
     * Pairs with the registration in init, so EventBus no longer holds this instance once it is
     * cleared.
     */
    override fun onCleared() {
        // 别忘了反注册
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    private fun fakeRequest() {
        // 请求远程配置
        launchOnIO(tryBlock = {
            val response = configRepo.getRemoteConfig()
            if (response.isSuccess()) {
                DeviceSettings.setFeedBackUrl(response.content?.feedback_url.orEmpty())
                DeviceSettings.setUserUploadVideoDuration(
                    response.content?.user_upload_video_duration)

                val savedAgreementVersionCode = DeviceSettings.getAgreementVersionCode()
                val newAgreementVersionCode =
                    response.content?.agreement_pop_up?.version_code ?: 4
                if (savedAgreementVersionCode < newAgreementVersionCode) {
                    DeviceSettings.setAgreementPopJson(GsonUtils.toJson(response.content?.agreement_pop_up))
                    DeviceSettings.setRemoteAgreementVersionCode(
                        response.content?.agreement_pop_up?.version_code ?: 4)
                }
                val newLikeThreshold = response.content?.like_count_threshold ?: 0
                val newCommentThreshold = response.content?.comment_count_threshold ?: 0
                DeviceSettings.setLikeThreshold(newLikeThreshold)
                DeviceSettings.setCommentThreshold(newCommentThreshold)
                InteractionThresholds.setThresholds(newLikeThreshold, newCommentThreshold)
            }
        }, catchBlock = {
            // do nothing
        })
    }
}
