/*
 * Bottom-sheet comment composer. It limits input with a filter sized by maxLength and enables the
 * post button only while the trimmed text is non-empty. It hands the text to onSend or, when
 * useNewLayout is set, to onSendWithLabels along with the sync toggle state and the chosen topic
 * labels. A binds the views and avatar, and D fills in the text, reply preview and label row and
 * wires every listener, so D depends on the fields A assigns. Topic selection lives in two lists
 * that the tag selector callbacks and the host CommentActivity's result listener both update, and
 * reloadLabelsFor refetches labels and redraws the row with selected ones first.
 */
package com.brarotia.club.module.comment.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.topic.label.TopicLabelSelector
import app.topic.label.TopicLabelTextProvider
import app.util.AttemptResult
import app.util.dpToPx
import app.image.buildResizedUrl
import app.image.loadCircleImage
import logging.Logger
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.brarotia.club.R
import com.brarotia.club.module.comment.CommentActivity
import com.brarotia.club.module.topic.response.TopicLabelBean
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.bindVisible
import com.brarotia.club.view.SingleLineTagGroupLayout
import com.brarotia.club.view.TagLayoutHorizontalScrollView
import com.brarotia.core.user.UserInfoBean
import java.util.Collections

/**
 * content is only logged, while initialContent pre-fills the field when there is no reply target.
 * onSendWithLabels replaces onSend only when useNewLayout is true.
 */
