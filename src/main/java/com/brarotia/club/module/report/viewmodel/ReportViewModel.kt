/*
 * Backs a report screen that builds its list of rows step by step. prepareReport parses the
 * reported item from JSON, stores its id, author and a content type code, and appends header rows;
 * fetchReportInfo then appends reason groups, an "other" group and a flag row, and publishes the
 * list. selectOption and restoreSelection rebuild the rows around one chosen reason, keeping
 * itemList and the observed LiveData in step. reportComment checks the stored fields, sends the
 * report, logs an analytics event on success and calls back on the main thread.
 */
package com.brarotia.club.module.report.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import com.brarotia.club.module.club.bean.MomentAudioBean
import com.brarotia.club.module.club.bean.MomentBeanInterface
import com.brarotia.club.module.club.bean.MomentFourImgBean
import com.brarotia.club.module.club.bean.MomentOneImgBean
import com.brarotia.club.module.club.bean.MomentPreTextBean
import com.brarotia.club.module.club.bean.MomentThreeImgBean
import com.brarotia.club.module.club.bean.MomentTwoImgBean
import com.brarotia.club.module.club.bean.MomentVideoBean
import com.brarotia.club.module.feedback.FeedbackItem
import com.brarotia.club.utils.AppHelper
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.user.UserRepo
import comment.model.CommentItem
import app.value.CommentReportedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.FlagHolder
import model.FlagState
import model.GroupHolder
import model.RecordInfo
import model.TextHolder
import network.ResponseUtils
import org.greenrobot.eventbus.EventBus
import report.ReportRepo

