/*
 * Drives a chat screen whose message list is fed by ChatViewModel and shown through a
 * MultiTypeAdapter that picks a binder by each item's bean class. Every load starts from the
 * refresh layout's refresh listener, and initData, the event handlers and reloadMessages all
 * trigger it through autoRefresh. chatType chooses the loading path: 0 pages a conversation by
 * cursor, and 1 loads a chatroom config and then its messages. chatType also picks which header
 * button shows, and in type 1 canSend decides whether the input bar shows. The observer of
 * messagesLiveData either rebinds the whole list or, after a page of history, inserts the new
 * items at the top.
 */
package com.brarotia.club.module.personal

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import options.ClubRefreshEvent
import chat.ChatEvent
import event.PostTypeEvent
import com.blankj.utilcode.util.ColorUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.core.BasePopupView
import com.brarotia.club.R
import com.brarotia.club.module.personal.binder.LeftAudioBinder
import com.brarotia.club.module.personal.binder.LeftImageBinder
import com.brarotia.club.module.personal.binder.ChatInLeftPlayerViewBinder
import com.brarotia.club.module.personal.binder.LeftTextBinder
import com.brarotia.club.module.personal.binder.AudioRightBinder
import com.brarotia.club.module.personal.binder.ImageRightBinder
import com.brarotia.club.module.personal.binder.ChatInRightPlayerViewBinder
import com.brarotia.club.module.personal.binder.TextRightBinder
import com.brarotia.club.module.personal.binder.ChatTimeViewBinder
import com.brarotia.club.module.personal.viewmodel.ChatViewModel
import com.brarotia.club.utils.DeeplinkUtils
import com.brarotia.club.utils.ShareUtils
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.utils.bindItems
import com.brarotia.club.utils.visible
import video.Initializer
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.ChatFragmentBinding
import refresh.RefreshEvent
import chat.ChatBean
import chat.ChatInLeftAudioBean
import chat.ChatInLeftImgBean
import chat.ChatInLeftTextBean
import chat.ChatInLeftVideoBean
import chat.ChatInRightAudioBean
import chat.ChatInRightImgBean
import chat.ChatInRightTextBean
import chat.ChatInRightVideoBean
import chat.ChatTimeBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatFragment : DataBindingFragment<ChatFragmentBinding>(){

    private val args by navArgs<ChatFragmentArgs>()

    /**
     * The ViewModel's owner and factory come from the producer objects built with this fragment,
     * not from the default fragment scope.
     */
    val viewModel by viewModels<ChatViewModel>(ChatViewModelOwnerProducer(this), factoryProducer = ChatViewModelFactoryProducer(this))

    val adapter = MultiTypeAdapter()

    /**
     * Holds the join dialog from showPopup so onDestroyView can dismiss it. Each new popup
     * replaces the earlier reference.
     */
    var popupView: BasePopupView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat
    }

    fun requireBinding(): ChatFragmentBinding = binding

    fun requireViewModel(): ChatViewModel = viewModel

    /**
     * Static-style entry points that forward to the instance members of the given fragment.
     */
    companion object {
        fun requireViewModel(fragment: ChatFragment): ChatViewModel = fragment.viewModel
        fun onDeeplink(fragment: ChatFragment, link: String?) = fragment.onDeeplink(link)
    }

    /**
     * autoRefresh fires the refresh listener set in bindView, so the first load takes the same
     * path as a manual pull.
     */
    override fun initData() {
        requireBinding().refreshLayout.autoRefresh()
    }

    override fun bindView(binding: ChatFragmentBinding) {
        requireBinding().viewModel = viewModel
        requireBinding().lifecycleOwner = this
        // Set before any refresh runs, because loading and the ChatEvent room filter both read
        // chatroomId.
        viewModel.chatroomId = args.chatId

        binding.toolbar.setNavigationOnClickListener { onBack() }

        binding.sendText.setOnClickListener {
            // While subscribed is still null, neither branch runs and tapping the title does nothing.
            if (viewModel.subscribed.value == true) {
                findNavController().navigate(R.id.action_page_personal_chat_to_page_rename)
            }
            if (viewModel.subscribed.value == false) {
                ActivityNavigator.startArtistProfile(requireContext(), viewModel.clubId!!, "\u827a\u4eba\u4e3b\u9875")
            }
        }

        binding.btnInfo.setOnClickListener {
            viewModel.clubId?.let { ActivityNavigator.startClub(requireContext(), it, "\u804a\u5929\u5ba4") }
        }

        // Each bean class maps to exactly one binder. The audio and video binders also receive the
        // subscribed LiveData, so they can react to membership.
        with(adapter) {
            register(ChatInLeftTextBean::class.java, LeftTextBinder(ChatTextProfileClick(this@ChatFragment), ChatTextLongPress(this@ChatFragment)))
            register(ChatInLeftImgBean::class.java, LeftImageBinder(ChatImageProfileClick(this@ChatFragment), ChatImageLongPress(this@ChatFragment)))
            register(ChatInLeftAudioBean::class.java, LeftAudioBinder(viewModel.subscribed, LeftAudioMembershipAction(this@ChatFragment), LeftAudioItemMenu(this@ChatFragment)))
            register(ChatInLeftVideoBean::class.java, ChatInLeftPlayerViewBinder(viewModel.subscribed, OpenArtistProfileAction(this@ChatFragment), LeftVideoItemMenu(this@ChatFragment)))
            register(ChatInRightTextBean::class.java, TextRightBinder(EmptyAction, RightTextItemMenu(this@ChatFragment)))
            register(ChatInRightImgBean::class.java, ImageRightBinder(RightImageClickAction(this@ChatFragment), RightImageItemMenu(this@ChatFragment)))
            register(ChatInRightAudioBean::class.java, AudioRightBinder(viewModel.subscribed, RightAudioMembershipAction(this@ChatFragment), RightAudioItemMenu(this@ChatFragment)))
            register(ChatInRightVideoBean::class.java, ChatInRightPlayerViewBinder(viewModel.subscribed, RightVideoMembershipAction(this@ChatFragment), RightVideoItemMenu(this@ChatFragment)))
            register(ChatTimeBean::class.java, ChatTimeViewBinder())
        }

        binding.messageList.adapter = adapter

        // Tapping the empty-state text opens the same comment input popup used for sending.
        binding.emptyText.setOnClickListener { showAddCommentUI() }
        binding.loadingView.setRetryListener(ChatRetryListener(this, binding))

        // Chat type 0: an empty nextCursor means nothing has loaded yet, so the conversation is
        // started. Otherwise another page is fetched. When hasNext is already false, the list
        // scrolls to the top after the fetch. Otherwise it scrolls to the last item, for example
        // position 19 when the adapter holds 20 items.
        binding.refreshLayout.setOnRefreshListener {
            when (viewModel.chatType.value) {
                0 -> {
                    if (viewModel.nextCursor.isEmpty()) viewModel.startConversation(
                        ConversationStartSucceeded(binding, this),
                        ConversationStartFailed(binding)
                    )
                    else if (!viewModel.hasNext) viewModel.fetchConversationMessage {
                        binding.refreshLayout.finishRefresh()
                        binding.messageList.scrollToPosition(0)
                    }
                    else viewModel.fetchConversationMessage {
                        binding.refreshLayout.finishRefresh()
                        binding.messageList.scrollToPosition(adapter.itemCount - 1)
                    }
                }
                1 -> {
                    // In chat type 1 an empty list decides between the first load and paging,
                    // instead of the cursor.
                    if (viewModel.messagesLiveData.value.isNullOrEmpty()) {
                        viewModel.fetchChatroomConfig(
                            ChatroomConfigSucceeded(binding, this),
                            ChatroomConfigFailed(binding),
                            TrackChatroomView(this)
                        )
                    } else
                        viewModel.fetchChatroomMessage(ChatroomMessagesFetched(binding))
                }
            }
        }

        // Any change to the input bar's layout bounds scrolls back to the last message, so it
        // stays in view above the bar.
        binding.inputBar.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            binding.messageList.scrollToPosition(adapter.itemCount - 1)
        }

        viewModel.subscribed.observe(viewLifecycleOwner) {
            showPopup(it)
        }
        viewModel.inputText.observe(viewLifecycleOwner) {
            updateSendButton(binding, it)
        }

        viewModel.messagesLiveData.observe(viewLifecycleOwner) {
            onListChanged(binding, it)
        }
        viewModel.chatType.observe(viewLifecycleOwner) {
            applyStateVisibility(binding, it)
        }
        viewModel.canSend.observe(viewLifecycleOwner) {
            applyFlagVisibility(binding, it)
        }
    }

    private fun onListChanged(binding: ChatFragmentBinding, adapterDataNew: List<Any>?) {
        // paging is a one-shot flag. It is reset after the insert so the next list change
        // rebinds the whole list.
        if (!viewModel.paging) {
            binding.messageList.bindItems(adapterDataNew)
        } else {
            insertNewItems()
            viewModel.paging = false
        }
    }

    /**
     * Prefills the popup with the current draft and passes true when a draft exists. Input is
     * limited to 250 characters. ChatDraftChanged and ChatTextPosted receive the draft edits and
     * the final text.
     */
    private fun showAddCommentUI() {
        XPopUtils.showCommentInputPopup(
            requireContext(),
            "", "", "", "", !viewModel.inputText.value.isNullOrEmpty(),
            viewModel.inputText.value ?: "", limitNum = 250,
            changeDraft = ChatDraftChanged(this),
            postComment = ChatTextPosted(this),
            dismissCallback = ChatInputDismissed)
    }

    /**
     * Null or empty links are ignored. In-app destinations go through the nav controller. Other
     * URIs open with ACTION_VIEW, and if no activity can handle them, nothing happens.
     */
    fun onDeeplink(link: String?) {
        if (link.isNullOrEmpty()) return
        DeeplinkUtils.dispatchUri(requireContext(), Uri.parse(link),
            { destination -> findNavController().navigate(destination) },
            { try { startActivity(Intent(Intent.ACTION_VIEW, it)) } catch (e: ActivityNotFoundException) { } })
    }

    /**
     * A null state, or any value other than 0 or 1, leaves both buttons as they were.
     */
    private fun applyStateVisibility(binding: ChatFragmentBinding, state: Int?) {
        when (state) {
            0 -> {
                binding.sendText.visible(true)
                binding.btnInfo.visible(false)
            }
            1 -> {
                binding.sendText.visible(false)
                binding.btnInfo.visible(true)
            }
        }
    }

    private fun applyFlagVisibility(binding: ChatFragmentBinding, canSend: Boolean?) {
        if (viewModel.chatType.value == 1) {
            // Only chat type 1 drives the bottom bar. Other types leave its visibility as it is.
            binding.inputBar.visible(canSend)
        }
    }

    /**
     * RefreshEvent, ClubRefreshEvent, PostTypeEvent and a matching ChatEvent all run the same
     * reset as reloadMessages. They run on the main thread because they touch LiveData and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(refreshEvent: RefreshEvent) {
        viewModel.hasNext = true
        viewModel.nextCursor = ""
        viewModel.pageState.value = 5
        viewModel.clearMessages()
        requireBinding().refreshLayout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(clubChatBroadcast: ClubRefreshEvent) {
        viewModel.hasNext = true
        viewModel.nextCursor = ""
        viewModel.pageState.value = 5
        viewModel.clearMessages()
        requireBinding().refreshLayout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messagePush: PostTypeEvent) {
        // Records the sent message before reloading. A missing club id or name is sent as an empty
        // string, a missing artist id as 0, and a missing artist name as an empty string.
        AppHelper.trackEvent("SendChatRoomMessage", mapOf("club_id" to (viewModel.clubId ?: ""), "club_name" to (viewModel.clubName ?: ""), "artist_id" to  (viewModel.userInfoLiveData.value?.data?.user_info?.id ?: 0),
            "artist_name" to (viewModel.userInfoLiveData.value?.data?.user_info?.name ?: ""), "message_type" to (messagePush.type)))
        viewModel.hasNext = true
        viewModel.nextCursor = ""
        viewModel.pageState.value = 5
        viewModel.clearMessages()
        requireBinding().refreshLayout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(clubDeleteRefresh: ChatEvent) {
         // Only an event for this fragment's own chatroom resets the list. Events for other rooms
         // are ignored.
         val chatRoomId=viewModel.chatroomId
        if (chatRoomId==clubDeleteRefresh.chatroomId) {
            viewModel.hasNext = true
            viewModel.nextCursor = ""
            viewModel.pageState.value = 5
            viewModel.clearMessages()
            requireBinding().refreshLayout.autoRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 下载视频
     */
    fun onVideoAction(item: ChatInLeftVideoBean) {
        // The video's size comes first; the download then runs with it (DownloadVideoAction).
        viewModel.fetchVideoMetaData(item.video?.ident ?: "", DownloadVideoAction(this, item))
    }

    /**
     * Copies the text to the clipboard and confirms with a short toast.
     */
    fun copyMessage(text: String) {
        ShareUtils.copyToClipboard(text)
        ToastUtils.showShort(R.string.copy_content_succeed)
    }

    /**
     * Clearing nextCursor sends chat type 0 back to startConversation. Clearing the messages sends
     * chat type 1 back to fetchChatroomConfig. hasNext is set to true so paging can resume.
     */
    fun reloadMessages() {
        viewModel.hasNext = true
        viewModel.nextCursor = ""
        viewModel.pageState.value = 5
        viewModel.clearMessages()
        requireBinding().refreshLayout.autoRefresh()
    }

    /**
     * The popup is dismissed and its reference dropped together with the view.
     * Initializer.releaseAll also runs at this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        popupView?.dismiss()
        popupView = null
        Initializer.releaseAll()
    }

    /**
     * Initializer.handleBack gets the first chance to consume Back. If the nav controller has
     * nothing to pop, the hosting activity is finished.
     */
    override fun onBack() {
        if (Initializer.handleBack(requireContext())) return
        if (!findNavController().navigateUp()) requireActivity().finish()
    }

    /**
     * A null or empty draft greys out the send button and makes it unclickable. Any text turns it
     * black and clickable.
     */
    private fun updateSendButton(binding: ChatFragmentBinding, text: String?) {
        if (text.isNullOrEmpty()) {
            binding.btnSend.setTextColor(ColorUtils.getColor(R.color.text_black2))
            binding.btnSend.setBackgroundResource(R.drawable.bg_btn_white4_circle)
            binding.btnSend.isClickable = false
        } else {
            binding.btnSend.setTextColor(ColorUtils.getColor(R.color.white))
            binding.btnSend.setBackgroundResource(R.drawable.bg_btn_black2_circle)
            binding.btnSend.isClickable = true
        }
    }

    private fun showPopup(subscribed: Boolean) {
        // The join popup only appears on chat type 1 for non-subscribers. A detached fragment has no
        // context and shows nothing.
        if (viewModel.chatType.value == 1 && !subscribed) {
            val context = context ?: return
            popupView =
                XPopUtils.showSubscriptDialog(context, viewModel.clubName ?: "",
                    NonmemberChatRoomAction(context, this),
                    { onBack() })
        }
    }

    // 历史消息插入到列表顶部
    private fun insertNewItems() {
        // The old first message locates where the previous list now begins. Its index in the new
        // list equals the number of items prepended. For example, if the old first ID is X and the
        // new list is [a, b, c, X, …], the index is 3 and positions 0 to 2 are inserted. The items
        // after them keep their place.
        val prev = adapter.items.firstOrNull()
        if (prev is ChatBean) {
            val startAdapterPosition = viewModel.messagesLiveData.value?.indexOfFirst { (it as? ChatBean)?.messageID == prev.messageID }
            if (startAdapterPosition != null) {
                adapter.items = viewModel.messagesLiveData.value ?: emptyList()
                requireBinding().messageList.adapter?.notifyItemRangeInserted(0, startAdapterPosition)
            }
        } else {
            // When the first item is not a ChatBean, or the list is empty, there is no anchor
            // message, so the whole list is rebound.
            requireBinding().messageList.bindItems(viewModel.messagesLiveData.value)
        }
    }

}
