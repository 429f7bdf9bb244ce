/*
 * Shows the report form as one list backed by ReportViewModel. The navigation arguments go to
 * prepareReport, and a MultiTypeAdapter picks a row binder for each item by its class: seven
 * moment card classes plus the aim, content, reason and edit rows. Reason taps and typed text go
 * back into the view model. Changes to reasonLiveData and descLiveData both call
 * updateSubmitButton, which turns the submit text on or off. A successful reportComment shows a
 * toast and then leaves the screen. onBack closes the keyboard, then pops the navigation stack or
 * finishes the activity.
 */
package com.brarotia.club.module.report

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.module.club.bean.MomentAudioBean
import com.brarotia.club.module.club.bean.MomentFourImgBean
import com.brarotia.club.module.club.bean.MomentOneImgBean
import com.brarotia.club.module.club.bean.MomentPreTextBean
import com.brarotia.club.module.club.bean.MomentThreeImgBean
import com.brarotia.club.module.club.bean.MomentTwoImgBean
import com.brarotia.club.module.club.bean.MomentVideoBean
import com.brarotia.club.module.club.binder.MomentAudioViewBinder
import com.brarotia.club.module.club.binder.MomentFourImageViewBinder
import com.brarotia.club.module.club.binder.MomentOneImgViewBinder
import com.brarotia.club.module.club.binder.MomentPreTextViewBinder
import com.brarotia.club.module.club.binder.MomentThreeImageViewBinder
import com.brarotia.club.module.club.binder.MomentTwoImageViewBinder
import com.brarotia.club.module.club.binder.MomentVideoViewBinder
import com.brarotia.club.module.club.binder.MomentViewBinderHelper
import com.brarotia.club.module.club.viewmodel.ClubCommonActionViewModel
import com.brarotia.club.module.report.binder.ReportAimViewBinder
import com.brarotia.club.module.report.binder.ReportContentViewBinder
import com.brarotia.club.module.report.binder.ReportEditViewBinder
import com.brarotia.club.module.report.binder.ReportReasonViewBinder
import com.brarotia.club.module.report.viewmodel.ReportViewModel
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.ReportBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.FlagHolder
import model.GroupHolder
import model.RecordInfo
import model.TextHolder

class ReportFragment : DataBindingFragment<ReportBinding>() {

    /**
     * Resolved lazily from the fragment's arguments through ReportFragmentArgs.fromBundle, so it
     * is only read once bindView runs.
     */
    private val navArgs by navArgs<ReportFragmentArgs>()
    private val viewModel: ReportViewModel by viewModels { viewModelFactory }
    /**
     * Built by the same factory, this view model serves only the moment binders through the helper
     * below.
     */
    private val momentViewModel by viewModels<ClubCommonActionViewModel> { viewModelFactory }

    private val adapter = MultiTypeAdapter()

    override fun getLayoutId() = R.layout.fragment_report
    override fun initData() {
        // no-op
    }

