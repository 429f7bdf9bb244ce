/*
 * Shows a club's hot discussion topics in a pull-to-refresh list with two filter tabs. bindView
 * copies the fragment arguments into a view model shared with the host activity, wires the two
 * tabs, the toolbar and the refresh layout, and feeds the view model's topics LiveData into the
 * list adapter. Selecting a tab sets filterKeyword and triggers a refresh, whose listener asks the
 * view model to fetch topics. Tapping a topic opens it with the club id and name.
 */
package com.brarotia.club.module.topic

import android.view.View
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ColorUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.brarotia.club.R
import com.brarotia.club.module.topic.response.TopicLabelBean
import com.brarotia.club.module.topic.viewmodel.HotDiscussionTopicViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.bindItems
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.HotDiscussionTopicBinding
import logging.Logger
import adapter.TopicLabelAdapter

/**
 * 热门话题讨论列表页
 */
class HotTopicDiscussionFragment : DataBindingFragment<HotDiscussionTopicBinding>() {
    /**
     * The view model is scoped to the activity rather than the fragment, so it and its filter
     * state are shared with the host. The factory cast requires the host to be
     * HotTopicDiscussionActivity, or it throws ClassCastException when first resolved.
     */
    private val viewModelDelegate =
        viewModels<HotDiscussionTopicViewModel>(ownerProducer = {
            requireActivity()
        }, factoryProducer = {
            (requireActivity() as HotTopicDiscussionActivity).viewModelFactory
        })

    private val viewModel: HotDiscussionTopicViewModel by viewModelDelegate

    private val adapter = MultiTypeAdapter()

    override fun bindView(binding: HotDiscussionTopicBinding) {
        binding.setViewModel(viewModel)
        // Without arguments the view model keeps the values it already holds. A missing club id
        // becomes 0 and missing strings become empty.
        arguments?.let {
            val clubId = it.getInt("key_club_id", 0)
            val clubName = it.getString("key_club_name", "")
            val avatarUrlPattern = it.getString("key_avatar_url_pattern", "")
            val type = it.getString("key_type", "")
            Logger.e("arguments:club_id=$clubId, clubName=$clubName")
            viewModel.clubId.value = clubId
            viewModel.searchKeyword.value = clubName
            viewModel.subtitle.value = avatarUrlPattern
            // An absent or empty type falls back to the activity tab, so key_type of "" selects
            // the right tab below.
            viewModel.filterKeyword.value = if (type == "") "activity" else type
        }
        // Both tab lambdas first hide both icons and grey both labels, then highlight only their
        // own pair. Each lambda's value is the Boolean returned by post, which is why the click
        // helpers take () -> Boolean.
        val leftClick = {
            listOf(binding.iconImage, binding.actionIcon).forEach { it.visibility = View.INVISIBLE }
            listOf(binding.countText, binding.descriptionText).forEach { it.setTextColor(ColorUtils.getColor(R.color.text_white3) ) }
            binding.iconImage.visibility = View.VISIBLE
            binding.countText.setTextColor(ColorUtils.getColor(R.color.text_black1))
            viewModel.filterKeyword.value = "hot"
            binding.refreshLayout.autoRefresh()
            binding.topicList.post {
                // The jump to the top is posted so it runs on a later pass of the message queue,
                // after pending layout work.
                binding.topicList.scrollToPosition(0)
            }
        }.also { clickAction ->
            binding.footerLayout.setOnClickListener {
                onLeftTabClick(clickAction, it)
            }
        }
        val rightClick = {
            listOf(binding.iconImage, binding.actionIcon).forEach { it.visibility = View.INVISIBLE }
            listOf(binding.countText, binding.descriptionText).forEach { it.setTextColor(ColorUtils.getColor(R.color.text_white3) ) }
            binding.actionIcon.visibility = View.VISIBLE
            binding.descriptionText.setTextColor(ColorUtils.getColor(R.color.text_black1))
            viewModel.filterKeyword.value = "activity"
            binding.refreshLayout.autoRefresh()
            binding.topicList.post {
                binding.topicList.scrollToPosition(0)
            }
        }.also { clickAction ->
            binding.actionLayout.setOnClickListener {
                onRightTabClick(clickAction, it)
            }
        }
        // This applies the tab styling for the initial filter. A value other than hot or activity
        // leaves both tabs unstyled and starts no refresh here.
        if (viewModel.filterKeyword.value == "hot") {
            leftClick()
        } else if (viewModel.filterKeyword.value == "activity") {
            rightClick()
        }
        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }
        binding.titleText.setOnClickListener {
            onHelpClick(it)
        }
        binding.refreshLayout.setOnRefreshListener {
            // Refresh passes false and load-more passes true to the same fetch.
            viewModel.fetchHotDiscussionTopics(false) { _, success ->
                if (success) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    // A failed refresh ends by marking the layout as having no more data, rather
                    // than with a plain finish.
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                }
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.fetchHotDiscussionTopics(true) { _, success ->
                if (success) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
        // Topic taps pass the club id (0 when unset), the searchKeyword that holds the club name
        // from the arguments, and the tapped item's id.
        adapter.register(TopicLabelBean::class.java, TopicLabelAdapter { _, item ->
            ActivityNavigator.startTopic(requireActivity(), viewModel.clubId.value ?: 0, viewModel.searchKeyword.value, item.id)
        })
        binding.topicList.adapter = adapter
        // Observing with the view lifecycle stops the callback when the view is destroyed, while
        // the shared view model lives on.
        viewModel.topics.observe(viewLifecycleOwner) { binding.topicList.bindItems(it) }
    }

    override fun getLayoutId(): Int = R.layout.fragment_hot_topic_discussion

    override fun initData() {
        // This starts the first load through the refresh listener. If the initial tab was applied
        // in bindView, autoRefresh has already been requested once.
        binding.refreshLayout.autoRefresh()
    }

    override fun onBack() {
        // Closes the whole host activity rather than popping a back stack.
        requireActivity().finish()
    }

    /**
     * Runs the tab action before recording the click with the analytics helper. The other click
     * helpers below follow the same order.
     */
    @SensorsDataInstrumented
    private fun onLeftTabClick(action: () -> Boolean, v: View) {
        action()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onRightTabClick(action: () -> Boolean, v: View) {
        action()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onHelpClick(v: View) {
        // The title text opens the create-topic screen.
        ActivityNavigator.startCreateTopic(requireActivity())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onNavigationClick(v: View) {
        onBack()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
