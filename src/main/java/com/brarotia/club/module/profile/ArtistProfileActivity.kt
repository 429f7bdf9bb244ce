/*
 * Shows an artist's profile page with a collapsing cover header, a follow toggle and a pager of
 * one or two tabs. initData reads the artist id from a two-segment "artist/<id>" link or from an
 * extra, stores it in the moments view model and asks the profile view model for details. Each
 * artistDetail emission rebuilds the tab indicator, tells the pager adapter whether the feed tab
 * exists, and fills the name, description, chat entry and cover. Pull-to-refresh, retry and page
 * selection all go through the current pager fragment. App bar scrolling fades the header and
 * swaps the toolbar icon and title.
 */
package com.brarotia.club.module.profile

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.google.android.material.appbar.AppBarLayout
import com.brarotia.club.R
import com.brarotia.club.module.personal.PersonalFragment
import com.brarotia.club.module.personal.viewmodel.PersonalViewModel
import com.brarotia.club.module.profile.viewmodel.ArtistProfileViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.view.LoadingView
import com.brarotia.club.view.ViewPagerTouchSlop
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.ArtistProfileBinding
import event.FollowChangedEvent
import app.image.buildResizedUrl
import app.image.loadCenterCropImage
import app.indicator.ViewPagerBinder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.profile.adapter.ProfilePagerAdapter
import club.rallazo.ScaleTabAdapter
import app.util.DensityUtils
import org.greenrobot.eventbus.EventBus

/**
 * 描述: 偶像主页
 *
 */
