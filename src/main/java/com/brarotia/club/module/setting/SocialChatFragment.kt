/*
 * Shows one social chat conversation as a message list, with load-on-refresh and load-more,
 * sending media, playing voice messages, opening images and reporting remote messages. Messages
 * live in SocialMessagesViewModel and reports go through SocialReportViewModel; both are scoped to
 * the parent fragment, so every child of that parent sees the same state. bindView picks the
 * conversation from the navigation args or the raw arguments before anything loads, and initData
 * fetches only when the list is still empty. EventBus delivers media picked elsewhere, from
 * registration in onActivityCreated until onDestroy.
 */
package com.brarotia.club.module.setting

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.drakeet.multitype.MultiTypeAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.brarotia.club.R
import com.brarotia.club.module.setting.binder.SocialChatLocalMsgItemBinder
import com.brarotia.club.module.setting.binder.SocialChatRemoteMsgItemBinder
import com.brarotia.club.module.setting.dialog.SocialChatInputDialog
import com.brarotia.club.module.setting.response.SocialMessageLocal
import com.brarotia.club.module.setting.response.SocialMessageRemote
import com.brarotia.club.module.setting.viewmodel.SocialMessagesViewModel
import com.brarotia.club.module.setting.viewmodel.SocialReportViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AudioPlayer
import com.brarotia.club.view.LoadingView
import com.brarotia.club.view.dialog.ConfirmTipDialog
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.FragmentSocialChatBinding
import model3.TagListSummary
import app.image.buildResizedUrl
import app.image.loadRoundedImage
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.DensityUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SocialChatFragment : DataBindingFragment<FragmentSocialChatBinding>() {

    /**
     * requireParentFragment throws if this fragment is not hosted inside another fragment, so it
     * must always be a child fragment.
     */
    private val messagesViewModel: SocialMessagesViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { getViewModelFactory() }
    )

    private val reportViewModel: SocialReportViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { getViewModelFactory() }
    )

    private val navArgs: SocialChatFragmentArgs by navArgs()

    /**
     * Despite the name, this holds the AudioPlayer created on the first voice click and reused for
     * later ones; onDestroy stops and releases it.
     */
    private var loadingDialog: AudioPlayer? = null

    private val adapter: MultiTypeAdapter = MultiTypeAdapter()

    @SensorsDataInstrumented
    private fun onNavigateBackClick(it: View) {
        onBack()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @SensorsDataInstrumented
    private fun onScrollToTopClick(it: View) {
        scrollToBottom()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @SensorsDataInstrumented
    private fun onChatSettingClick(it: View) {
        ActivityNavigator.startSocialChatMsgNext(requireActivity())
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @SensorsDataInstrumented
    private fun onAttachClick(binding: FragmentSocialChatBinding, it: View) {
        SocialChatInputDialog.show(childFragmentManager) { media ->
            messagesViewModel.sendMessage(0, media.orEmpty(), emptyList(), null) { _, _, position -> binding.messageList.scrollToPosition(position ?: 0) }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        messagesViewModel.getMessages { isSuccess, hasNextPage ->
            binding.refreshLayout.finishRefresh()
            // finishLoad is scheduled once no further page is available.
            if (hasNextPage != true) {
                // A null hasNextPage counts the same as false, so an unknown page state also locks
                // the layout.
                finishLoadDelayed()
            }
        }
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        messagesViewModel.getMessages { isSuccess, hasNextPage ->
            binding.refreshLayout.finishLoadMore()
            if (hasNextPage != true) {
                finishLoadDelayed()
            }
        }
    }

    override fun initData() {
        // A ViewModel that outlives the view keeps its messages, so a recreated fragment reuses
        // them instead of fetching again.
        if (messagesViewModel.messagesLiveData.value.isNullOrEmpty()) {
            messagesViewModel.getMessages { isSuccess, hasNextPage ->
                binding.refreshLayout.finishRefresh()
                if (hasNextPage != true) {
                    finishLoadDelayed()
                }
                // Only this first load jumps to the newest message; later refreshes and load-more
                // keep the scroll position.
                scrollToBottom()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        loadingDialog?.stop()
        loadingDialog?.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaSelectEvent(data: TagListSummary) {
        Logger.e("onMediaSelectEvent:msgType=${data.id}, results=${data.tags}")
        messagesViewModel.sendMessage(
            data.id, "", data.tags, data.total
        ){ _, _, position -> binding.messageList.scrollToPosition(position ?: 0)}
    }

    override fun bindView(binding: FragmentSocialChatBinding) {
        binding.setViewModel(messagesViewModel)
        binding.lifecycleOwner = this

        // A positive conversationId goes to messageIdLiveData; otherwise a positive user id from
        // the raw arguments goes to conversationIdLiveData, and the name and avatar are shown
        // right away.
        if (navArgs.conversationId > 0) {
            messagesViewModel.messageIdLiveData.value = navArgs.conversationId
        } else {
            arguments?.let {
                val userId = it.getInt("key_social_user_id", 0)
                if (userId > 0) {
                    messagesViewModel.conversationIdLiveData.value = userId
                }
                bindUserInfo(
                    it.getString("key_social_user_name"),
                    it.getString("key_social_user_avatar")
                )
            }
        }

        binding.toolbar.setNavigationOnClickListener(::onNavigateBackClick)
        binding.bottomBar.setOnClickListener(::onScrollToTopClick)
        binding.backIcon.setOnClickListener(::onChatSettingClick)
        binding.unreadText.setOnClickListener{
            onAttachClick(binding,it)
        }
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                binding.refreshLayout.autoRefresh()
            }
        })
        this.binding.refreshLayout.setOnRefreshListener(::onRefresh)
        this.binding.refreshLayout.setOnLoadMoreListener(::onLoadMore)

        adapter.register(
            SocialMessageRemote::class.java,
            SocialChatRemoteMsgItemBinder(
                ::onMessageItemClick,
                { _, item: SocialMessageRemote ->
                    ActivityNavigator.startSocialUserInfo(requireActivity(), item.message.sender_id)
                },
                { _, item: SocialMessageRemote ->
                    bindUserInfo(
                        item.message.sender_name, item.message.sender_avatar.url_pattern
                    )
                    // Tapping a sender rebinds the header and points the conversation at that
                    // sender's id.
                    messagesViewModel.conversationIdLiveData.value = item.message.sender_id
                },
                { position, content ->
                    ConfirmTipDialog.show(
                        childFragmentManager, "要举报该条内容吗？",
                        object : ConfirmTipDialog.ConfirmTipListener {
                            override fun onConfirm() {
                                // Reports only after the user confirms; the toast appears from the
                                // ViewModel's callback.
                                reportViewModel.reportComment(position, content.orEmpty()) {
                                    Toast.makeText(context, "已举报", Toast.LENGTH_SHORT).show()
                                }
                            }

                            override fun onCancel() {}
                        })
                }
            )
        )
        adapter.register(
            SocialMessageLocal::class.java, SocialChatLocalMsgItemBinder(::onMessageItemClick)
        )
        // Both item types must be registered before the adapter is set, or MultiTypeAdapter cannot
        // bind those items.
        this.binding.messageList.setAdapter(adapter)
    }

    override fun onBack() {
        requireActivity().finish()
    }

    private fun scrollToBottom() {
        // Posting waits for the pending layout pass; with no messages the position is -1 and
        // nothing scrolls.
        binding.messageList.post {
            val position = messagesViewModel.messageCount - 1
            if (position >= 0) {
                binding.messageList.smoothScrollToPosition(position)
            }
        }
    }

    private fun bindUserInfo(name: String?, avatar: String?) {
        // A null name or avatar leaves the current title or icon unchanged.
        name?.also {
            binding.titleText.text = it
        }
        avatar?.also {
            val holder = DensityUtils.dpToPx(13)
            val real = DensityUtils.dpToPx(26)
            // Asks for a 26 dp square image and hands it, the 13 dp value and ic_default_avatar to
            // loadRoundedImage.
            val resized = buildResizedUrl(it, real, real)

            binding.emptyIcon.loadRoundedImage(resized, holder, R.mipmap.ic_default_avatar)
        }
    }

    private fun finishLoadDelayed() {
        // The 200 ms delay lets the finishRefresh or finishLoadMore call made just before it
        // settle before refresh is switched off.
        binding.refreshLayout.postDelayed(::finishLoad, 200)
    }

    private fun finishLoad() {
        binding.refreshLayout.setEnableRefresh(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_social_chat
    }

    private fun onMessageItemClick(position: Int, link: String?, item: Any?) {
        // Any item that is not a SocialMessageRemote must be a SocialMessageLocal, or the cast
        // throws.
        var message = if (item is SocialMessageRemote) {
            item.message
        } else {
            item as SocialMessageLocal
            item.message
        }
        when (message.type) {
            // image message: open the viewer on the clicked image
            1 -> {
                val imageUrls = messagesViewModel.imageUrls.toList()
                var initialIndex = imageUrls.indexOf(link)
                // indexOf gives -1 for a null or unknown link; with urls [a, b, c], link b opens
                // at 1 and a missing link opens at 0.
                if (initialIndex < 0) initialIndex = 0
                ActivityNavigator.startImage(
                    requireActivity(), initialIndex, imageUrls, imageUrls, false, 0, "", 0, "广场"
                )
            }
            // voice message
            2 -> showLoadingDialog(link)
            else -> {}
        }
    }

    private fun showLoadingDialog(audioUrl: String?) {
        // With no URL there is nothing to play, so the player is not created.
        if (audioUrl == null) return
        if (loadingDialog == null) {
            loadingDialog = AudioPlayer(requireContext())
        }
        // The same player is loaded again with the new URL, so a new voice click replaces whatever
        // was playing.
        loadingDialog?.load(audioUrl)
        loadingDialog?.play()
    }
}
