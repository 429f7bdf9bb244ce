/*
 * Keeps the user's collected moments in listLiveData and changes that list both after its own
 * network calls and in reaction to EventBus events. fetchCollectionMomentData loads pages from
 * collectApi, appends to the current list on load-more, and sets statusLiveData. The
 * ClubActionListener overrides run a like, unlike, collect, uncollect or delete call on an IO
 * coroutine and then rewrite the list locally. The EventBus registration made at construction is
 * undone in onCleared, so events reach this model only while it is alive. Every list change
 * publishes a new List built from the current value rather than mutating the old one.
 */
package com.brarotia.club.module.collection.viewmodel

import androidx.lifecycle.MutableLiveData
import app.inject.CollectRepository
import com.blankj.utilcode.util.GsonUtils
import com.brarotia.club.module.club.bean.MomentBeanInterface
import com.brarotia.club.module.club.binder.ClubActionListener
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.InteractionThresholds
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import app.data.HomeRepository
import app.data.MomentRepository
import app.holder2.MomentCollectedEvent
import app.holder2.MomentUncollectedEvent
import app.holder2.MomentDeletedEvent
import app.holder2.MomentLikedEvent
import app.holder2.MomentUnlikedEvent
import app.holder2.MomentRemoveFromListEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ralmezo.MomentBeanMapper
import network.ResponseUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.data2.TopicActionRepository