class ReportViewModel(
    private val repository: ReportRepo,
    private val userRepo: UserRepo
) : BaseViewModel() {

    /**
     * Set by prepareReport to 12 for report types 0 and 1, 42 for types 2 and 3, and 41 for type
     * 9. It stays null for other types, which makes reportComment return without sending.
     */
    var contentType: Int? = null
    var commentId: Int? = null //  content id
    var reportDesc: String? = null
    var reportUserId: Int? = null

    /**
     * The list the UI observes. itemList below is the working copy every method appends to or
     * rebuilds.
     */
    private val items: MutableLiveData<List<Any>> = MutableLiveData()
    val itemsLiveData: MutableLiveData<List<Any>>
        get() = items
    private val itemList = mutableListOf<Any>()
    val getItems: MutableList<Any>
        get() = itemList

    /**
     * -1 means no reason is chosen yet. reportComment rejects any negative value but accepts 0,
     * the "other" reason.
     */
    val reasonLiveData: MutableLiveData<Int?> = MutableLiveData(-1)
    val descLiveData: MutableLiveData<String?> = MutableLiveData(null)

    /**
     * Options are matched by text: the matching one flips its selected state and every other
     * option is cleared. Example: [A on, B off] with obj B gives [A off, B on]; choosing A while
     * it is on gives [A off, B off].
     */
    private fun updateSelection(item: GroupHolder, obj: FeedbackItem, newItems: MutableList<Any>) {
        val updatedItems = item.items.map {
            if (it.text == obj.text) {
                FeedbackItem(
                    !it.selected,
                    it.text,
                    it.reportType
                )
            } else FeedbackItem(
                false,
                it.text,
                it.reportType
            )
        }
        newItems.add(GroupHolder(item.name, updatedItems))
    }

    fun selectOption(obj: FeedbackItem) {
        reasonLiveData.value = obj.reportType
        val newItems = mutableListOf<Any>()
        // The flag row turns true only when the chosen reason is type 0, and any FlagState row
        // resets to false. All other rows are copied unchanged.
        itemList.forEach { item ->
            when (item) {
                is GroupHolder -> updateSelection(item, obj, newItems)
                is FlagHolder -> newItems.add(FlagHolder(obj.reportType == 0))
                is FlagState -> newItems.add(FlagState(false))
                else -> newItems.add(item)
            }
        }
        // Setting .value directly means this must run on the main thread. itemList is then
        // replaced so later calls rebuild from the same rows.
        items.value = newItems
        itemList.clear()
        itemList.addAll(newItems)
    }

    /**
     * Reloads itemList from the last published list, which stays empty if nothing was published.
     * If an unselected type-0 option exists, it is re-selected through selectOption; if it is
     * already selected, nothing changes.
     */
    fun restoreSelection() {
        itemList.clear()
        items.value?.let { list ->
            list.forEach { getItems.add(it) }
        }
        var obj: FeedbackItem? = null
        itemList.forEach {
            if (it is GroupHolder) {
                it.items.forEach { item ->
                    if (item.reportType == 0 && !item.selected) {
                        // If several groups hold such an option, the last one found wins.
                        obj = item
                    }
                }
            }
        }
        obj?.let {
            selectOption(it)
        }
    }

    /**
     * Rows are appended and never cleared, so a second call duplicates them. An unknown reportType
     * leaves every field untouched and only loads the reasons.
     */
    fun prepareReport(item: String, reportType: Int) {
        when (reportType) {
            0, 1 -> {
                GsonUtils.fromJson(item, CommentItem::class.java)?.apply {
                    commentId = id
                    reportDesc = text
                    reportUserId = userId
                    contentType = 12
                    getItems.add(TextHolder(userName))
                    getItems.add(RecordInfo(avatarUrl, userName, time, text, role))
                }
            }
            2, 3 -> {
                GsonUtils.fromJson(item, CommentItem::class.java)?.apply {
                    commentId = id
                    reportDesc = text
                    reportUserId = userId
                    contentType = 42
                    getItems.add(TextHolder(userName))
                    getItems.add(RecordInfo(avatarUrl, userName, time, text, role))
                }
            }
            9 -> {
                // The JSON is parsed once as the plain-text bean just to read momentType, then
                // again as the matching class. A momentType outside 0 to 6 gives null, and nothing
                // is stored.
                val bean: MomentBeanInterface? = when (GsonUtils.fromJson(item, MomentPreTextBean::class.java).momentType) {
                    0 -> GsonUtils.fromJson(item, MomentPreTextBean::class.java)
                    1 -> GsonUtils.fromJson(item, MomentOneImgBean::class.java)
                    2 -> GsonUtils.fromJson(item, MomentTwoImgBean::class.java)
                    3 -> GsonUtils.fromJson(item, MomentThreeImgBean::class.java)
                    4 -> GsonUtils.fromJson(item, MomentFourImgBean::class.java)
                    5 -> GsonUtils.fromJson(item, MomentVideoBean::class.java)
                    6 -> GsonUtils.fromJson(item, MomentAudioBean::class.java)
                    else -> null
                }
                bean?.apply {
                    commentId = bean.momentID
                    reportDesc = ""
                    reportUserId = bean.authorID
                    contentType = 41
                    getItems.add(bean)
                }
            }
        }

        fetchReportInfo()
    }

    private fun fetchReportInfo() {
        // Runs off the main thread, so the list is published with postValue. If the response is
        // not a success, nothing is added or posted, and the error handler is empty.
        launchOnIO({
            val response = repository.getReportOptions()
            if (ResponseUtils.isSuccess(response)) {
                response.content?.apply {
                    forEach { item ->
                        getItems.add(GroupHolder(item.title, item.options.map {
                            FeedbackItem(false, it.text, it.report_type)
                        }))
                    }
                }
                // The "other" group is always placed after the server groups. Its option has type
                // 0, which selectOption and reportComment treat specially.
                getItems.add(GroupHolder(StringUtils.getString(R.string.other), listOf(FeedbackItem(false, StringUtils.getString(R.string.other), 0))))
                getItems.add(FlagHolder(false))

                itemsLiveData.postValue(getItems.toList())
            }
        }, {
        })
    }

    fun reportComment(onRequestSucceed: () -> Unit) {
        launchOnIO({
            // The request is skipped if the type or id is missing or not positive, or if no reason
            // is chosen.
            if (contentType == null || contentType!! <= 0) return@launchOnIO
            if (reasonLiveData.value == null || reasonLiveData.value!! < 0) return@launchOnIO
            if (commentId == null || commentId!! <= 0) return@launchOnIO

            // The event is posted before the request, so it fires even when reporting fails.
            EventBus.getDefault().post(CommentReportedEvent(commentId!!))

            // The description is only sent for the "other" reason (type 0)
            val desc = if (reasonLiveData.value != 0) null else descLiveData.value
            // Every value is sent as a string, so a contentType of 12 becomes "12".
            repository.reportComment(reasonLiveData.value.toString(), desc, contentType.toString(), commentId.toString()).apply {
                if (ResponseUtils.isSuccess(this)) {
                    val parameters: MutableMap<String, Any?> = mutableMapOf<String, Any?>().apply {
                        put("report_comment_id", commentId ?: 0)
                        put("report_comment", reportDesc ?: "")
                        put("report_user_id", reportUserId ?: 0)
                        // The reporter id falls back to 0 when user info is not loaded.
                        put("reporter_user_id", userRepo.getUserInfoLiveData().value?.data?.user_info?.id ?: 0)
                        put("report_reason", reasonLiveData.value ?: 0)
                    }
                    // Mirrors the request: report_desc is added only for reason 0 with non-empty
                    // text.
                    if (reasonLiveData.value == 0 && !descLiveData.value.isNullOrEmpty()) {
                        parameters.put("report_desc", descLiveData.value!!)
                    }
                    AppHelper.trackEvent("ReportComment", parameters)

                    // The callback is switched to the main dispatcher so it can safely update the
                    // UI.
                    withContext(Dispatchers.Main) {
                        onRequestSucceed.invoke()
                    }
                }
            }
        }, {
        })
    }
}