    override fun bindView(binding: ReportBinding) {
        this.binding.lifecycleOwner = this
        this.binding.setViewModel(viewModel)

        // A null reportJson is passed as an empty string, and reportType is 0 when the argument
        // was not supplied.
        viewModel.prepareReport(navArgs.reportJson.orEmpty(), navArgs.reportType)

        this.binding.toolbar.setNavigationOnClickListener {
            onBack()
        }

        // One helper is shared by all seven moment binders and gets momentViewModel and a fixed
        // label string.
        val helper = MomentViewBinderHelper(
            requireContext(),
            momentViewModel,
            "Club主页"
        )

        // Binders are registered by exact item class, so each class placed in the adapter's items
        // needs an entry here.
        adapter.register(MomentPreTextBean::class.java, MomentPreTextViewBinder(helper))
        adapter.register(MomentOneImgBean::class.java, MomentOneImgViewBinder(helper))
        adapter.register(MomentTwoImgBean::class.java, MomentTwoImageViewBinder(helper))
        adapter.register(MomentThreeImgBean::class.java, MomentThreeImageViewBinder(helper))
        adapter.register(MomentFourImgBean::class.java, MomentFourImageViewBinder(helper))
        adapter.register(MomentVideoBean::class.java, MomentVideoViewBinder(helper))
        adapter.register(MomentAudioBean::class.java, MomentAudioViewBinder(helper))
        adapter.register(TextHolder::class.java, ReportAimViewBinder())
        adapter.register(RecordInfo::class.java, ReportContentViewBinder())
        // The reason row forwards the tapped option to selectOption.
        adapter.register(GroupHolder::class.java, ReportReasonViewBinder {
            viewModel.selectOption(it)
        })
        // The first callback writes the typed text into descLiveData, which in turn triggers
        // updateSubmitButton; the second calls restoreSelection.
        adapter.register(FlagHolder::class.java, ReportEditViewBinder({
            viewModel.descLiveData.value = it
        }, { viewModel.restoreSelection() }))

        binding.reportList.adapter = adapter

        // titleText is the submit control, and updateSubmitButton sets whether it is clickable.
        // After a success, the 750 ms delay runs in the view's lifecycle scope, so onBack is
        // skipped if the view is destroyed first.
        binding.titleText.setOnClickListener {
            viewModel.reportComment {
                ToastUtils.showLong(R.string.report_succeed)
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(750)
                    onBack()
                }
            }
        }

        // LiveData also delivers its current value when observation starts, so the button matches
        // any state that already exists.
        viewModel.descLiveData.observe(viewLifecycleOwner) {
            updateSubmitButton()
        }

        viewModel.reasonLiveData.observe(viewLifecycleOwner) {
            updateSubmitButton()
        }

        // The divider stays hidden until the first row has been measured below.
        BindingAdapters.bindVisible(binding.divider, false)

        // After waiting 500 ms for layout, if row 0 has no holder yet the divider stays hidden. If
        // row 0 is a moment card (root id moment_item), the divider takes that card's height and
        // is shown. Any other row sets its height to 0.
        lifecycleScope.launch {
            delay(500)
            val holder = binding.reportList.findViewHolderForAdapterPosition(0) ?: return@launch
            val contentView = holder.itemView
            val lp = binding.divider.layoutParams
            if (contentView.id == R.id.moment_item) {
                lp.height = contentView.height
                BindingAdapters.bindVisible(binding.divider, true)
            } else {
                lp.height = 0
            }
            binding.divider.layoutParams = lp
        }
    }

    /**
     * Reason 0 enables submit only when the description is non-empty: reason 0 with "" disables
     * it, and reason 0 with "spam" enables it. Any positive reason enables it regardless of the
     * text.
     */
    private fun updateSubmitButton() {
        if (viewModel.reasonLiveData.value == 0) {
            if (viewModel.descLiveData.value.isNullOrEmpty()) {
                binding.titleText.setBackgroundResource(R.drawable.bg_btn_white1_radius5)
                binding.titleText.setTextColor(ColorUtils.getColor(R.color.text_black2))
                binding.titleText.isClickable = false
            } else {
                binding.titleText.setBackgroundResource(R.drawable.bg_btn_black2_circle)
                binding.titleText.setTextColor(ColorUtils.getColor(R.color.white))
                binding.titleText.isClickable = true
            }
        } else {
            // Here the reason is non-zero. A value above 0 enables submit, and a negative value
            // disables it.
            if (viewModel.reasonLiveData.value!! > 0) {
                binding.titleText.setBackgroundResource(R.drawable.bg_btn_black2_circle)
                binding.titleText.setTextColor(ColorUtils.getColor(R.color.white))
                binding.titleText.isClickable = true
            } else {
                binding.titleText.setBackgroundResource(R.drawable.bg_btn_white1_radius5)
                binding.titleText.setTextColor(ColorUtils.getColor(R.color.text_black2))
                binding.titleText.isClickable = false
            }
        }
    }

    override fun onBack() {
        KeyboardUtils.hideSoftInput(requireActivity())
        // navigateUp returns false when nothing can be popped, for example on the graph's start
        // destination, and then the activity is finished instead.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }
}
