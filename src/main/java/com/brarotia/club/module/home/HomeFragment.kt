/*
 * Shows the home screen as a two-column staggered list, where a MultiTypeAdapter picks a binder
 * for each item by the item's class. The HomeViewModel is shared with the host activity. It
 * supplies a cached page first, then fresh data through the pull-to-refresh and load-more
 * listeners, each of which reports back through a callback that stops the spinner. A CounterHolder
 * item in the list acts as a switch: a count of 0 selects feed data and any other value selects
 * post data, and both refresh and load-more read it. EventBus events, registered for the
 * fragment's whole lifetime, scroll the list to the top and toggle load-more.
 */
package com.brarotia.club.module.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.LanguageUtils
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
import com.brarotia.club.module.feed.event.ENTRANCE_TYPE
import com.brarotia.club.module.home.viewmodel.HomeViewModel
import com.brarotia.club.module.webview.WebViewActivity
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.DeeplinkUtils
import com.brarotia.club.view.GridItemDecoration
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean
import app.databinding.FragmentHomeBinding
import app.home.feed.AnnounceBinder
import app.home.feed.BannerBinder
import app.home.feed.ChatBinder
import app.home.feed.FeedChildViewBinder
import app.home.feed.FeedFooterBinder
import app.home.feed.HomeMerchandiseBinder
import app.home.feed.HomeFeedTitleBinder
import app.home.feed.HomeHeaderBinder
import app.home.feed.HomePostEmptyBinder
import app.home.feed.TopicBinder
import event.LikeEvent
import homeevent.HomeTabReselectEvent
import app.home.converter.HomePostEmpty
import app.home.converter.ArtistSection
import app.home.converter.BannerGroup
import app.home.converter.ClubFooterItem
import app.home.converter.HomeClubItem
import app.home.converter.ClubSection
import app.home.converter.CounterHolder
import app.home.converter.HomeFeedBean
import app.home.converter.ItemList
import app.home.converter.TopicList
import app.home.converter.TopicSection
import app.home.converter.UserProfile
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : DataBindingFragment<FragmentHomeBinding>() {
    private val adapter = MultiTypeAdapter()

    /**
     * The owner is the activity, so this fragment shares one HomeViewModel instance with the
     * activity and with any sibling fragment that asks for it the same way, and the data survives
     * the fragment being recreated.
     */
    private val viewModel by viewModels<HomeViewModel>({ requireActivity() }, factoryProducer = { viewModelFactory })
    /**
     * Set in bindView and handed to all moment binders; reading it earlier throws.
     */
    private lateinit var binderHelper: MomentViewBinderHelper

    /**
     * Pops this fragment's navigation back stack and closes the whole activity only when there is
     * nothing left to pop.
     */
    override fun onBack() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initData() {
    }

    override fun bindView(binding: FragmentHomeBinding) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        // 先从缓存中加载 Feeds 列表
        val cachedFeeds = viewModel.loadCachedHomePage()
        // With no cache, the adapter stays empty until a refresh fills it.
        if (cachedFeeds != null) {
            adapter.items = cachedFeeds
        }

        // Retry goes through the refresh layout, so it runs the same refresh listener set below
        // rather than calling the view model directly.
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                binding.refreshLayout.autoRefresh()
            }
        })

        // A null profile opens club id 0.
        val jumpToClub: (UserProfile?) -> Unit = {
            ActivityNavigator.startClub(requireContext(), it?.id ?: 0, "首页")
        }

        val jumpToProfile: (UserProfile) -> Unit = {
            ActivityNavigator.startArtistProfile(requireContext(), it.id, "首页")
        }

        val openChat: (HomeClubItem) -> Unit = {
            ActivityNavigator.startClub(requireContext(), it.clubId, "首页")
        }

        val openAllClubs: () -> Unit = {
            ActivityNavigator.startAllClubs(
                context = requireContext(),
                clubs = viewModel.clubList
            )
        }
        adapter.register(ClubSection::class.java,
            HomeHeaderBinder(
                jumpToClub,
                jumpToProfile,
                openChat,
                openAllClubs
            )
        )
        adapter.register(BannerGroup::class.java, AnnounceBinder {
            ActivityNavigator.startWebView(
                context = requireContext(),
                url = WebViewActivity.announcementUrl()
            )
        })
        // The banner's value is parsed as a URI, and dispatchUri gets two handlers: one opens it
        // in the in-app web view and the other hands it to any app through ACTION_VIEW.
        adapter.register(
            ItemList::class.java, BannerBinder(this) {
                DeeplinkUtils.dispatchUri(
                    requireContext(), Uri.parse(it.value),
                    { ActivityNavigator.startWebView(requireContext(), it.toString(), source = "首页") },
                    { startActivity(Intent(Intent.ACTION_VIEW, it)) },
                    "首页"
                )
            }
        )

        adapter.register(ArtistSection::class.java, ChatBinder {
            ActivityNavigator.startImActivity(requireContext(), 0, it)
        })

        adapter.register(TopicSection::class.java, TopicBinder {
            ActivityNavigator.startHotTopicDiscussion(requireContext(), 0, "", "", "")
        })

        // onPublish shows only the refresh animation, so the regular refresh listener does not
        // fire; refreshGoodData runs instead and its callback hides the spinner.
        adapter.register(TopicList::class.java, HomeMerchandiseBinder(
            openLink = { link ->
                DeeplinkUtils.dispatchUri(
                    requireContext(), Uri.parse(link),
                    { ActivityNavigator.startWebView(requireContext(), it.toString()) },
                    { startActivity(Intent(Intent.ACTION_VIEW, it)) },
                    "首页"
                )
            },
            onPublish = {
                binding.refreshLayout.autoRefreshAnimationOnly()
                viewModel.refreshGoodData(it) {
                    binding.refreshLayout.finishRefresh()
                }
            }
        ))

        // Gets the selected counter value, writes it into the CounterHolder and reloads the
        // matching list. Example: count is 0 and 1 is tapped, so count becomes 1, that row is
        // redrawn and refreshPostData runs. Tapping 1 again returns at once without reloading.
        val counterClick: (Int) -> Unit = counterClick@{
            val lists = viewModel.itemsLiveData.value ?: return@counterClick
            var index = 0
            for ((i, item) in lists.withIndex()) {
                if (item is CounterHolder) {
                    if (it == item.count) return@counterClick
                    item.count = it
                    index = i
                }
            }
            adapter.notifyItemChanged(index)
            // Page and cursor are reset so the next load-more starts from the first page of the
            // newly chosen list.
            viewModel.page = 1
            viewModel.nextCursorLiveData.value = null

            // This animation-only refresh keeps fetchHomePage from running; one of the two refresh
            // calls below takes its place, and both re-enable load-more when done.
            binding.refreshLayout.autoRefreshAnimationOnly()
            if (it == 0) {
                viewModel.refreshFeedData {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.setEnableLoadMore(true)
                }
            } else {
                viewModel.refreshPostData {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.setEnableLoadMore(true)
                }
            }
        }
        adapter.register(CounterHolder::class.java, HomeFeedTitleBinder(counterClick))
        // A tapped feed item opens the detail screen with the whole current list, the next cursor
        // (empty string when null), the hasNext flag and the tapped feed id.
        adapter.register(
            HomeFeedBean::class.java,
            FeedChildViewBinder({
                ActivityNavigator.startFeedDetail(
                    requireContext(),
                    viewModel.itemsLiveData.value.orEmpty(),
                    it.feedID,
                    ENTRANCE_TYPE.HOME,
                    viewModel.nextCursorLiveData.value.orEmpty(),
                    null,
                    viewModel.hasNextLiveData.value,
                    null,
                    null,
                    null
                )
            }, {
                ActivityNavigator.startClub(requireContext(), it.clubID, "首页")
            })
        )
        adapter.register(ClubFooterItem::class.java, FeedFooterBinder())
        adapter.register(HomePostEmpty::class.java, HomePostEmptyBinder())

        // The posts list holds moments, so their binders are registered with the others.
        binderHelper = MomentViewBinderHelper(requireContext(), viewModel, "首页")
        // One helper instance is shared by all seven moment binders.
        adapter.register(MomentPreTextBean::class.java,
            MomentPreTextViewBinder(binderHelper)
        )
        adapter.register(MomentOneImgBean::class.java,
            MomentOneImgViewBinder(binderHelper)
        )
        adapter.register(MomentTwoImgBean::class.java,
            MomentTwoImageViewBinder(binderHelper)
        )
        adapter.register(MomentThreeImgBean::class.java,
            MomentThreeImageViewBinder(binderHelper)
        )
        adapter.register(MomentFourImgBean::class.java,
            MomentFourImageViewBinder(binderHelper)
        )
        adapter.register(MomentVideoBean::class.java,
            MomentVideoViewBinder(binderHelper)
        )
        adapter.register(MomentAudioBean::class.java,
            MomentAudioViewBinder(binderHelper))

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridItemDecoration())
        // Two columns, scrolling vertically; items of different heights are packed into whichever
        // column is shorter.
        val lm = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = lm
        // 设置通知状态监听
        viewModel.getUserInfoLiveData().observe(viewLifecycleOwner) { result ->
            updateNotificationIcon(binding, result)
        }

        // The notification icon reflects the unread count, and tapping it opens the notification
        // screen.
        binding.ivAvatar.setOnClickListener {
            ActivityNavigator.startNotification(requireContext())
        }

        // 设置下拉刷新监听器
        binding.refreshLayout.setOnRefreshListener {
            // The callback's Boolean decides whether load-more stays enabled after the home page
            // is fetched.
            viewModel.fetchHomePage {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.setEnableLoadMore(it)
            }
        }
        // 加载更多监听
        binding.refreshLayout
            .setOnLoadMoreListener {
                // Chooses the loader from the current CounterHolder: a count of 0 loads more feed
                // data and any other count loads more posts. If the list holds no CounterHolder,
                // neither loader runs.
                val counterHolder = viewModel.itemsLiveData.value?.find { it is CounterHolder } as? CounterHolder

                if (counterHolder is CounterHolder) {
                    if (counterHolder.count == 0) {
                        viewModel.loadMoreFeedData {
                            binding.refreshLayout.finishLoadMore()
                            binding.refreshLayout.setEnableLoadMore(it)
                        }
                    } else {
                        viewModel.loadMorePostData {
                            binding.refreshLayout.finishLoadMore()
                            binding.refreshLayout.setEnableLoadMore(it)
                        }
                    }
                }
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first. It is paired with onDestroy, tying it to the fragment rather than to its view.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Reselecting the home tab scrolls smoothly to the top; delivery is on the main thread because
     * it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeTabReselectEvent) {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun onResume() {
        super.onResume()
        // An automatic refresh happens only when the view model holds no items, so returning to
        // the screen keeps data already loaded. The unread count and the locale are refreshed on
        // every resume.
        if (viewModel.itemsLiveData.value.isNullOrEmpty()) {
            binding.refreshLayout.autoRefresh()
        }
        viewModel.fetchUnreadNotificationCount()
        viewModel.locale.value = LanguageUtils.getSystemLanguage()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The event's isEnd value is passed unchanged as the load-more switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LikeEvent) {
        binding.refreshLayout.setEnableLoadMore(event.isEnd)
    }

    /**
     * 更新通知图标状态
     */
    private fun updateNotificationIcon(
        binding: FragmentHomeBinding,
        result: Resource<UserInfoBean>
    ) {
        // Null data, a missing user_info or a count of 0 or less shows the plain icon; a count of
        // 3, for example, shows the active icon.
        val unread = result.data?.user_info?.unread_count
        if (unread?.let { it > 0 } == true) {
            binding.ivAvatar.setImageResource(R.mipmap.ic_notification_active)
        } else {
            binding.ivAvatar.setImageResource(R.mipmap.ic_notification)
        }
    }

    /**
     * Exposes the same adapter instance that backs the list, so changes made through it affect the
     * screen directly.
     */
    fun getAdapter(): MultiTypeAdapter {
        return adapter
    }
}
