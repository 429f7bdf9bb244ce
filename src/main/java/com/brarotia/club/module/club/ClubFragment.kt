/*
 * Renders one club's home page (header, check-in button, announcements, badges, ad banner and a
 * tabbed pager) from the activity-scoped ClubViewModel. bindView wires the click handlers and
 * registers observers on clubPage and itemsLive. initData creates the sharing SDK clients and
 * starts the first fetchPageData, and the clubPage observer then redraws most of the screen on
 * every emission. App bar offset changes fade the header and swap the toolbar state. The floating
 * buttons follow one rule in two places: they depend on whether the current user is one of the
 * page's artists and whether the visible tab is a ClubSquareFragment.
 */
package com.brarotia.club.module.club

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import com.brarotia.club.R
import com.brarotia.club.application.WaClubApp
import club.rallazo.HomePagerAdapter
import club.rallazo.MerchBannerAdapter
import club.rallazo.ScaleTabAdapter
import com.brarotia.club.module.club.binder.PushLiveCollectionBinder
import com.brarotia.club.module.club.response.ClubPageArtist
import com.brarotia.club.module.club.viewmodel.ClubViewModel
import com.brarotia.club.module.topic.ClubSquareFragment
import com.brarotia.club.module.webview.WebViewActivity
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.utils.DeeplinkUtils
import com.brarotia.club.utils.ShareUtils
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.view.ViewPagerTouchSlop
import com.brarotia.club.view.WaViewFlipper
import com.brarotia.core.mvvm.base.DataBindingFragment
import com.youth.banner.transformer.AlphaPageTransformer
import video.Initializer
import app.home.converter.ClubJoinEvent
import app.home.converter.ClubLinkList
import app.databinding.ClubHomeBinding
import app.image.buildResizedUrl
import app.image.loadCenterCropImage
import app.image.loadWithTransformsAndPlaceholder
import app.indicator.ViewPagerBinder
import logging.Logger
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import app.util.AttemptResult
import app.util.DensityUtils
import app.util.PermissionUtils
import kotlin.math.abs

/**
 * Registers itself as the app bar offset listener in bindView and as the EasyPermissions callback
 * target, so permission results routed through onRequestPermissionsResult arrive back here.
 */