@SuppressLint("ViewConstructor")
class CommentInputBottomPopup(
    private val popupContext: Context,
    private val content: String,
    private val initialContent: String,
    private val replyUserName: String?,
    private val replyContent: String?,
    private val cancelReplyEnabled: Boolean,
    private val hint:String? = null,
    private val onContentChanged: (String) -> Unit,
    private val onSend: (String, Boolean) -> Unit,
    private val onDismissCallback: (String) -> Unit,
    private val maxLength:Int,
    private val useNewLayout: Boolean = false, // 新布局
    private val clubName: String? = null,
    private val initialLabels: List<TopicLabelBean>? = null,
    private val currentUser: UserInfoBean? = null,
    // 新布局的发送回调
    private val onSendWithLabels: ((String, Boolean, Boolean?, List<TopicLabelBean>) -> Unit)? = null
) : BottomPopupView(popupContext) {
    /**
     * Set once the user hides the reply preview while cancelReplyEnabled is true, and passed to
     * both send callbacks so the caller can tell the reply target was dropped.
     */
    private var replyDismissed = false
    private var inputEditText: EditText? = null
    private var postButton: TextView? = null
    private var avatarView: ImageView? = null
    private var replyContentView: TextView? = null
    private var replyCloseView: ImageView? = null
    private var userNameView: TextView? = null

    // SYNC 标签相关
    private var syncClubNameView: TextView? = null

    private var topicTagsLayout: SingleLineTagGroupLayout? = null
    private var labelsScrollView: TagLayoutHorizontalScrollView? = null
    /**
     * Labels currently marked selected in the tag row: this list is handed to TopicLabelSelector
     * and sent through onSendWithLabels.
     */
    private val selectedLabelItems: MutableList<TopicLabelBean> = arrayListOf()
    /**
     * Labels as last passed in or fetched, in source order; syncSelectedLabelsFor reconciles
     * selection only for labels in this list.
     */
    private val allLabels = mutableListOf<TopicLabelBean>()

    /**
     * Selection exchanged with the topic picker screen: passed to it when it opens and replaced
     * from its result. It holds beans, and the select callback keeps it in step with
     * selectedLabelItems.
     */
    private val selectedLabelIds = arrayListOf<TopicLabelBean>()

    /**
     * A reply target takes precedence, so a non-empty replyUserName with useNewLayout true still
     * picks the reply layout. Views absent from the chosen layout stay null and the ?. calls below
     * skip them.
     */
    override fun getImplLayoutId(): Int = when {
        !replyUserName.isNullOrEmpty() -> R.layout.dialog_comment_input_replay
        useNewLayout -> R.layout.dialog_comment_input_new
        else -> R.layout.dialog_comment_input
    }

    /**
     * Looks up every view by id, installs the length filter, and fills the user name, hint and
     * avatar.
     */
    override fun A() {
        super.A()
        inputEditText = findViewById(R.id.input_edit_text)
        postButton = findViewById(R.id.input_post)
        avatarView = findViewById(R.id.input_avatar)
        replyContentView = findViewById(R.id.replay_content)
        replyCloseView = findViewById(R.id.replay_close)
        userNameView = findViewById(R.id.user_name)
        syncClubNameView = findViewById(R.id.sync_club_name)

        topicTagsLayout = findViewById(R.id.topic_tags)
        labelsScrollView = findViewById(R.id.labelsScrollView)
        Logger.logf("CommentInputBottomPopup-avatar=%s, currentContent=%s, replayUserName=%s, replayContent=%s, enableCancelReply=%b hint=%s, inputLength=%d, newLayout=%b, clubName=%s, tagsSize=%d, userInfo_avatar=%s. userInfo_name=%s",
            content, initialContent, replyUserName, replyContent, cancelReplyEnabled, hint, maxLength, useNewLayout, clubName,
            initialLabels?.size ?: 0, currentUser?.user_info?.avatar?.original_url, currentUser?.user_info?.name)
        // Replaces any filters from the layout with the single filter built from maxLength; it
        // also acts on the text that D sets later.
        inputEditText?.filters =
            arrayOf<InputFilter>(
                MaxByteLengthFilter(maxLength)
            )
        userNameView?.text = currentUser?.user_info?.name
        inputEditText?.hint = hint

        // The avatar is requested at 30dp square from the user's URL pattern. When the built URL
        // is empty the avatar view is hidden.
        val pattern = currentUser?.user_info?.avatar?.url_pattern ?: ""
        val url = buildResizedUrl(
            pattern,
            30.dpToPx(),
            30.dpToPx()
        )
        if (url.isNotEmpty()) {
            avatarView?.bindVisible(true)
            avatarView?.loadCircleImage(
                url,
                R.mipmap.ic_default_avatar
            )
        } else {
            avatarView?.bindVisible(false)
        }
    }

    override fun B() {
        // The untrimmed draft is read before super.B() runs.
        onDismissCallback.invoke(inputEditText?.text.toString())
        super.B()
    }

    override fun D() {
        super.D()
        postButton?.setOnClickListener { onSendClick(it) }
        // Initial button state is decided from initialContent, matching the text watcher's rules;
        // after this only text edits change it.
        if (initialContent.isEmpty()) {
            postButton?.setTextColor(ColorUtils.getColor(R.color.text_black2))
            postButton?.setBackgroundResource(R.drawable.bg_btn_white4_circle)
            postButton?.setClickable(false)
        } else {
            postButton?.setTextColor(ColorUtils.getColor(R.color.white))
            postButton?.setBackgroundResource(R.drawable.bg_btn_black2_circle)
            postButton?.setClickable(true)
        }

        // In reply mode the formatted reply string becomes the hint and the field stays empty;
        // otherwise initialContent is placed in the field.
        val targetText = StringBuilder()
        if (!replyUserName.isNullOrEmpty()) {
            targetText.append(String.format(StringUtils.getString(R.string.format_reply), replyUserName))
        } else {
            if (initialContent.isNotEmpty()) {
                targetText.append(initialContent)
            }
        }

        if (!replyUserName.isNullOrEmpty()) {
            replyContentView?.text = String.format("%s:%s", replyUserName, replyContent)
            inputEditText?.hint = targetText.toString()
        } else {
            replyContentView?.text = ""
            inputEditText?.setText(targetText.toString())
            // 设置光标位置时的异常被忽略
            var selectionResult: Unit? = null
            var selectionError: Throwable? = null
            try {
                // Moves the cursor to the end. If the filter shortened the text, targetText.length
                // can exceed the field's length and setSelection throws; the error is caught and
                // kept in an AttemptResult that is not read further.
                selectionResult = inputEditText?.setSelection(targetText.length)
            } catch (e: Throwable) {
                selectionError = e
            }
            AttemptResult(selectionResult, selectionError)
        }

        // 新布局初始化
        if (useNewLayout) {
            // The new layout shows the avatar view even when A hid it for an empty URL.
            avatarView?.bindVisible(true)
            syncClubNameView?.text = String.format("同步到%sclub", clubName)
            // allLabels takes the initial labels in their given order, and the row is drawn from a
            // separate copy.
            initialLabels?.toMutableList()?.let { tags ->
                allLabels.clear()
                allLabels.addAll(tags)
                val temp = mutableListOf<TopicLabelBean>().apply {
                    this.addAll(allLabels)
                }
                showLabelTags(temp)
            }

            // 添加点击事件
            syncClubNameView?.setOnClickListener { onSyncToggleClick(it) }

            // 松手时打开话题选择
            labelsScrollView?.setOnReleaseListener {
                // Releasing a drag on the label scroller opens the topic picker.
                openTopicSelector()
            }

        }

        // 监听话题选择
        if (popupContext is CommentActivity) {
            // Only when hosted by CommentActivity: picked labels arrive through onResultData, and
            // onResultOk triggers a fresh label fetch.
            popupContext.setResultListener(object : CommentActivity.ResultListener {
                override fun onResultData(result: Intent?) {
                    result?.let {
                        val select_ids = it.getSerializableExtra("key_select_ids")
                        if (select_ids != null) {
                            // The extra must be an ArrayList whose items are all TopicLabelBean;
                            // any other shape throws a ClassCastException here.
                            val temp = select_ids as ArrayList<*>
                            Logger.log("callbackResult:selected_ids=${select_ids}")
                            selectedLabelIds.clear()
                            temp.forEach { item ->
                                selectedLabelIds.add(item as TopicLabelBean)
                            }
                            syncSelectedLabelsFor()
                        }
                    }
                }

                override fun onResultOk() {
                    reloadLabelsFor()
                }
            })
        }

        inputEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Whitespace-only input counts as empty: "  " trims to "" and disables the button.
                // The trimmed text goes to onContentChanged on every edit.
                val currentContent = editable?.toString()?.trim()
                onContentChanged(currentContent.toString())
                if (currentContent.isNullOrEmpty()) {
                    postButton?.setTextColor(ColorUtils.getColor(R.color.text_black2))
                    postButton?.setBackgroundResource(R.drawable.bg_btn_white4_circle)
                    postButton?.setClickable(false)
                } else {
                    postButton?.setTextColor(ColorUtils.getColor(R.color.white))
                    postButton?.setBackgroundResource(R.drawable.bg_btn_black2_circle)
                    postButton?.setClickable(true)
                }
            }
        })

        replyCloseView?.setOnClickListener { onReplyCloseClick(it) }
    }

    /// SYNC 标签点击事件
    @SensorsDataInstrumented
    private fun onSyncToggleClick(view: View) {
        // 切换选中状态
        view.isSelected = !view.isSelected
        // The flipped isSelected flag is the only sync state; onSendClick reads it at send time.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private fun onSendClick(view: View) {
        // Blank or whitespace-only text sends nothing and leaves the popup open; the click is
        // still tracked.
        val comment = inputEditText?.text?.toString()?.trim()
        if (!comment.isNullOrEmpty()) {
            // null when the layout has no sync view.
            val state: Boolean? = syncClubNameView?.isSelected
            // The callback is chosen by the flag, not by the layout actually inflated, so reply
            // mode with useNewLayout still goes through onSendWithLabels.
            if (useNewLayout) {
                onSendWithLabels?.invoke(comment, replyDismissed, state, selectedLabelItems)
            } else {
                onSend(comment, replyDismissed)
            }

            dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 打开话题标签选择器
    private fun openTopicSelector() {
        if (popupContext is CommentActivity) {
            // Passes the current selection and the club id held by the activity's view model; the
            // picked labels come back through the listener set in D.
            ActivityNavigator.startSelectHotTopicDiscussion(
                popupContext,
                popupContext.dataLauncher,
                popupContext.topicViewModel.clubIdLive.value,
                selectedLabelIds
            )
        }
    }

    @SensorsDataInstrumented
    private fun onReplyCloseClick(view: View) {
        // With cancelReplyEnabled the popup stays open and the preview is hidden on a later pass
        // of the view's message queue; otherwise closing the preview closes the whole popup.
        if (cancelReplyEnabled) {
            replyContentView?.post {
                hideReplyPreview()
            }
        } else {
            dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private fun hideReplyPreview() {
        // Switches to a plain comment: the flag travels with the next send, and the hint no longer
        // names the reply target.
        replyDismissed = true
        replyCloseView?.visibility = View.GONE
        replyContentView?.visibility = View.GONE
        inputEditText?.hint = StringUtils.getString(R.string.add_comment_hint)
    }

    private fun reloadLabelsFor() {
        if (popupContext is CommentActivity) {
            val activity = popupContext
            // Refetches labels; a null response or null results leaves the row as it is.
            activity.topicViewModel.fetchTopicLabelsData { tags ->
                val tmp = tags?.results
                tmp?.let { labels ->
                    allLabels.clear()
                    allLabels.addAll(labels)
                    // Stable sort that moves selected labels ahead of unselected ones while each
                    // group keeps fetched order: fetched [a, b, c] with c selected shows [c, a,
                    // b]. allLabels was filled before sorting, so it keeps fetched order.
                    Collections.sort(labels) { label1, label2 ->
                        val isSelected1 = selectedLabelIds.contains(label1)
                        val isSelected2 = selectedLabelIds.contains(label2)

                        when {
                            (isSelected1 && isSelected2).not() -> {
                                when {
                                    isSelected1 -> -1  // 选中项排在未选中项前面
                                    isSelected2 -> 1   // 未选中项排在选中项后面
                                    else -> 0   // 两者都未选中，保持原顺序
                                }
                            }
                            else -> 0
                        }
                    }
                    val temp = mutableListOf<TopicLabelBean>().apply {
                        this.addAll(labels)
                    }
                    showLabelTags(temp)
                }
            }
        }
    }

    private fun showLabelTags(labels: List<TopicLabelBean>) {
        // The row is built from a copy with a placeholder bean of id -1 at index 0, so the list
        // passed in is unchanged and the create-topic entry always comes first.
        val copy = labels.toMutableList<TopicLabelBean?>().apply {
            add(0,TopicLabelBean(-1,"新建话题"))
        }
        // Scrolls back to the start before the tags are replaced.
        labelsScrollView?.getScrollView()?.fullScroll(View.FOCUS_LEFT)
        topicTagsLayout?.clearTags()
        topicTagsLayout?.setTags(
            copy, TopicLabelSelector(
                selectedLabelItems,
                { select, position, bean ->
                    if (select) {
                        // Both selection lists change together on each toggle, so the picker and
                        // the send callback see the same labels.
                        selectedLabelItems.add(bean)
                        selectedLabelIds.add(bean)
                    } else {
                        selectedLabelItems.remove(bean)
                        selectedLabelIds.remove(bean)
                    }
                },
                {
                    if (popupContext is CommentActivity) {
                        // The placeholder entry's action opens topic creation through the
                        // activity's resultLauncher.
                        ActivityNavigator.startCreateTopicForResult(
                            popupContext,
                            popupContext.resultLauncher
                        )
                    }
                }
            ),
            TopicLabelTextProvider()
        )
    }

    private fun syncSelectedLabelsFor() {
        // Makes selectedLabelItems match selectedLabelIds for every label in allLabels, adding
        // without duplicates and removing deselected ones; selected items outside allLabels are
        // left alone. The refetch that follows redraws the row in the new order.
        allLabels.forEach { label ->
            if (selectedLabelIds.contains(label)) {
                if (!selectedLabelItems.contains(label)) {
                    selectedLabelItems.add(label)
                }
            } else {
                selectedLabelItems.remove(label)
            }
        }
        Logger.log("updateListSelect:select_ids:selectLabelItems size=${selectedLabelItems.size}")
        reloadLabelsFor()
    }
}
