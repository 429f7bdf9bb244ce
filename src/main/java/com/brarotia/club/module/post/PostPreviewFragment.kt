/*
 * Shows a preview of the post that PostViewModel builds and submits it when the next button is
 * pressed. The view model is taken from the hosting activity's store, so this fragment reads the
 * content prepared by other fragments of the same activity. During submission a cancelable loading
 * popup is kept in popupView. On completion the fragment posts two EventBus events, dismisses that
 * popup and finishes the activity.
 */
package com.brarotia.club.module.post

import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.databinding.PostPreviewBinding
import app.post.model.ContentItemModel
import app.post.model.EventHandler
import app.post.model.HomeBannerItem
import app.post.model.PageState
import app.post.adapter.PreviewFourImageBinder
import app.post.adapter.PreviewOneImageBinder
import app.post.adapter.PreviewThreeImageBinder
import app.post.adapter.PreviewTwoImageBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.core.BasePopupView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.brarotia.club.R
import com.brarotia.club.utils.bindItems
import com.brarotia.club.utils.XPopUtils
import event.PostSuccessEvent
import options.ToggleState
import org.greenrobot.eventbus.EventBus

class PostPreviewFragment : com.brarotia.core.mvvm.base.DataBindingFragment<PostPreviewBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_post_preview

    private val viewModelLazy: Lazy<PostViewModel>

    private val viewModel: PostViewModel
        get() = viewModelLazy.value

    init {
        // The activity's viewModelStore, not the fragment's, scopes the instance. viewModelFactory
        // comes from the base fragment.
        viewModelLazy = createViewModelLazy(
            PostViewModel::class,
            { requireActivity().viewModelStore },
            factoryProducer = { viewModelFactory }
        )
    }

    override fun onBack() {
        // navigateUp returns false when there is nothing to go back to in the graph, so the
        // activity closes instead.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    /**
     * Set by the first submit callback and dismissed by the second. It stays null if the second
     * runs without the first.
     */
    private var popupView: BasePopupView? = null

    private val adapter = MultiTypeAdapter()

    override fun bindView(binding: PostPreviewBinding) {
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.nextButton.setOnClickListener(::onConfirmClick)
        // Each model class gets its own binder, so an item's runtime class picks how the preview
        // row is drawn.
        adapter.register(ContentItemModel::class.java, PreviewOneImageBinder())
        adapter.register(EventHandler::class.java, PreviewTwoImageBinder())
        adapter.register(HomeBannerItem::class.java, PreviewThreeImageBinder())
        adapter.register(PageState::class.java, PreviewFourImageBinder())
        binding.previewList.adapter = adapter
    }

    override fun initData() {
        val item = viewModel.buildContent()
        // When buildContent yields null, no items are bound and the list stays empty.
        item ?: return
        binding.previewList.bindItems(listOf(item))
    }

    @SensorsDataInstrumented
    private fun onNavigationClick(v: View) {
        onBack()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onConfirmClick(v: View) {
        // The first lambda shows the loading popup, and cancelling that popup calls cancelJob. The
        // second lambda posts the two events, then dismisses the popup and finishes the activity,
        // in that order.
        viewModel.postConversationImages(
            {
                popupView = XPopUtils.showLoadingCancelablePopup(requireContext()) {
                    viewModel.cancelJob()
                }
            },
            {
                EventBus.getDefault().run {
                    post(PostSuccessEvent())
                    post(ToggleState())
                }
                popupView?.dismiss()
                requireActivity().finish()
            })
        // The click is tracked after the submission is started, not after it completes.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
