/*
 * Shows a personal page's moment feed in a RecyclerView, backed by a PersonalViewModel kept in the
 * hosting activity's ViewModelStore. bindView binds the view model to the layout and builds one
 * MomentViewBinderHelper. It then registers one view binder per moment bean type and wires
 * load-more and retry. All loading goes through fetchPersonalMoment: load-more passes true and
 * closes the footer, while autoRefresh passes false and tells the hosting ArtistProfileActivity to
 * finish its refresh. Both paths fetch only when userIdLive holds a positive value.
 */
package com.brarotia.club.module.personal

import androidx.fragment.app.createViewModelLazy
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
import com.brarotia.club.module.personal.viewmodel.PersonalViewModel
import com.brarotia.club.module.profile.ArtistProfileActivity
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.FragmentPersonalBinding

/**
 * 个人主页
 */
class PersonalFragment : DataBindingFragment<FragmentPersonalBinding>() {
    override fun initData() {
    }

    /**
     * Scoped to the activity's ViewModelStore, so every user of that store gets the same instance.
     * The factory comes from viewModelFactory on first access.
     */
    private val viewModel by createViewModelLazy(
        PersonalViewModel::class,
        PersonalViewModelStoreProducer { requireActivity() }
    ) { viewModelFactory }
    /**
     * Assigned in bindView; reading it earlier throws, as it is lateinit.
     */
    private lateinit var binderHelper: MomentViewBinderHelper
    /**
     * Created with the fragment before any view exists; bindView fills its type registry and
     * attaches it to the list.
     */
    private val adapter = MultiTypeAdapter()

    /**
     * Plain alias. The first read triggers the lazy delegate, which creates the view model or
     * fetches the existing one.
     */
    private val personalViewModel: PersonalViewModel
        get() = viewModel

    override fun getLayoutId(): Int = R.layout.fragment_personal
    override fun bindView(binding: FragmentPersonalBinding) {
        binding.setViewModel(personalViewModel)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this

        // One helper shared by all seven moment binders below, built with the view model and a
        // fixed source label.
        binderHelper = MomentViewBinderHelper(requireContext(), personalViewModel, "艺人主页")

        // Each bean class maps to its own binder; an item of any other class has no binder in this
        // adapter.
        adapter.register(MomentPreTextBean::class.java, MomentPreTextViewBinder(binderHelper))
        adapter.register(MomentOneImgBean::class.java, MomentOneImgViewBinder(binderHelper))
        adapter.register(MomentTwoImgBean::class.java, MomentTwoImageViewBinder(binderHelper))
        adapter.register(MomentThreeImgBean::class.java, MomentThreeImageViewBinder(binderHelper))
        adapter.register(MomentFourImgBean::class.java, MomentFourImageViewBinder(binderHelper))
        adapter.register(MomentVideoBean::class.java, MomentVideoViewBinder(binderHelper))
        adapter.register(MomentAudioBean::class.java, MomentAudioViewBinder(binderHelper))

        binding.recyclerView.adapter = adapter

        // Loads more only for a positive id: null or 0 skips the fetch, while 5 calls
        // fetchPersonalMoment(true). When the fetch is skipped, finishLoadMore is not called from
        // this listener.
        binding.refreshLayout.setOnLoadMoreListener { 
            if (personalViewModel.userIdLive.value != null && (personalViewModel.userIdLive.value ?: 0) > 0) {
                // The callback closes the load-more footer once the fetch reports back.
                personalViewModel.fetchPersonalMoment(true) { binding.refreshLayout.finishLoadMore() }
            }
        }

        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                // Retry reuses autoRefresh, so it has the same positive-id rule and the same
                // host-activity callback.
                autoRefresh()
            }
        })
    }

    /**
     * Reloads with the flag false when userIdLive is positive. The callback casts the host to
     * ArtistProfileActivity, so any other host throws ClassCastException when the callback runs.
     */
    fun autoRefresh(){
        if (personalViewModel.userIdLive.value != null && (personalViewModel.userIdLive.value ?: 0) > 0) {
            personalViewModel.fetchPersonalMoment(false){ 
                (requireActivity() as ArtistProfileActivity).finishRefresh()
            }
        }
    }

    /**
     * Back finishes the whole host activity, not just this fragment.
     */
    override fun onBack() { requireActivity().finish() }

    /**
     * True when momentsLive holds null or an empty list; false only when at least one moment is
     * present.
     */
    fun isListEmpty() = personalViewModel.momentsLive.value.isNullOrEmpty()
}