class ArtistProfileActivity : BaseBindingActivity<ArtistProfileBinding>(),
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Profile view model that supplies artistDetail, the following state and the follow and
     * unfollow calls.
     */
    private val viewModel: ArtistProfileViewModel by lazy {
        vmProvider.get(ArtistProfileViewModel::class.java)
    }

    /**
     * Holds the artist id in userIdLive, written by initData and read by the follow click handler.
     */
    private val artistMomentViewModel: PersonalViewModel by lazy {
        vmProvider.get(PersonalViewModel::class.java)
    }

    /**
     * Cached header fade distance; 0 means it has not been measured yet, so the first offset
     * callback fills it in.
     */
    private var totalScrollRange = 0

    override fun getLayoutId() = R.layout.activity_artist_profile

    override fun needsRestore(savedInstanceState: Bundle?) = false

    /**
     * Returns null when the pager adapter is not a ProfilePagerAdapter, which callers treat as "no
     * fragment to refresh".
     */
    private fun getCurrentFragment(): Fragment? {
        return (binding.viewPager.adapter as? ProfilePagerAdapter)
            ?.getFragmentAt(binding.viewPager.currentItem)
    }

    override fun bindView(binding: ArtistProfileBinding) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        // An empty source extra is ignored, so the view model keeps its own default.
        intent.getStringExtra("PARAM_SOURCE")?.let {
            if (it.isNotEmpty()) {
                viewModel.source = it
            }
        }
        val params = binding.contentFrame.layoutParams as ViewGroup.MarginLayoutParams
        // The negative top margin of BarUtils.getStatusBarHeight() pulls the content frame up by that amount.
        params.topMargin = -BarUtils.getStatusBarHeight()
        binding.contentFrame.layoutParams = params
        binding.appBarLayout.addOnOffsetChangedListener(this)
        binding.titleBar.setNavigationOnClickListener {
            finish()
        }
        binding.infoContainer.setOnClickListener {
            // Falls back to 0 before initData has set an id, so the click does nothing.
            val artistID = artistMomentViewModel.userIdLive.value ?: 0
            if (artistID > 0) {
                // Unfollowing needs a confirmation dialog, while following happens at once; in
                // both cases following is set here, so the following observer updates the button
                // text right away.
                if (viewModel.following.value == true) {
                    XPopUtils.showConfirmDialog(this,
                        R.string.is_unfollow,
                        onConfirm = {
                            viewModel.unfollowArtist(artistID)
                            viewModel.following.value = false
                            EventBus.getDefault().post(FollowChangedEvent())
                        },
                        rightTip = R.string.unfollow,
                        leftTip = R.string.close_unfollow)
                } else {
                    viewModel.followArtist(artistID)
                    viewModel.following.value = true
                    EventBus.getDefault().post(FollowChangedEvent())
                }
            }
            // The change event is posted only when a follow or a confirmed unfollow happens.
        }
        // The pager adapter must be set before the tab indicator is bound to it and before
        // getCurrentFragment can return anything.
        binding.viewPager.adapter = ProfilePagerAdapter(this)
        binding.viewPager.offscreenPageLimit = 3
        (binding.viewPager.getChildAt(0) as RecyclerView).overScrollMode =
            RecyclerView.OVER_SCROLL_NEVER
        ViewPagerTouchSlop.tripleTouchSlop(binding.viewPager)
        // When a tab is selected, that tab refreshes only if its list is empty, so switching back
        // and forth does not reload pages that already have data.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Other errors are ignored; an uninitialized property still triggers the refresh layout
                val error = try {
                    val fragment = getCurrentFragment()
                    if (fragment is PersonalFragment) {
                        if (fragment.isListEmpty()) {
                                this@ArtistProfileActivity.binding.refreshLayout.autoRefresh()
                            fragment.autoRefresh()
                        }
                    } else if (fragment is ArtistFeedFragment) {
                        if (fragment.isListEmpty()) {
                                this@ArtistProfileActivity.binding.refreshLayout.autoRefresh()
                            fragment.autoRefresh()
                        }

                    }
                    null
                } catch (e: Throwable) {
                    e
                }
                if (error is UninitializedPropertyAccessException) {
                    this@ArtistProfileActivity.binding.refreshLayout.autoRefresh()
                }
            }
        })
        // Retry reloads the artist detail and then refreshes whichever tab is showing.
        binding.pageLoadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                initData()
                refreshCurrentTab()
            }

        })
        this.binding.refreshLayout.setOnRefreshListener {
            refreshCurrentTab()
        }
        // Runs on every detail emission, so the navigator and the tab titles are rebuilt each time
        // rather than only once.
        viewModel.artistDetail.observe(this) {
            if (!it.artistDesc.isNullOrEmpty()) {
                BindingAdapters.bindVisible(binding.tabContainer, true)
                binding.titleText.text =
                    String.format(StringUtils.getString(R.string.format_artist_desc),
                        it.artistDesc)
                // The dialog height is the screen height minus the cover height plus 18dp; for
                // example, a 2000px screen and a 600px cover at 3x density (18dp = 54px) give 2000
                // - 546 = 1454px.
                binding.tabContainer.setOnClickListener { _ ->
                    XPopUtils.showArtistDescDialog(this,
                        it.artistDesc ?: "",
                        ScreenUtils.getScreenHeight() - (binding.coverImage.height - DensityUtils.dpToPx(
                            18)))
                }
            } else {
                BindingAdapters.bindVisible(binding.tabContainer, false)
                binding.titleText.text = ""
                binding.tabContainer.setOnClickListener(null)
            }
            // The moments tab is always first and the feed tab is added only when showFeed is set,
            // which keeps the title count in step with updateArtistFeed below.
            val titleList = mutableListOf(StringUtils.getString(R.string.tab_moments))
            if (it.showFeed) {
                titleList.add(StringUtils.getString(R.string.tab_feed))
            }
            val navigator = CommonNavigator(this)
            navigator.scrollPivotX = 0.25f
            // Tapping a tab title moves the pager to that title's index.
            navigator.adapter = ScaleTabAdapter(titleList) {
                binding.viewPager.currentItem = it
            }
            navigator.isFollowTouch = true
            navigator.isEnablePivotScroll = false
            navigator.isReselectWhenLayout = true
            binding.tabIndicator.navigator = navigator
            ViewPagerBinder.bind(binding.tabIndicator, binding.viewPager)
            (binding.viewPager.adapter as ProfilePagerAdapter).updateArtistFeed(it.showFeed)
            binding.nameText.text = it.user.name
            binding.shareImage.setOnClickListener { _ ->
                AppHelper.trackEvent("ClickMessageEntry",
                    mapOf("club_id" to it.clubWithUser.club_info.id,
                        "club_name" to it.clubWithUser.club_info.name,
                        "artist_id" to it.user.id,
                        "subscribed" to it.clubWithUser.membership_status.subscribed))
                ActivityNavigator.startImForUid(this, it.user.id)
            }
            // The cover URL is sized to the image view's current width and height.
            binding.coverImage.loadCenterCropImage(
                it.background.url_pattern.buildResizedUrl(binding.coverImage.width,
                    binding.coverImage.height),
                R.drawable.bg_white_radius2)
        }
        // When already following, the close icon is hidden and the text reads "followed";
        // otherwise the icon is shown next to "follow".
        viewModel.following.observe(this) {
            if (it) {
                binding.rightText.text = StringUtils.getString(R.string.followed)
                BindingAdapters.bindVisible(binding.closeImage, false)
            } else {
                binding.rightText.text = StringUtils.getString(R.string.follow)
                BindingAdapters.bindVisible(binding.closeImage, true)
            }
        }
    }

    /**
     * Unlike page selection, this refreshes the current tab whether or not its list is empty.
     */
    private fun refreshCurrentTab() {
        // Other errors are ignored; an uninitialized property still triggers the refresh layout
        val error = try {
            val fragment = getCurrentFragment()
            if (fragment is PersonalFragment) {
                binding.refreshLayout.autoRefresh()
                fragment.autoRefresh()
            } else if (fragment is ArtistFeedFragment) {
                binding.refreshLayout.autoRefresh()
                fragment.autoRefresh()
            }
            null
        } catch (e: Throwable) {
            e
        }
        if (error is UninitializedPropertyAccessException) {
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun initData() {
        // Deep links are matched on exactly two path segments: "artist/123" gives 123 and
        // "artist/abc" gives -1. Any other intent uses the PARAM_ARTIST_ID extra, which also
        // defaults to -1.
        val artistId =
            if ((intent.data?.pathSegments?.size == 2 && intent.data?.pathSegments?.get(
                    0) == "artist")) {
                intent.data?.pathSegments?.get(1)?.toIntOrNull() ?: -1
            } else {
                intent.extras?.getInt("PARAM_ARTIST_ID", -1) ?: -1
            }
        artistMomentViewModel.userIdLive.value = artistId
        // Ids of zero or below skip the fetch and leave the view visibility untouched.
        if (artistId > 0) {
            viewModel.fetchArtistDetail(artistId)
            // On the viewer's own profile, the follow container and the chat entry are hidden.
            if (viewModel.isSelf(artistId)) {
                binding.infoContainer.visibility = View.INVISIBLE
                binding.shareImage.visibility = View.INVISIBLE
            } else {
                binding.infoContainer.visibility = View.VISIBLE
                binding.shareImage.visibility = View.VISIBLE
            }
            // Artist accounts never see the chat entry, even on other artists' profiles.
            if (viewModel.isArtistAccount()) {
                binding.shareImage.visibility = View.INVISIBLE
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Fades the cover, the top bar and the chat entry as the app bar collapses, and switches to
     * the dark back icon and the name subtitle once the fade is complete.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        if (totalScrollRange == 0) {
            // Subtracting the action bar height makes the fade finish while the toolbar is still
            // visible; for example, a range of 750px with a 150px bar gives 600px.
            totalScrollRange = appBarLayout!!.totalScrollRange - BarUtils.getActionBarHeight()
        }
        // Integer math truncates the fade to whole percent steps; with a range of 600, an offset
        // of -300 gives 30000/600 = 50, so alpha is 0.5, and offsets at or past -600 give 0 or
        // below.
        val newOffset = 1 - (Math.abs(offset) * 100 / totalScrollRange / 100.0f)
        binding.coverImage.alpha = newOffset
        binding.topBarLayout.alpha = newOffset
        binding.shareImage.alpha = newOffset
        binding.shareImage.isClickable = newOffset >= 0f
        // At zero or negative alpha, the header is treated as fully collapsed.
        if (newOffset <= 0.0f) {
            binding.titleBar.navigationIcon =
                AppCompatResources.getDrawable(this, R.mipmap.ic_toolbar_back)
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = viewModel.artistDetail.value?.user?.name
        } else {
            binding.titleBar.navigationIcon =
                AppCompatResources.getDrawable(this, R.mipmap.ic_toolbar_back_white)
            binding.subtitleText.visibility = View.INVISIBLE
            binding.subtitleText.text = ""
        }
    }

    /**
     * Public so that code holding this activity can stop the pull-to-refresh animation after a tab
     * finishes loading.
     */
    fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    companion object
}
