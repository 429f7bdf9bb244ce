package com.brarotia.club.module.personal

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import chatevent.ClubChatBroadcastEvent
import chatevent.ClubDeleteRefreshEvent
import chatevent.MessagePushEvent
import com.blankj.utilcode.util.ColorUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.core.BasePopupView
import com.brarotia.club.R
import com.brarotia.club.module.download.core.AppDownload
import com.brarotia.club.module.personal.binder.ChatInLeftAlbumViewBinder
import com.brarotia.club.module.personal.binder.ChatInLeftImageViewBinder
import com.brarotia.club.module.personal.binder.ChatInLeftPlayerViewBinder
import com.brarotia.club.module.personal.binder.ChatInLeftTextViewBinder
import com.brarotia.club.module.personal.binder.ChatInRightAlbumViewBinder
import com.brarotia.club.module.personal.binder.ChatInRightImageViewBinder
import com.brarotia.club.module.personal.binder.ChatInRightPlayerViewBinder
import com.brarotia.club.module.personal.binder.ChatInRightTextViewBinder
import com.brarotia.club.module.personal.binder.ChatTipViewBinder
import com.brarotia.club.module.personal.viewmodel.ChatViewModel
import com.brarotia.club.utils.DeeplinkUtils
import com.brarotia.club.utils.PageRouter
import com.brarotia.club.utils.TrackUtils
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.utils.bindItems
import com.brarotia.club.utils.visible
import com.brarotia.club.view.video.subtitle.VideoPlayerManager
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.ChatFragmentBinding
import event.RefreshEvent
import message.ChatMessage
import message.LeftAlbumMessage
import message.LeftImageMessage
import message.LeftTextMessage
import message.LeftVideoMessage
import message.RightAlbumMessage
import message.RightImageMessage
import message.RightTextMessage
import message.RightVideoMessage
import message.TipMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatFragment : DataBindingFragment<ChatFragmentBinding>(){

    private val args by navArgs<ChatFragmentArgs>()

    val viewModel by viewModels<ChatViewModel>({ this }, factoryProducer = { defaultViewModelProviderFactory })

    val adapter = MultiTypeAdapter()

    var popupView: BasePopupView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_chat
    }

    fun requireBinding(): ChatFragmentBinding = binding

    fun requireViewModel(): ChatViewModel = viewModel

    companion object {
        fun requireViewModel(fragment: ChatFragment): ChatViewModel = fragment.viewModel
        fun onDeeplink(fragment: ChatFragment, link: String?) = fragment.onDeeplink(link)
    }

    override fun initData() {
        // Starting the refresh fires the refresh listener, which performs the first load.
        requireBinding().refreshLayout.autoRefresh()
    }

    override fun bindView(binding: ChatFragmentBinding) {
        requireBinding().viewModel = viewModel
        requireBinding().lifecycleOwner = this
        viewModel.chatroomId = args.chatId

        binding.toolbar.setNavigationOnClickListener { onBack() }

        binding.sendText.setOnClickListener {
            // While isOwner is still null, neither branch runs and tapping the title does nothing.
            if (viewModel.subscribed.value == true) {
                findNavController().navigate(R.id.action_page_personal_chat_to_page_rename)
            }
            if (viewModel.subscribed.value == false) {
                // clubId is asserted non-null here and throws if it is not set.
                PageRouter.toArtistHome(requireContext(), viewModel.clubId!!, "\u827a\u4eba\u4e3b\u9875")
            }
        }

        binding.btnInfo.setOnClickListener {
            // Without a room id the info button does nothing.
            viewModel.chatroomId?.let { PageRouter.openRoomInfo(requireContext(), it) }
        }

        with(adapter) {
            register(LeftTextMessage::class.java, ChatInLeftTextViewBinder({ onDeeplink(it) }, { requireBinding().refreshLayout.autoRefresh() }))
            register(LeftImageMessage::class.java, ChatInLeftImageViewBinder({ onDeeplink(it) }, { requireBinding().refreshLayout.autoRefresh() }))
            register(LeftAlbumMessage::class.java, ChatInLeftAlbumViewBinder(viewModel.subscribed, { onDeeplink(it) }, { requireBinding().refreshLayout.autoRefresh() }))
            register(LeftVideoMessage::class.java, ChatInLeftPlayerViewBinder(viewModel.subscribed, { onDeeplink(it) }, { downloadVideo(it) }))
            register(RightTextMessage::class.java, ChatInRightTextViewBinder({}, { onDeeplink(it) }))
            register(RightImageMessage::class.java, ChatInRightImageViewBinder({ onDeeplink(it) }, { requireBinding().refreshLayout.autoRefresh() }))
            register(RightAlbumMessage::class.java, ChatInRightAlbumViewBinder(viewModel.subscribed, { onDeeplink(it) }, { requireBinding().refreshLayout.autoRefresh() }))
            register(RightVideoMessage::class.java, ChatInRightPlayerViewBinder(viewModel.subscribed, { onDeeplink(it) }, { requireBinding().refreshLayout.autoRefresh() }))
            register(TipMessage::class.java, ChatTipViewBinder())
        }

        binding.messageList.adapter = adapter

        binding.emptyText.setOnClickListener { showAddCommentUI() }

        binding.refreshLayout.setOnRefreshListener {
            when (viewModel.deleteMode.value) {
                0 -> {
                    // A null nextCursor means nothing has been paged in yet, so this does the
                    // first load and jumps to the newest message at the bottom.
                    if (viewModel.nextCursor.isEmpty()) viewModel.startConversation(
                        {
                            binding.refreshLayout.finishRefresh()
                            binding.messageList.scrollToPosition(adapter.itemCount - 1)
                        },
                        { binding.refreshLayout.finishRefresh() }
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
                    // In page type 1 an empty list decides between the first load and paging,
                    // instead of the cursor.
                    if (viewModel.messagesLiveData.value.isNullOrEmpty()) {
                        viewModel.fetchChatroomConfig(
                            {
                                binding.refreshLayout.finishRefresh()
                                binding.messageList.scrollToPosition(adapter.itemCount - 1)
                            },
                            { binding.refreshLayout.finishRefresh() },
                            { requireBinding().refreshLayout.finishRefresh() }
                        )
                    } else
                        viewModel.fetchChatroomMessage {
                            binding.refreshLayout.finishRefresh()
                        }
                }
            }
        }

        binding.inputBar.setOnChangeListener {
            // Keeps the newest message in view whenever the input bar changes.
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
        viewModel.deleteMode.observe(viewLifecycleOwner) {
            applyStateVisibility(binding, it)
        }
        viewModel.canSend.observe(viewLifecycleOwner) {
            applyFlagVisibility(binding, it)
        }
    }

    private fun onListChanged(binding: ChatFragmentBinding, adapterDataNew: List<Any>?) {
        // prependMode is a one-shot flag. It is reset after the insert so the next list change
        // rebinds the whole list.
        if (!viewModel.paging) {
            binding.messageList.bindItems(adapterDataNew)
        } else {
            insertNewItems()
            viewModel.paging = false
        }
    }

    private fun showAddCommentUI() {
        XPopUtils.showInputDialog(
            requireContext(),
            "",
            viewModel.inputText.value ?: "", iconSrc = null, null, hint = "", limitCount = 250,
            onEditTextSend = {
                viewModel.sendMessage(it)
            },
            onEditTextChange = {
                viewModel.inputText.value = it
            },
            updateIdRoute = {})
    }

    fun onDeeplink(link: String?) {
        if (link.isNullOrEmpty()) return
        DeeplinkUtils.dispatchUri(requireContext(), Uri.parse(link),
            { destination -> findNavController().navigate(destination) },
            { requireActivity().finish() })
    }

    private fun applyStateVisibility(binding: ChatFragmentBinding, state: Int?) {
        // States other than 0 and 1 leave the title and info button unchanged.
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

    private fun applyFlagVisibility(binding: ChatFragmentBinding, isRank: Boolean?) {
        if (viewModel.deleteMode.value == 1) {
            // Only page type 1 drives the bottom bar. Other types leave its visibility as it is.
            binding.layoutBottom.visible(isRank)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(c1: RefreshEvent) {
        // State is reset before autoRefresh because autoRefresh fires the refresh listener, whose
        // branch depends on the loaded state.
        viewModel.hasNext = true
        viewModel.nextCursor = ""
        viewModel.pageState.value = 5
        viewModel.clearMessages()
        requireBinding().refreshLayout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(clubChatBroadcast: ClubChatBroadcastEvent) {
        viewModel.hasNext = true
        viewModel.nextCursor = ""
        viewModel.pageState.value = 5
        viewModel.clearMessages()
        requireBinding().refreshLayout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messagePush: MessagePushEvent) {
        // Missing club or artist values are tracked as an empty string or 0, so the event is
        // always sent.
        TrackUtils.track("SendChatRoomMessage", mapOf("club_id" to (viewModel.clubId ?: ""), "club_name" to (viewModel.clubName ?: ""), "artist_id" to  (viewModel.userInfoLiveData.value?.data?.user_info?.id ?: 0),
            "artist_name" to (viewModel.userInfoLiveData.value?.data?.user_info?.name ?: ""), "message_type" to (messagePush.messageType ?: "")))
        viewModel.hasNext = true
        viewModel.nextCursor = ""
        viewModel.pageState.value = 5
        viewModel.clearMessages()
        requireBinding().refreshLayout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(clubDeleteRefresh: ClubDeleteRefreshEvent) {
         val chatRoomId=viewModel.chatroomId
        // Only events for this room reload it. Under Kotlin equality, two nulls also count as a
        // match.
        if (chatRoomId==clubDeleteRefresh.roomId) {
            viewModel.hasNext = true
            viewModel.nextCursor = ""
            viewModel.pageState.value = 5
            viewModel.clearMessages()
            requireBinding().refreshLayout.autoRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans onCreate to onDestroy, so events are received even while the view is
        // destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 下载视频
     */
    private fun downloadVideo(item: LeftVideoMessage) {
        // A missing video ident is passed as an empty string. A null task shows the download tip
        // instead of a dialog.
        viewModel.downloadVideo(item.video?.ident ?: "") { task ->
            if (task == null) {
                XPopUtils.showDownloadTip(requireContext(), onConfirm = {})
            } else {
                AppDownload.checkTask(task) { exists ->
                    if (exists) {
                        XPopUtils.showDownloadedDialog(
                            requireContext(),
                            onCancel = {},
                            onDismiss = {},
                            onConfirm = { PageRouter.openDownloadManager(requireContext()) },
                            onRemindChecked = {}
                        )
                    } else {
                        XPopUtils.showDownloadDialog(
                            requireContext(),
                            onConfirm = { AppDownload.startDownload(task) },
                            onOpenList = { PageRouter.openDownloadManager(requireContext()) },
                            onRemindChecked = { checked ->
                                if (!checked) {
                                    // Unticking the reminder looks up or creates the scope for
                                    // this task and deletes it.
                                    val scope = AppDownload.getOrCreateScope(task.url, task.userId, cover = task.cover, title = task.title, size = task.size, clubName = task.clubName)
                                    if (scope != null) AppDownload.deleteScope(scope)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        popupView?.m()
        // The popup reference is cleared together with the view so it does not outlive it.
        popupView = null
        VideoPlayerManager.releaseAll()
    }

    override fun onBack() {
        // Back first leaves full-screen video. Only when no full-screen player is showing does it
        // pop the stack, finishing the activity when nothing is left to pop.
        if (VideoPlayerManager.exitFullScreen(requireContext())) return
        if (!findNavController().navigateUp()) requireActivity().finish()
    }

    private fun updateSendButton(binding: ChatFragmentBinding, text: String?) {
        // Null or empty input greys out the send button and makes it unclickable.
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

    private fun showPopup(any: Boolean) {
        // The join popup only appears on page type 1 for non-owners. A detached fragment has no
        // context and shows nothing.
        if (viewModel.deleteMode.value == 1 && !any) {
            val context = context ?: return
            popupView =
                XPopUtils.showJoinDialog(context, viewModel.clubName ?: "",
                    { viewModel.chatroomId?.let { PageRouter.openRoomInfo(context, it) } },
                    { onBack() })
        }
    }

    // 历史消息插入到列表顶部
    private fun insertNewItems() {
        // Prepending older history: the old first item's index in the new list equals the number
        // of items inserted above it. For example, if the old list began with id 7 and the new
        // list holds 20 older messages before id 7, the index is 20, so 0 to 19 are announced as
        // inserted.
        val prev = adapter.items.firstOrNull()
        if (prev is ChatMessage) {
            val startAdapterPosition = viewModel.messagesLiveData.value?.indexOfFirst { (it as? ChatMessage)?.id == prev.id }
            if (startAdapterPosition != null) {
                // Items are swapped before notifying so the inserted range matches the new list
                // while existing rows keep their positions.
                adapter.items = viewModel.messagesLiveData.value ?: emptyList()
                requireBinding().recyclerView.adapter?.notifyItemRangeInserted(0, startAdapterPosition)
            }
        }
    }

}
