/*
 * Shows the club list passed to AllClubsActivity. It reads clubInfo from the activity-scoped
 * ClubUserViewModel once in bindView and binds its items through a MultiTypeAdapter, which renders
 * Club entries with ClubViewBinder, and each tap opens that club's page. The toolbar back arrow
 * and onBack both finish the whole activity rather than popping navigation.
 */
package com.brarotia.club.module.club

import android.view.View
import androidx.fragment.app.viewModels
import com.drakeet.multitype.MultiTypeAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.brarotia.club.R
import com.brarotia.club.module.club.binder.ClubViewBinder
import com.brarotia.club.module.club.viewmodel.ClubUserViewModel
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.ClubBinding

@SensorsDataFragmentTitle(title = "Club列表页")
class AllClubsFragment : DataBindingFragment<ClubBinding>() {

    private val _viewModel: ClubUserViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { getViewModelFactory() }
    )
    private val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_all_clubs

    override fun bindView(binding: ClubBinding) {
        binding.viewModel = getViewModel()
        binding.lifecycleOwner = this
        binding.toolbar.setNavigationOnClickListener { view -> onNavigationClick(view) }

        // Both click callbacks of ClubViewBinder open the same club page with the same source
        // name.
        adapter.register(
            Club::class.java,
            ClubViewBinder(
                { clubId ->
                    ActivityNavigator.startClub(requireContext(), clubId, "Club列表页")
                },
                { clubId ->
                    ActivityNavigator.startClub(requireContext(), clubId, "Club列表页")
                }
            )
        )

        binding.recyclerView.adapter = adapter
        // Items are bound once: a null clubInfo or items list is passed on as null, and later
        // changes to clubInfo are not shown.
        BindingAdapters.bindItems(binding.recyclerView, getViewModel().clubInfo?.items)
    }

    @SensorsDataInstrumented
    private fun onNavigationClick(view: View) {
        // Finishes first, then reports the click to the analytics helper.
        onBack()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onBack() {
        requireActivity().finish()
    }

    override fun initData() {
    }

    private fun getViewModel(): ClubUserViewModel = _viewModel
}
