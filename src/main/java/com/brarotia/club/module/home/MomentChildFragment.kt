/*
 * Shows a club's moments list with a banner of featured clubs, all backed by the activity-scoped
 * CommonActionViewModel. bindView sets everything up: it creates the binder helper, registers one
 * view binder per moment bean type, wires the refresh, retry and button listeners, and subscribes
 * to the user and feed LiveData. The chosen club (clubId and title) lives in the view model and is
 * pushed into the binder helper through notifyClubData whenever it changes. The add and live
 * buttons appear only for user roles 1 or 2; scrolling hides them, and they return when scrolling
 * stops.
 */
package com.brarotia.club.module.home

import app.home.converter.MomentClubBean
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.brarotia.club.R
import com.brarotia.club.module.club.bean.MomentAudioBean
import com.brarotia.club.module.club.bean.MomentFourImgBean
import com.brarotia.club.module.club.bean.MomentOneImgBean
import com.brarotia.club.module.club.bean.MomentPreTextBean
import com.brarotia.club.module.club.bean.MomentThreeImgBean
import com.brarotia.club.module.club.bean.MomentTwoImgBean
import com.brarotia.club.module.club.bean.MomentVideoBean
import com.brarotia.club.module.club.binder.ArtistsViewBinder
import com.brarotia.club.module.club.binder.MomentAudioViewBinder
import com.brarotia.club.module.club.binder.MomentFourImageViewBinder
import com.brarotia.club.module.club.binder.MomentOneImgViewBinder
import com.brarotia.club.module.club.binder.MomentPreTextViewBinder
import com.brarotia.club.module.club.binder.MomentThreeImageViewBinder
import com.brarotia.club.module.club.binder.MomentTwoImageViewBinder
import com.brarotia.club.module.club.binder.MomentVideoViewBinder
import com.brarotia.club.module.club.binder.MomentViewBinderHelper
import com.brarotia.club.module.home.adapter.ClubBannerAdapter
import com.brarotia.club.module.home.viewmodel.CommonActionViewModel
import com.brarotia.club.module.topic.response.ArtistsDataBean
import com.brarotia.club.module.webview.WebViewActivity
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.view.GridItemDecoration
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean
import app.databinding.CommonActionBinding
import logging.Logger
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.AfterPermissionGranted
import video.Initializer
import app.util.DensityUtils
import app.util.PermissionUtils

class MomentChildFragment : DataBindingFragment<CommonActionBinding>(), EasyPermissions.PermissionCallbacks {

    /**
     * Scoped to the activity, so sibling fragments share the same club selection, feed and user
     * state, and that state outlives this fragment's view.
     */
    private val viewModel by viewModels<CommonActionViewModel>({ requireActivity() }, factoryProducer = { viewModelFactory })
    private val multiTypeAdapter = MultiTypeAdapter()
    /**
     * Created in bindView before any binder is registered; the `!!` uses below depend on that
     * order.
     */
    private var binderHelper: MomentViewBinderHelper? = null


    override fun getLayoutId(): Int = R.layout.fragment_moment_child


    /**
     * The video Initializer gets the back press first; if it consumes it, nothing else happens,
     * otherwise the fragment navigates up or finishes the activity when there is nothing to pop.
     */
    override fun onBack() {
        if (Initializer.handleBack(requireContext())) {
            return
        }
        if (!findNavController().navigateUp()) requireActivity().finish()
    }