class CollectionCommonActionViewModel(
        private val userRepo: UserRepo,//获取本地用户信息
        private val deleteApi:MomentRepository,
        private val collectApi:CollectRepository,
        private val likeApi:TopicActionRepository,
        private val configApi:HomeRepository) : BaseViewModel(), ClubActionListener {
    private val firstPage = 1
    /**
     * currentPage is the next page to request and advances only when a successful response reports
     * has_next. When has_next is false, canLoadMore turns false, so later load-more calls return
     * at once.
     */
    private var currentPage = firstPage
    private var canLoadMore = true
    val listLiveData = MutableLiveData<List<Any>>()
    /**
     * Scratch buffer that the fetch clears and fills before publishing the new list.
     */
    val items: MutableList<Any> = arrayListOf()
    /**
     * Starts at 0. The fetch sets it to 2 when the loaded list is empty, back to 0 when the list
     * has entries, and to 3 when the request fails or throws.
     */
    val statusLiveData = MutableLiveData(0)
    init {
        EventBus.getDefault().register(this)
    }

    private fun removeMoment(momentId: Int) {
        // Entries that are not MomentBeanInterface give a null id, so they pass the filter and
        // stay. Only beans whose momentID equals momentId are dropped.
        val currentMoments = listLiveData.value.orEmpty().filter { //过滤
            val dataBeanX: MomentBeanInterface? = it as? MomentBeanInterface
            dataBeanX?.momentID != momentId
        }.toList()
        listLiveData.postValue(currentMoments)
    }

    private fun updateCollectState(momentId: Int) {
        val currentMoments = listLiveData.value.orEmpty().map {
            var dataBeanX: MomentBeanInterface? = it as? MomentBeanInterface
            if (dataBeanX?.momentID == momentId) {
                // If the cast of exchangeCollectState's result fails, dataBeanX becomes null and
                // the elvis below keeps the original entry.
                dataBeanX = dataBeanX?.exchangeCollectState() as? MomentBeanInterface //切换收藏状态
            }
            dataBeanX ?: it
        }
        // The toggled list keeps only entries whose isCollect is true, so uncollecting removes
        // the moment from this list, and entries that are not MomentBeanInterface are dropped too.
        val newList = currentMoments.filter { Value -> //只保留已收藏的数据
                val dataBeanX: MomentBeanInterface? = Value as? MomentBeanInterface
                dataBeanX?.isCollect == true
            }.toList()
        listLiveData.postValue(newList)
    }

    private fun updateLikeState(momentId: Int) {
        val current = listLiveData.value.orEmpty()
        // Unlike the collect update, this keeps the list length: the matching bean is replaced by
        // exchangeLikeSate's result and every other entry passes through unchanged.
        val currentData = current.map {
            var dataBeanX: MomentBeanInterface? = it as? MomentBeanInterface
            if (dataBeanX?.momentID == momentId) {
                dataBeanX = dataBeanX?.exchangeLikeSate() as? MomentBeanInterface //切换点赞状态
            }
            dataBeanX ?: it
        }.toList()
        listLiveData.postValue(currentData)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }


    /**
     * 删除动态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MomentDeletedEvent){
        // A deleted-moment event is routed through onLikeChanged, which calls
        // deleteApi.deleteMoment for the id and then removes that id from the list.
        onLikeChanged(event.getValue())
    }

    /**
     * 更新点赞状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MomentLikedEvent){
         // Like and unlike events both call the same toggle, so the stored state flips rather than
         // being set to a value carried by the event.
         updateLikeState(event.getValue())
    }

    /**
     * 更新点赞状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MomentUnlikedEvent){
        updateLikeState(event.getValue())
    }


    /**
     * 更新收藏状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MomentCollectedEvent){
        // Collect and uncollect events both toggle. After the toggle, an entry whose isCollect is
        // false leaves the list.
        updateCollectState(event.getValue())
    }

    /**
     * 更新收藏状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MomentUncollectedEvent){
        updateCollectState(event.getValue())
    }

    /**
     * 从列表中移除动态
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onMessageEvent(event: MomentRemoveFromListEvent){
        //过滤掉该动态
        val currentMoments = listLiveData.value.orEmpty().filter { //过滤
            val dataBeanX: MomentBeanInterface? = it as? MomentBeanInterface
            dataBeanX?.momentID != event.getValue()
        }.toList()
        // This handler runs on a background thread because of its ThreadMode, so the new list is
        // handed over with postValue rather than by assigning value.
        listLiveData.postValue(currentMoments)
    }


    /**
     * 点赞
     */
    override fun onFollowChanged(momentId: Int) {
        launchOnIO({
            // Ids of zero or below skip both the request and the list update. The toggle runs only
            // after likeMoment returns, so a call that throws leaves the list as it was.
            if (momentId > 0){
                likeApi.likeMoment(momentId.toString())
                updateLikeState(momentId)
            }
        }, { })
    }

    /**
     * 删除动态
     */
    override fun onLikeChanged(momentId: Int) {
        launchOnIO({
            if (momentId > 0){
                // The moment is removed locally only after deleteMoment returns.
                deleteApi.deleteMoment(momentId.toString())
                removeMoment(momentId) //从列表中移除
            }
        }, { })
    }

    override fun getSelectedIndex(): Int? {
        val status = userRepo.getUserInfoLiveData().value
        // Returns the logged-in user's id from UserRepo's current live value, or null when the
        // value or any nested field is missing.
        return status?.data?.user_info?.id
    }

    /**
     * 取消点赞
     */
    override fun onShareChanged(momentId: Int) {
        launchOnIO({
            if (momentId > 0){
                // Uses the same toggle as the like path, so the bean's like state flips after
                // unlikeMoment returns.
                likeApi.unlikeMoment(momentId.toString())
                updateLikeState(momentId)
            }
        }, { })
    }

    /**
     * 收藏
     */
    override fun onCommentChanged(momentId: Int) {
        launchOnIO({
            if (momentId > 0){
                // After collectMoment returns, the toggle flips the bean's collect state.
                collectApi.collectMoment(momentId.toString(), "0")
                updateCollectState(momentId)
            }
        }, { })
    }

    /**
     * 取消收藏
     */
    override fun onCollectChanged(momentId: Int) {
        launchOnIO({
            if (momentId > 0){
                // After uncollectMoment, the toggled bean has isCollect false and drops out of the
                // list.
                collectApi.uncollectMoment(momentId.toString(), "0")
                updateCollectState(momentId)
            }
        }, { })
    }


    /**
     * 获取收藏动态列表
     */
    fun fetchCollectionMomentData(isLoadMore: Boolean,onFetchFinished:() -> Unit){
        launchOnIO({
            // Example: a refresh resets to page 1 with canLoadMore true. If that response has
            // has_next true, currentPage becomes 2 and the next load-more requests page 2. Once
            // has_next is false, a load-more hits the early return and only calls onFetchFinished
            // on Main.
            val queryPage = if (isLoadMore){
                currentPage
            }else{
                currentPage = 1
                canLoadMore = true
                firstPage
            }
            if (!canLoadMore){
                withContext(Dispatchers.Main) {
                    onFetchFinished()
                }
                return@launchOnIO
            }
            val response = collectApi.getMomentCollects(queryPage)
            if (ResponseUtils.isSuccess(response)){
                // items is rebuilt each time. On load-more it is seeded with the current list so
                // the new results append; on refresh it holds only the new page.
                items.clear()
                if (isLoadMore) {
                    listLiveData.value?.let { items.addAll(it) }
                }
                if (response.content?.has_next == true) { //是否有下1页
                    currentPage +=1
                    canLoadMore = true
                } else {
                    canLoadMore = false
                }

                //转换
                val momentBeanResponse = response.content
                val list = momentBeanResponse?.objects?.toList()
                val result = MomentBeanMapper.toMomentBeans(list)
                items.addAll(result)

                // A copy is published, so the LiveData value does not share the buffer that the
                // next fetch clears.
                val fetched = items.toList()
                withContext(Dispatchers.Main){
                    listLiveData.value = fetched
                    statusLiveData.value = if (listLiveData.value.isNullOrEmpty()) 2 else 0
                    onFetchFinished()
                }
            }else{
                withContext(Dispatchers.Main){
                    statusLiveData.value = 3
                    onFetchFinished()
                }
            }
        }, {
            // Like the failure branch, the error handler sets 3 and still calls onFetchFinished on
            // Main, so the caller is notified in every path.
            withContext(Dispatchers.Main){
                statusLiveData.value = 3
                onFetchFinished()
            }
        })
    }

    /**
     * Loads the remote config and copies its feedback URL, upload duration and like and comment
     * thresholds into DeviceSettings; the thresholds also go to InteractionThresholds.
     */
    private fun fakeRequest(){
        launchOnIO({
            val response = configApi.getRemoteConfig()

            if (ResponseUtils.isSuccess(response)){
                DeviceSettings.setFeedBackUrl(response.content?.feedback_url)
                DeviceSettings.setUserUploadVideoDuration(response.content?.user_upload_video_duration)            //检查版本号判断是否需要弹出弹窗
                val localVersionCode = DeviceSettings.getAgreementVersionCode()
                val remoteVersionCode = response.content?.agreement_pop_up?.version_code ?: 4
                // The agreement pop-up JSON and the remote version are stored only when the remote
                // version code is above the local one. A missing remote code falls back to 4.
                if (localVersionCode < remoteVersionCode){
                    DeviceSettings.setAgreementPopJson(GsonUtils.toJson(response.content?.agreement_pop_up))
                    DeviceSettings.setRemoteAgreementVersionCode(remoteVersionCode)
                }
                //设置点赞 评论阈值
                val likeThreshold = response.content?.like_count_threshold ?: 0
                // Missing thresholds default to 0 before they are stored.
                val commentThreshold = response.content?.comment_count_threshold ?: 0
                DeviceSettings.setLikeThreshold(likeThreshold)
                DeviceSettings.setCommentThreshold(commentThreshold)
                InteractionThresholds.setThresholds(likeThreshold, commentThreshold)
            }
        }, { })
    }
}
