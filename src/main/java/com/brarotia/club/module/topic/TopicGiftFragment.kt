/*
 * Runs the topic gift flow with no layout of its own. A lottery dialog is shown first. When the
 * user opens it, the view model fetches the gift, and the result replaces the lottery dialog with
 * a gift dialog. Closing the lottery dialog or dismissing the gift dialog finishes the host
 * activity.
 */
package com.brarotia.club.module.topic

import androidx.fragment.app.viewModels
import app.topic.dialog.GiftDialog
import app.topic.dialog.GiftDismissListener
import app.topic.dialog.LotteryDrawDialog
import app.topic.dialog.LotteryListener
import com.brarotia.club.R
import com.brarotia.club.module.topic.viewmodel.TopicContentGiftViewModel
import com.brarotia.club.view.widget.BaseDialogFragment
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.BaseEmptyBinding

class TopicGiftFragment : DataBindingFragment<BaseEmptyBinding>(){

    // Shared with the hosting activity
    private val viewModel by viewModels<TopicContentGiftViewModel>({ requireActivity() }) { viewModelFactory }

    override fun initData() {

    }

    override fun getLayoutId(): Int = R.layout.fragment_topic_gift

    override fun bindView(binding: BaseEmptyBinding) {
        // With no arguments bundle this is -1, and with an absent key Bundle.getInt gives 0. Both
        // cases are at most 0 and send the flow to onBack.
        val topicContentId = arguments?.getInt("topic_content_id") ?: -1
        if (topicContentId <= 0) onBack() else showLotteryDialog(topicContentId)
    }

    private fun showLotteryDialog(topicContentId: Int) {
        LotteryDrawDialog.show(childFragmentManager, object : LotteryListener {
            override fun close() = onBack()
            override fun onOpened(dialog: BaseDialogFragment) {
                viewModel.topicContentGift(topicContentId) {
                    // The lottery dialog is dismissed whatever the result. A gift dialog is shown
                    // only for a non-null result, and its dismissal then finishes the activity.
                    dialog.dismissAllowingStateLoss()
                    // 显示礼物
                    if (it != null) GiftDialog.show(childFragmentManager, it, object : GiftDismissListener {
                        override fun onDismiss() = onBack()
                    })
                }
            }
        })
    }

    override fun onBack() {
        requireActivity().finish()
    }
}