    override fun bindView(binding: CommonActionBinding) {
        binding.setCommonActionViewModel(viewModel)
        binding.lifecycleOwner = this
        println("MomentChildFragment-initViewBinding")
        binderHelper = MomentViewBinderHelper(requireContext(), viewModel, "时光")
        notifyClubData()


        // Fetches artists only once per view-model lifetime; the first club returned becomes the
        // selection, and an empty or null club list leaves the selection unchanged.
        if (viewModel.artistsData.value == null) {
            viewModel.fetchArtistsData {

                it?.clubs?.run {
                    if (isNotEmpty()) {
                        viewModel.clubId.value = get(0).id
                        viewModel.title.value = get(0).name
                        Logger.info("notifyClubData:clubId=${viewModel.clubId.value}")
                        notifyClubData()
                    }
                }
            }
        }

        // Tapping an artist switches the selected club, refreshes the helper's club info, clears
        // any empty-state message and triggers a refresh so the list reloads for that club.
        multiTypeAdapter.register(ArtistsDataBean::class.java, ArtistsViewBinder(binderHelper!!, viewModel.loadState, false) {
            viewModel.clubId.value = it.id
            viewModel.title.value = it.name
            notifyClubData()
            viewModel.emptyState.value = null
            binding.refreshLayout.autoRefresh()
        })


        multiTypeAdapter.register(MomentPreTextBean::class.java, MomentPreTextViewBinder(binderHelper!!))
        multiTypeAdapter.register(MomentOneImgBean::class.java, MomentOneImgViewBinder(binderHelper!!))
        multiTypeAdapter.register(MomentTwoImgBean::class.java, MomentTwoImageViewBinder(binderHelper!!))
        multiTypeAdapter.register(
            MomentThreeImgBean::class.java, MomentThreeImageViewBinder(binderHelper!!)
        )
        multiTypeAdapter.register(
            MomentFourImgBean::class.java, MomentFourImageViewBinder(binderHelper!!)
        )
        multiTypeAdapter.register(
            MomentVideoBean::class.java, MomentVideoViewBinder(binderHelper!!)
        )
        multiTypeAdapter.register(MomentAudioBean::class.java, MomentAudioViewBinder(binderHelper!!))


        binding.recyclerView.addItemDecoration(GridItemDecoration())
        binding.recyclerView.setAdapter(multiTypeAdapter)


        binding.addButton.setOnClickListener {
            ActivityNavigator.startPost(
                requireContext(), null
            )
        }
        // Records the tap with the current user's id, using 0 when no user data is loaded, then
        // checks permissions before opening the live page.
        binding.floatingButton.setOnClickListener {
            AppHelper.trackEvent("ClickLiveArtistEntrance", mapOf("enter_location" to "时光",
                "artist_id" to (viewModel.userInfo.value?.data?.user_info?.id ?: 0)
            ))

            tryOpenPushStreamActivity()

        }

        binding.loadingView.setRetryListener(MomentsRetryListener(binding))


        // Runs again on every user update, so the button visibility and scroll listener follow
        // role changes.
        viewModel.userInfo.observe(viewLifecycleOwner) { user ->
            updateBannerVisibility(user)
        }


        // Pull-to-refresh calls onLoadMore, which fetches with false and then finishes the
        // refresh; the load-more gesture calls onRefresh, which fetches with true and ends the
        // load-more state.
        binding.refreshLayout.setOnRefreshListener {
            onLoadMore()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            onRefresh()
        }


        val screenWidth = ScreenUtils.getAppScreenWidth()

        // The Int product screenWidth * 445 is formed before dividing by 812f. With 1080 from
        // ScreenUtils.getAppScreenWidth(): 1080*445/812 ≈ 591.9, *0.618 ≈ 365.8, *0.04 ≈ 14.6, truncated to 14.
        var peekWidth = (screenWidth * 445 / 812f * 0.6179775f * 0.04f).toInt()
        // The banner follows the view lifecycle for auto-looping, reads from bannerAdapter and
        // shows neighbouring pages peekWidth pixels wide with zero page margin.
        binding.banner
            .addBannerLifecycleObserver(viewLifecycleOwner)
            .setAdapter(bannerAdapter)
            .setIndicator(binding.bannerIndicator, false)
            .isAutoLoop(true)
            .setBannerGalleryEffect(peekWidth, DensityUtils.dpToPx(0))


        // Feed items fill the banner, not the moments RecyclerView.
        viewModel.feedItems.observe(viewLifecycleOwner) {
            updateList(it)
        }

    }

    /**
     * Null until initData runs; hideFabs and showFabs pass it to the button animations.
     */
    private var visibilityListener: FloatingActionButton.OnVisibilityChangedListener? = null