class ClubFragment : DataBindingFragment<ClubHomeBinding>(),
    AppBarLayout.OnOffsetChangedListener,
    EasyPermissions.PermissionCallbacks {

    /**
     * Supplies the club id that bindView writes into the ViewModel before anything else reads it.
     */
    private val navArgs: ClubFragmentArgs by navArgs()

    /**
     * The ViewModel is scoped to the activity, so the club tabs, which read the club id from the
     * activity's ClubViewModel, share it with this page.
     */
    val clubViewModel: ClubViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Null until initData creates the client; the same holds for tencent and weiboApi below.
     */
    var wxApi: IWXAPI? = null
    var tencent: Tencent? = null
    /**
     * Passed to weiboApi.registerApp in initData and otherwise not read.
     */
    private var weiboAuthInfo: AuthInfo? = null
    var weiboApi: IWBAPI? = null
    /**
     * Holds 0 until the first offset callback computes it, then stays fixed for the life of the
     * fragment instance.
     */
    private var scrollRange = 0
    /**
     * Gets a ClubLinkList binder in bindView, which lets the recycler list render ClubLinkList
     * items passed in through BindingAdapters.bindItems.
     */
    private val multiTypeAdapter = MultiTypeAdapter()

    /**
     * Null until initData assigns it, so hide or show calls made before that pass a null listener.
     */
    private var fabVisibilityListener: FloatingActionButton.OnVisibilityChangedListener? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_club
    }

    /**
     * Initializer.handleBack gets the first chance to consume back; otherwise the nav controller
     * pops, and when it has nothing to pop the host activity finishes.
     */
    override fun onBack() {
        if (Initializer.handleBack(requireContext())) return
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    /**
     * Runs the wiring in order: the club id goes into the ViewModel first, so every handler and
     * observer below reads the id from navigation args.
     */
    override fun bindView(binding: ClubHomeBinding) {
        clubViewModel.clubId.value = navArgs.clubId

        // Binding the ViewModel with this fragment as lifecycle owner lets layout expressions
        // observe its LiveData.
        this.binding.viewModel = clubViewModel
        this.binding.lifecycleOwner = this

        // Shifts the top frame and toolbars by the status bar height before any content is drawn.
        adjustToolbarMargins()
        binding.searchToolbar.setNavigationOnClickListener { onBack() }
        binding.toolbar.setNavigationOnClickListener { onBack() }
        // Both handlers receive this fragment, so callbacks from recycler rows can reach the
        // fragment's methods.
        multiTypeAdapter.register(
            ClubLinkList::class.java,
            PushLiveCollectionBinder(ClubUpdateEventHandler(this), ClubJoinEventHandler(this))
        )
        binding.recyclerList.adapter = multiTypeAdapter
        binding.appBar.addOnOffsetChangedListener(this)
        // Pager pages come from HomePagerAdapter; findCurrentTabFragment and refreshCurrentTab
        // depend on that adapter type.
        binding.viewPager.apply {
            adapter = HomePagerAdapter(this@ClubFragment)
            // ViewPager2 keeps up to four pages on each side of the current one alive, so
            // switching tabs does not rebuild them.
            offscreenPageLimit = 4
            (getChildAt(0) as RecyclerView).overScrollMode =
                View.OVER_SCROLL_NEVER
            ViewPagerTouchSlop.tripleTouchSlop(this)
            // The page change callback holds this fragment.
            registerOnPageChangeCallback(PageChangeListener(this@ClubFragment))
        }
        // Uses club id 0 when the ViewModel has no id yet.
        binding.backImage.setOnClickListener {
            ActivityNavigator.startPublishTopic(requireContext(), clubViewModel.clubId.value ?: 0)
        }

        binding.fab.setOnClickListener {
            ActivityNavigator.startPost(requireContext(), null)
        }

        // The user id stays 0 until user info has loaded. The event is tracked before the
        // permission check, so it is recorded even when permission is then refused.
        binding.publishButton.setOnClickListener {
            var userId =0
            clubViewModel.userInfo.value?.data?.user_info?.id?.let { userId = it }
            AppHelper.trackEvent("ClickLiveArtistEntrance",
                mapOf(
                    "enter_location" to "Club主页",
                    "artist_id" to userId
                )
            )
            //检查权限
            tryOpenPushStreamActivity()
        }

        // Opens the club's announcement page only while the flipper is showing an item and a club
        // id is set.
        binding.viewFlipper.setOnClickListener {
            if (binding.viewFlipper.currentDisplayData != null) {
                clubViewModel.clubId.value?.let { clubId ->
                    ActivityNavigator.startWebView(
                        requireContext(),
                        WebViewActivity.announcementByClubUrl(clubId)
                    )
                }
            }
        }

        // Two separate checks read clubPage. A joined member who has not checked in triggers
        // checkInClub. A joined member who has already checked in opens the check-in calendar, but
        // only when the club id is above 0 and checkin_url is non-empty. A null page matches
        // neither check.
        binding.descText.setOnClickListener {
            if (clubViewModel.clubPage.value?.club_info?.club_status?.joined == true) {
                if (clubViewModel.clubPage.value?.already_checked_in == false) {
                    clubViewModel.checkInClub(ClubSignCallback(this))
                }
            }
            if (clubViewModel.clubPage.value?.club_info?.club_status?.joined == true) {
                if (clubViewModel.clubPage.value?.already_checked_in == true) {
                    val clubId = clubViewModel.clubPage.value?.club_info?.club_info?.id ?: 0
                    if (clubId > 0) {
                        val checkinUrl =
                            clubViewModel.clubPage.value?.club_info?.club_info?.checkin_url
                        if (!checkinUrl.isNullOrEmpty()) {
                            ActivityNavigator.startWebView(
                                requireContext(),
                                WebViewActivity.checkinCalendarUrl(
                                    clubViewModel.clubPage.value?.club_info?.club_info?.id
                                ),
                                source = "Club主页"
                            )
                        }
                    }
                }
            }
        }

        // The menu labels and icons are built as two parallel lists with the same order and
        // length: three entries, or four when the user has joined and the exit entry is appended
        // to both.
        binding.giftImage.setOnClickListener {
            val clubJoined = clubViewModel.clubPage.value?.club_info?.club_status?.joined == true
            val subscribed =
                clubViewModel.clubPage.value?.club_info?.membership_status?.subscribed == true

            val items = mutableListOf<String>()
            items.add(getString(R.string.share))
            items.add(getString(R.string.member))
            items.add(getString(R.string.my_vip))
            if (clubJoined) {
                items.add(getString(R.string.exit_club))
            }

            val icons = mutableListOf<Int>()
            icons.add(R.mipmap.ic_club_menu_share)
            icons.add(R.mipmap.ic_club_menu_member)
            icons.add(R.mipmap.ic_club_menu_vip)
            if (clubJoined) {
                icons.add(R.mipmap.ic_club_menu_exit)
            }
            // The four handlers are passed in this order: share, membership page, member list,
            // exit club.
            XPopUtils.showClubActionMenu(
                requireContext(),
                binding.giftImage,
                items.toTypedArray(),
                icons.toTypedArray(),
                ShareClickAction(this),
                {
                    ActivityNavigator.startMembership(requireContext(), clubViewModel.clubId.value ?: 0, "Club主页")
                },
                OpenMemberListAction(this),
                {
                    clubViewModel.exitClub(QuitClubAction(this))
                }
            )
        }

        // The name, title and badge row all open the same hint, which only appears for clubs whose
        // type is 2.
        binding.nameText.setOnClickListener {
            showTCHintIfNeed()
        }

        binding.titleText.setOnClickListener {
            showTCHintIfNeed()
        }

        binding.headerLayout.setOnClickListener {
            showTCHintIfNeed()
        }

        // The locale is refreshed in onResume, so the notice icon tag is rebound whenever the
        // system language has changed.
        clubViewModel.locale.observe(viewLifecycleOwner) { locale ->
            BindingAdapters.bindAnnounceImageTag(binding.noticeIcon, locale)
        }

        // The retry and pull-to-refresh actions both go through refreshCurrentTab or the retry
        // listener instead of refetching the page directly.
        binding.loadingLayout.setRetryListener(RetryClickListener(this))
        this.binding.refreshLayout.setOnRefreshListener {
            refreshCurrentTab()
        }
        this.binding.refreshLayout.setHeaderHeight(24f)
        this.binding.refreshLayout.setDragRate(0.7f)
        // Main render pass. Each emission rebuilds the header text, the tabs, the check-in button,
        // the announcements, the badges, the banner and the floating button visibility from the
        // new page.
        clubViewModel.clubPage.observe(viewLifecycleOwner) {
            binding.nameText.text = it.club_info.club_info.name
            // Copies the club name into the ViewModel's message LiveData.
            clubViewModel.message.value = it.club_info.club_info.name
            // For example, n_users "120" and user_alias "members" give "120 members".
            binding.titleText.text =
                String.format("%s %s", it.n_users, it.club_info.club_info.user_alias)

            // A first_join_time of 0 triggers an automatic join, after which the page is loaded again.
            // This runs on every page emission that still carries 0.
            if (clubViewModel.clubPage.value?.club_info?.club_status?.first_join_time == 0L) {
                clubViewModel.joinClub { clubViewModel.fetchPageData() }
            }

            // With no homeBg, no load is started and shareImage keeps whatever it showed before.
            clubViewModel.clubPage.value?.club_info?.club_info?.homeBg?.let { homeBg ->
                binding.shareImage.loadWithTransformsAndPlaceholder(
                    buildResizedUrl(
                        homeBg.url_pattern,
                        homeBg.original_width,
                        homeBg.original_height
                    ),
                    R.drawable.bg_white_radius2
                )
            }

            // INVISIBLE keeps the search icon's space in the layout, and the null listener stops
            // taps for group clubs.
            if (it.club_info.club_info.is_group == true) {
                binding.searchImage.visibility = View.INVISIBLE
                binding.searchImage.setOnClickListener(null)
            } else {
                binding.searchImage.visibility = View.VISIBLE
                if (it.artists.isNotEmpty()) {
                    // Both the tracked event and the chat screen use the first artist in the list.
                    binding.searchImage.setOnClickListener { _ ->
                        AppHelper.trackEvent(
                            "ClickMessageEntry",
                            mapOf(
                                "club_id" to it.club_info.club_info.id,
                                "club_name" to it.club_info.club_info.name,
                                "artist_id" to it.artists.first().id,
                                "subscribed" to it.club_info.membership_status.subscribed
                            )
                        )
                        ActivityNavigator.startImForUid(requireContext(), it.artists.first().id)
                    }
                }
            }

            // A title's index here is the page index passed to setCurrentItem, so titles must
            // follow the page order of HomePagerAdapter. The events tab always comes before the
            // feed tab.
            val tabs = mutableListOf<String>()
            // For example, if the array holds four titles and both flags are true, the list has
            // six titles, with events at index 4 and feed at index 5.
            tabs.addAll(StringUtils.getStringArray(R.array.club_tabs))
            if (it.show_events) {
                tabs.add(StringUtils.getString(R.string.tab_events))
            }
            if (it.show_feed) {
                tabs.add(StringUtils.getString(R.string.tab_feed))
            }

            // A fresh navigator is built on every page emission so that tab titles follow
            // show_events and show_feed; it is told the page the pager shows.
            val navigator = CommonNavigator(requireContext())
            navigator.scrollPivotX = 0.25f
            // A tab click jumps to the matching page without animation.
            navigator.adapter = ScaleTabAdapter(tabs) { position ->
                binding.viewPager.setCurrentItem(position, false)
            }
            navigator.isFollowTouch = true
            navigator.isEnablePivotScroll = false
            navigator.isReselectWhenLayout = true

            binding.magicIndicator.navigator = navigator
            // Marks the pager's current page on the new navigator, so a rebuild during an emission
            // does not reset the highlight to the first tab.
            navigator.onPageSelected(binding.viewPager.currentItem)
            // Links the indicator to the pager again on every emission, because the navigator was
            // just replaced.
            ViewPagerBinder.bind(binding.magicIndicator, binding.viewPager)

            (binding.viewPager.adapter as HomePagerAdapter).apply {
                setEventTabVisible(it.show_events)
                setFeedTabVisible(it.show_feed)
            }
            // The check-in button has five states. A joined, checked-in member sees "view more"
            // when a checkin_url exists, and otherwise sees the streak count. A joined member who
            // has not checked in sees the sign-in label. A non-member sees the join label. A
            // joined member whose club has showCheckIn false gets no button (GONE).
            if (it.club_info.club_status.joined && it.already_checked_in && !it.club_info.club_info.checkin_url.isNullOrEmpty() && it.club_info.club_info.showCheckIn) {
                binding.descText.visibility = View.VISIBLE
                binding.descText.setBackgroundResource(R.drawable.bg_btn_white_stroke_circle)
                binding.descText.setTextColor(ColorUtils.getColor(R.color.text_white1))
                binding.descText.text = StringUtils.getString(R.string.sign_in_view_more)
            } else if (it.club_info.club_status.joined && it.already_checked_in && (it.club_info.club_info.checkin_url.isNullOrEmpty()) && it.club_info.club_info.showCheckIn) {
                binding.descText.visibility = View.VISIBLE
                binding.descText.setBackgroundResource(R.drawable.bg_btn_white_stroke_circle)
                binding.descText.setTextColor(ColorUtils.getColor(R.color.text_white1))
                // With n_continuous_checkin 5 the text is the before-string, then "5", then the
                // after-string.
                binding.descText.text = String.format(
                    "%s%d%s",
                    StringUtils.getString(R.string.before_already_sign_in),
                    it.n_continuous_checkin,
                    StringUtils.getString(R.string.after_already_sign_in)
                )
            } else if (it.club_info.club_status.joined && !it.already_checked_in && it.club_info.club_info.showCheckIn) {
                binding.descText.visibility = View.VISIBLE
                binding.descText.setBackgroundResource(R.drawable.bg_btn_white_stroke_circle)
                binding.descText.setTextColor(ColorUtils.getColor(R.color.text_white1))
                binding.descText.setCompoundDrawables(ResourceUtils.getDrawable(R.mipmap.ic_sign_in), null, null, null)

                // The sign-in icon goes inline through SpanUtils, vertically centred with a 2dp
                // gap before the label.
                val sp = SpanUtils.with(binding.descText)
                    .appendImage(R.mipmap.ic_sign_in)
                    .appendSpace(DensityUtils.dpToPx(2))
                    .append(StringUtils.getString(R.string.signin))
                    .setVerticalAlign(SpanUtils.ALIGN_CENTER)
                    .create()
                binding.descText.text = sp
            } else if (!it.club_info.club_status.joined) {
                binding.descText.visibility = View.VISIBLE
                binding.descText.setBackgroundResource(R.drawable.bg_btn_white_stroke_circle)
                binding.descText.setTextColor(ColorUtils.getColor(R.color.text_white1))
                binding.descText.setText(R.string.join_club)
            } else {
                binding.descText.visibility = View.GONE
            }

            // Reads the view's current measured size; before the first layout pass both width and
            // height are 0. A null background_v2 gives an empty pattern.
            binding.menuImage.loadCenterCropImage(
                buildResizedUrl(
                    it.club_info.club_info.background_v2?.url_pattern ?: "",
                    binding.menuImage.width,
                    binding.menuImage.height
                ),
                R.drawable.bg_white_radius2
            )

            // With no announcements the notice block collapses to height 0 with no bottom margin.
            // Otherwise it wraps its content with a 20dp margin and the flipper gets the new list.
            if (it.announcements.isEmpty()) {
                binding.noticeLayout.visibility = View.INVISIBLE
                binding.noticeLayout.layoutParams.let { lp ->
                    lp as ConstraintLayout.LayoutParams
                    lp.height = 0
                    lp.bottomMargin = DensityUtils.dpToPx(0)
                    binding.noticeLayout.layoutParams = lp
                }
            } else {
                binding.noticeLayout.visibility = View.VISIBLE
                binding.noticeLayout.layoutParams.let { lp ->
                    lp as ConstraintLayout.LayoutParams
                    lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    lp.bottomMargin = DensityUtils.dpToPx(20)
                    binding.noticeLayout.layoutParams = lp
                }
                // Kotlin's map returns an ArrayList, so the cast to MutableList succeeds.
                binding.viewFlipper.setDataNotifyChanged(it.announcements.map { announcement ->
                    WaViewFlipper.FlipperData(
                        announcement.commentable,
                        announcement.id,
                        announcement.title,
                        announcement.url
                    )
                } as MutableList<WaViewFlipper.FlipperData>)
            }

            // A missing user id never equals an artist id, so with user info not loaded no artist
            // matches. return@forEach only ends the current lambda call, and the loop goes on
            // through the remaining artists.
            var matchedArtist: ClubPageArtist? = null
            it.artists.forEach { artist ->
                if (artist.id == clubViewModel.userInfo.value?.data?.user_info?.id) {
                    matchedArtist = artist
                    return@forEach
                }
            }
            // Same rule as updateAddPostVisibility. On the square tab only backImage shows; on
            // other tabs fab and publishButton show only for a matching artist.
            if (matchedArtist == null) {
                if (findCurrentTabFragment() is ClubSquareFragment) {
                    binding.fab.visibility = View.GONE
                    binding.publishButton.visibility = View.GONE
                    binding.backImage.visibility = View.VISIBLE
                } else {
                    binding.fab.visibility = View.GONE
                    binding.publishButton.visibility = View.GONE
                    binding.backImage.visibility = View.GONE
                }
            } else {
                if (findCurrentTabFragment() is ClubSquareFragment) {
                    binding.fab.visibility = View.GONE
                    binding.publishButton.visibility = View.GONE
                    binding.backImage.visibility = View.VISIBLE
                } else {
                    binding.fab.visibility = View.VISIBLE
                    binding.publishButton.visibility = View.VISIBLE
                    binding.backImage.visibility = View.GONE
                }
            }

            // Clearing the row first keeps badges from piling up across emissions.
            val badges = it.club_info.club_info.badges
            binding.headerLayout.removeAllViews()
            badges.forEach { badge ->
                val icon = ImageView(binding.root.context)
                if (badge.icon.url_pattern.isNotEmpty()) {
                    // Height is fixed at 12dp, width keeps the icon's aspect ratio
                    val width =
                        if (badge.icon.original_width > badge.icon.original_height) {
                            (badge.icon.original_width * (DensityUtils.dpToPx(12)
                                .toFloat() / badge.icon.original_height)).toInt()
                        } else if (badge.icon.original_height > badge.icon.original_width) {
                            (badge.icon.original_width * (DensityUtils.dpToPx(12)
                                .toFloat() / badge.icon.original_height)).toInt()
                        } else {
                            DensityUtils.dpToPx(12)
                        }

                    // For a 48x24 icon on a screen where 12dp is 36px, the width is 48 * (36 / 24)
                    // = 72px. A square icon gets 36px.
                    icon.layoutParams = LinearLayout.LayoutParams(
                        width,
                        DensityUtils.dpToPx(12)
                    ).apply {
                        gravity = Gravity.CENTER_VERTICAL
                        marginEnd = DensityUtils.dpToPx(4)
                    }
                    icon.loadWithTransformsAndPlaceholder(
                        badge.icon.url_pattern,
                        R.drawable.bg_btn_white4_circle,
                        com.bumptech.glide.load.resource.bitmap.CenterInside()
                    )
                } else {
                    // An empty url still adds a view, but without the sized layout params set
                    // above.
                    icon.setImageResource(android.R.color.transparent)
                }
                
                binding.headerLayout.addView(icon)
            }


            // A banner and its container show only when there is at least one ad. The merch
            // adapter gets the club's homeColor, or a fixed fallback when the page has none.
            if (it.ads.size > 0) {
                BindingAdapters.bindVisible(binding.tabContainer, true)
                binding.banner.addBannerLifecycleObserver(viewLifecycleOwner)
                    .setAdapter(
                        MerchBannerAdapter(
                            it.ads.toMutableList(),
                            clubViewModel.clubPage.value?.club_info?.club_info?.homeColor ?: "#FF0000"
                        )
                    )
                    .setPageTransformer(
                        CompositePageTransformer().apply {
                            addTransformer(
                                AlphaPageTransformer()
                            )
                        }
                    )
                    .setIndicator(binding.bannerIndicator, false)
                    .setIndicatorNormalWidth(DensityUtils.dpToPx(4))
                    .setIndicatorSelectedWidth(DensityUtils.dpToPx(8))
                    .setIndicatorRadius(DensityUtils.dpToPx(1))
                    .setIndicatorHeight(DensityUtils.dpToPx(2))
                    .setIndicatorSpace(DensityUtils.dpToPx(2))
                    .setIndicatorNormalColor(-0x333334)
                    .setIndicatorSelectedColor(-0x1000000)
                    .isAutoLoop(true)
            } else {
                BindingAdapters.bindVisible(binding.tabContainer, false)
            }
        }

        // The recycler is visible in both branches, but items are bound only in the second. The
        // first branch applies to an empty list, or to a non-group club whose first list starts
        // with a ClubJoinEvent. The cast and first() run only when is_group is exactly false, and
        // then they require that the first item is a ClubLinkList with a non-empty list.
        clubViewModel.itemsLive.observe(viewLifecycleOwner) { items ->
            if (items.isNullOrEmpty() || (clubViewModel.clubPage.value?.club_info?.club_info?.is_group == false && (items[0] as ClubLinkList).items
                    .first() is ClubJoinEvent)
            ) {
                // When nothing is bound, the notice block loses its top margin; when items are
                // bound, it gets 20dp.
                BindingAdapters.bindVisible(binding.recyclerList, true)
                binding.noticeLayout.layoutParams.let { lp ->
                    lp as ConstraintLayout.LayoutParams
                    lp.topMargin = 0
                    binding.noticeLayout.layoutParams = lp
                }
            } else {
                BindingAdapters.bindVisible(binding.recyclerList, true)
                BindingAdapters.bindItems(binding.recyclerList, items)
                binding.noticeLayout.layoutParams.let { lp ->
                    lp as ConstraintLayout.LayoutParams
                    lp.topMargin = DensityUtils.dpToPx(20)
                    binding.noticeLayout.layoutParams = lp
                }
            }
        }
    }

    /**
     * Returns null when the pager's adapter is not a HomePagerAdapter; otherwise it asks the
     * adapter for the page at the current index.
     */
    fun findCurrentTabFragment(): Fragment? {
        val adapter = binding.viewPager.adapter as? HomePagerAdapter
        val position = binding.viewPager.currentItem
        return adapter?.getFragmentAt(position)
    }

    /**
     * Animates both buttons out through the FAB hide call and sets loading to false.
     * showActionButtons does the reverse and sets loading to true.
     */
    fun hideActionButtons() {
        clubViewModel.loading.value = false
        binding.fab.hide(fabVisibilityListener)
        binding.publishButton.hide(fabVisibilityListener)
    }

    fun showActionButtons() {
        clubViewModel.loading.value = true
        binding.fab.show(fabVisibilityListener)
        binding.publishButton.show(fabVisibilityListener)
    }

    /**
     * Creates the WeChat, QQ and Weibo clients before the first fetch, so share actions triggered
     * from the rendered page find them set.
     */
    override fun initData() {
        wxApi = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID", true)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")

        // 初始化QQ SDK
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", requireContext())

        weiboAuthInfo = AuthInfo(
            requireContext(),
            "YOUR_WEIBO_APP_KEY",
            "https://api.weibo.com/oauth2/default.html",
            ""
        )
        // 创建微博分享对象
        weiboApi = WBAPIFactory.createWBAPI(WaClubApp.getInstance())
        weiboApi?.registerApp(WaClubApp.getInstance(), weiboAuthInfo)

        // Assigned here, so hide and show calls made before initData pass a null listener.
        fabVisibilityListener = FabVisibilityListener(this@ClubFragment)
        // LiveData hands its latest value to observers added later, so the clubPage observer
        // renders this result whichever of bindView and initData runs first.
        clubViewModel.fetchPageData()
    }

    /**
     * Every activity result goes to the Weibo handler, whatever the request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        weiboApi?.doResultIntent(data, ShareUtils.createWeiboCallback())
    }

    /**
     * Releases Initializer's resources each time the view is torn down, not only when the fragment
     * is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Initializer.releaseAll()
    }

    fun startRefreshing() {
        binding.refreshLayout.finishRefresh()
    }

    fun stopRefreshing() {
        binding.refreshLayout.autoRefresh()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Computed once from the total scroll range minus the action bar height. On the first call
        // appBarLayout must be non-null, or the !! throws.
        if (scrollRange == 0) {
            scrollRange = appBarLayout!!.getTotalScrollRange() - BarUtils.getActionBarHeight()
        }
        // 100 * |verticalOffset| / scrollRange is integer division, so the fade moves in whole-percent steps.
        // With scrollRange 500 and verticalOffset -350, this gives 35000 / 500 = 70, then 0.70, so alpha is
        // 0.7. Alpha stays above 1 for the first 40% of the range and reaches 0 at 140%.
        val alpha = 1.4f - abs(verticalOffset).let {
            100 * it
        }.let {
            it / scrollRange
        }.let {
            it / 100f
        }

        // The menu image, content, gift and search views share one alpha, so they fade together.
        binding.menuImage.alpha = alpha
        binding.contentLayout.alpha = alpha
        binding.giftImage.alpha = alpha
        binding.searchImage.alpha = alpha
        if (alpha < 0) {
            binding.recyclerList.alpha = -0.6f
            binding.noticeLayout.alpha = -0.6f
            binding.giftImage.isClickable = false
            binding.searchImage.isClickable = false
        } else {
            binding.recyclerList.alpha = 1f
            binding.noticeLayout.alpha = 1f
            binding.giftImage.isClickable = true
            binding.searchImage.isClickable = true
        }
        // Once alpha reaches 0 the collapsed toolbar shows the dark back icon and the club name.
        // Above 0 it shows the white icon and an empty hint. context?.apply skips the icon swap
        // when the fragment is detached.
        if (alpha <= 0) {
            context?.apply {
                binding.searchToolbar.navigationIcon = AppCompatResources.getDrawable(
                    this,
                    R.mipmap.ic_toolbar_back
                )
            }
            binding.hintText.visibility = View.VISIBLE
            binding.hintText.text = clubViewModel.clubPage.value?.club_info?.club_info?.name
            binding.shareImage.visibility = View.INVISIBLE
        } else {
            context?.apply {
                binding.searchToolbar.navigationIcon = AppCompatResources.getDrawable(
                    this,
                    R.mipmap.ic_toolbar_back_white
                )
            }
            binding.hintText.visibility = View.INVISIBLE
            binding.hintText.text = ""
            binding.shareImage.visibility = View.VISIBLE
        }
    }

    /**
     * Pulls the top frame up by the status bar height and pushes both toolbars down by the same
     * amount. With a 72px status bar the frame margin becomes -72 and each toolbar margin 72, so
     * the frame draws under the status bar while the toolbars sit below it.
     */
    private fun adjustToolbarMargins() {
        val topMargin = BarUtils.getStatusBarHeight()
        val frameLayoutParams = binding.topFrame.layoutParams as ViewGroup.MarginLayoutParams
        frameLayoutParams.topMargin = -topMargin
        binding.topFrame.layoutParams = frameLayoutParams

        val searchToolbarLayoutParams =
            binding.searchToolbar.layoutParams as ViewGroup.MarginLayoutParams
        searchToolbarLayoutParams.topMargin = topMargin
        binding.searchToolbar.layoutParams = searchToolbarLayoutParams

        val toolbarLayoutParams = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        toolbarLayoutParams.topMargin = topMargin
        binding.toolbar.layoutParams = toolbarLayoutParams
    }

    /**
     * 更新添加帖子按钮可见性
     */
    fun updateAddPostVisibility() {
        // A user counts as an artist when their id equals any artist id on the current page. With
        // no page or no user info it stays false.
        var isArtist = false
        clubViewModel.clubPage.value?.artists?.forEach { artist ->
            if (artist.id == clubViewModel.userInfo.value?.data?.user_info?.id) {
                isArtist = true
                return@forEach
            }
        }
        val isInSquareTab = findCurrentTabFragment() is ClubSquareFragment
        Logger.e("notifyAddPostVisible:isArtist=$isArtist, isInSquareTab=$isInSquareTab")

        // The square tab always shows only backImage, whoever the user is; other tabs show fab and
        // publishButton only for artists.
        if (isInSquareTab) {
            binding.fab.visibility = View.GONE
            binding.publishButton.visibility = View.GONE
            binding.backImage.visibility = View.VISIBLE
        } else {
            isArtist.let {
                if (it) {
                    binding.fab.visibility = View.VISIBLE
                    binding.publishButton.visibility = View.VISIBLE
                    binding.backImage.visibility = View.GONE
                } else {
                    binding.fab.visibility = View.GONE
                    binding.publishButton.visibility = View.GONE
                    binding.backImage.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 刷新当前标签页数据
     */
    fun refreshCurrentTab() {
        // The moment tab also refetches the whole club page; every other tab refreshes only its
        // own data. A null fragment, or one of any other type, does nothing.
        var result: Unit? = null
        var error: Throwable? = null
        try {
            when (val fragment = findCurrentTabFragment()) {
                is ClubMomentFragment -> {
                    clubViewModel.fetchPageData()
                    fragment.refreshMomentData()
                }

                is ClubSquareFragment -> {
                    fragment.refreshSquareData()
                }

                is ClubVideoFragment -> {
                    fragment.refreshVideoData()
                }

                is ClubStoryFragment -> {
                    fragment.refreshStoryData()
                }

                is ClubEventFragment -> {
                    fragment.refreshEventData()
                }

                is ClubFeedFragment -> {
                    fragment.refreshFeedData()
                }
            }
            result = Unit
        } catch (e: Throwable) {
            error = e
        }
        // Only an UninitializedPropertyAccessException ends the refresh header here; any other
        // caught error leaves it as it is.
        if (AttemptResult(result, error).error is UninitializedPropertyAccessException) {
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * 跳转到相应的链接
     */
    fun resolveNavigationLink(url: String, name: String) {
        // Dispatches the link with empty callbacks and then tracks the click. Club id 0 and an
        // empty name are recorded when no page has loaded yet.
        DeeplinkUtils.dispatchUri(
            requireContext(),
            Uri.parse(url),
            { },
            { },
            "Club主页"
        )

        val clubId = clubViewModel.clubPage.value?.club_info?.club_info?.id ?: 0
        val clubName = clubViewModel.clubPage.value?.club_info?.club_info?.name ?: ""

        AppHelper.trackEvent(
            "ClickClubNavigationLink",
            mapOf(
                "club_id" to clubId,
                "club_name" to clubName,
                "name" to name,
                "url" to url
            )
        )
    }

    /**
     * 显示 TC 说明对话框
     */
    private fun showTCHintIfNeed() {
        // Does nothing before the first page arrives or for clubs whose type is not 2.
        clubViewModel.clubPage.value?.let {
            if (it.club_info.club_info.type == 2) {
                XPopUtils.showTitleConfirmDialog(
                    requireContext(),
                    it.tc_desc.title,
                    0,
                    it.tc_desc.content,
                    onConfirm = {},
                    rightTip = R.string.i_known
                )
            }
        }
    }

    /**
     * 打开推流页面
     */
    @AfterPermissionGranted(500)
    private fun tryOpenPushStreamActivity() {
        // Kotlin's or does not short-circuit, so both checks run. If either permission is missing,
        // both camera and audio permissions are requested together.
        if (!PermissionUtils.hasCameraPermissions(requireContext()) or !PermissionUtils.hasAudioPermissions(
                requireContext()
            )
        ) {
            val rationale = getString(R.string.permission_push_stream)
            // The request code 500 must match the @AfterPermissionGranted value on this method.
            EasyPermissions.requestPermissions(
                this@ClubFragment,
                rationale,
                500,
                *PermissionUtils.cameraPermissions,
                *PermissionUtils.audioPermissions
            )

            // EasyPermissions calls this method again once every requested permission is granted,
            // because it carries the matching @AfterPermissionGranted value.
            return
        }

        // Reached only when camera and audio permissions are both held.
        ActivityNavigator.startWebView(
            requireContext(),
            WebViewActivity.liveCreateUrl(),
            false,
            "Club主页"
        )
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results are forwarded so EasyPermissions can route them to onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 将权限请求结果传递给 EasyPermissions 处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // Sets the locale on every resume, which feeds the locale observer registered in bindView.
        clubViewModel.locale.value = LanguageUtils.getSystemLanguage()
    }

    override fun onStop() {
        super.onStop()
    }
}