    override fun initData() {

        // `?.isEmpty() != false` is true for both null and empty lists, so a first visit refreshes
        // automatically while a list already held by the shared view model is kept.
        if (viewModel.momentListData.value?.isEmpty() != false) {
            binding.refreshLayout.autoRefresh()
        }
        // Deals with overlapping animations: if scrolling stopped (canLoadMore true) before a hide
        // finished, the buttons are shown again, and if scrolling restarted before a show
        // finished, they are hidden again.
        visibilityListener = object : FloatingActionButton.OnVisibilityChangedListener() {
            override fun onHidden(fab: FloatingActionButton) {
                super.onHidden(fab)
                if (viewModel.canLoadMore.value == true) {
                    binding.addButton.show()
                    binding.floatingButton.show()
                }
            }

            override fun onShown(fab: FloatingActionButton) {
                super.onShown(fab)
                if (viewModel.canLoadMore.value != true) {
                    binding.addButton.hide()
                    binding.floatingButton.hide()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the video Initializer together with the view; onPause only pauses it.
        Initializer.release()
    }

    override fun onPause() {
        super.onPause()
        Initializer.pause()
    }

    /**
     * canLoadMore is set before the animation starts so the visibility listener sees the new state
     * when the animation ends.
     */
    fun hideFabs() {
        viewModel.canLoadMore.value = false
        binding.addButton.hide(visibilityListener)
        binding.floatingButton.hide(visibilityListener)
    }

    fun showFabs() {
        viewModel.canLoadMore.value = true
        binding.addButton.show(visibilityListener)
        binding.floatingButton.show(visibilityListener)
    }

    // 处理权限请求结果
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards results to EasyPermissions, which calls the callbacks below and re-runs the
        // method annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    // 权限请求成功
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    // 权限请求失败
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onResume() {
        super.onResume()
        // Releases video on every resume and updates the locale in the view model from the current
        // system language.
        Initializer.release()
        viewModel.locale.value = LanguageUtils.getSystemLanguage()
    }

    // 权限授予后会再次调用
    @AfterPermissionGranted(RC_PUSH_STREAM)
    private fun tryOpenPushStreamActivity() {
       val  requiredPermissions = PermissionUtils.cameraPermissions + PermissionUtils.audioPermissions

        // `and` evaluates both checks without short-circuiting, and both must be true.
        val  hasPermissions = PermissionUtils.hasCameraPermissions(requireContext()) and PermissionUtils.hasAudioPermissions(requireContext())

        if (hasPermissions) {
            // 已有权限，直接启动
            ActivityNavigator.startWebView(requireContext(), WebViewActivity.liveCreateUrl(), false, "时光")
        } else {
            // 请求权限
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_push_stream),
                RC_PUSH_STREAM,
                *requiredPermissions
            )
        }
    }

    private fun updateList(feedItems: List<MomentClubBean>?) {
        // Replaces the banner's data and redraws every page.
        bannerAdapter.setDatas(feedItems)
        bannerAdapter.notifyDataSetChanged()
    }

    private fun updateBannerVisibility(user: Resource<UserInfoBean>) {
        // Any role other than 1 or 2, including missing user data, hides both buttons and turns
        // off the scroll-driven toggling.
        if (user.data?.user_info?.role != 1 && user.data?.user_info?.role != 2) {
            binding.recyclerView.clearOnScrollListeners()

            binding.addButton.visibility = View.GONE
            binding.floatingButton.visibility = View.GONE
        } else {
            // Clearing first keeps repeated user emissions from stacking several scroll listeners.
            binding.recyclerView.clearOnScrollListeners()
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only the idle state shows the buttons; dragging and settling both hide them.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 滚动停止
                        showFabs()
                    } else {
                        // 滚动中
                        hideFabs()
                    }
                }

            })


            binding.addButton.visibility = View.VISIBLE

            binding.floatingButton.visibility = View.VISIBLE

        }
    }

    /**
     * Built at construction time; the click lambda calls requireContext only when a banner item is
     * tapped, which happens while the fragment is attached.
     */
    private val bannerAdapter = ClubBannerAdapter(mutableListOf()) {

                    ActivityNavigator.startClub(requireContext(), it, "时光"

                    )

    }


    /**
     * Sends the selected club to the helper, using an empty title when none is set; the log line
     * reads back the helper's override values to confirm what it stored.
     */
    private fun notifyClubData() {
        binderHelper?.setClubInfo(viewModel.clubId.value, viewModel.title.value.orEmpty())

        Logger.info("notifyClubData:fromClubId=${binderHelper?.overrideClubId}, fromClubName=${binderHelper?.overrideClubName}, clubId=${viewModel.clubId.value}")

    }

    private fun onLoadMore() {
        viewModel.fetchMomentData(false) { binding.refreshLayout.finishRefresh() }
    }

    private fun onRefresh() {
        viewModel.fetchMomentData(true) { binding.refreshLayout.finishLoadMore() }
    }


    companion object {
        private const val RC_PUSH_STREAM = 500
    }


    /**
     * The loading view's retry starts the same auto-refresh as pull-to-refresh.
     */
    class MomentsRetryListener(private val binding: CommonActionBinding) :
        LoadingView.RetryListener {
        override fun onRetry() {
            binding.refreshLayout.autoRefresh()
        }
    }

}
