/*
 * Shows a list of notifications in a RecyclerView that supports pull-to-refresh and load-more,
 * backed by a view model scoped to the host activity. bindView registers one binder per
 * notification item class on a MultiTypeAdapter. It also wires refresh, load-more and retry to the
 * view model's fetchNotificationData. initData starts a refresh only when no notifications are
 * held yet. Tappable items hand their URL to DeeplinkUtils, which opens an in-app web view or
 * fires an ACTION_VIEW intent, and a nextUrl from the navigation arguments is followed after the
 * first completed refresh.
 */
package com.brarotia.club.module.notification

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.module.notification.viewmodel.NotificationViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.DeeplinkUtils
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.NotificationFragmentBinding
import notification.CommentItemViewBinder
import notification.CommentNotificationBinder
import notification.DividerItemViewBinder
import notification.LikeItemViewBinder
import notification.LikeNotificationBinder
import notification.NotificationTitleBinder
import notification.PaopaoItemViewBinder
import notification.SocialMessageItemViewBinder
import notification.SystemItemViewBinder
import app.notification.CommentItem
import notificationmodel.CommentNotification
import app.notification.DateHeader
import app.notification.LikeItem
import notificationmodel.LikeNotification
import app.notification.NotificationDivider
import app.notification.NotificationPaopao
import app.notification.NotificationSocialMessage
import app.notification.NotificationSystem
import com.scwang.smart.refresh.layout.api.RefreshLayout

class NotificationFragment : DataBindingFragment<NotificationFragmentBinding>() {

    private val navArgs: NotificationFragmentArgs by navArgs()

    /**
     * Scoped to the activity rather than the fragment, so notifications loaded earlier outlive
     * this fragment and let initData skip the refresh.
     */
    private val viewModel: NotificationViewModel by viewModels({ requireActivity() }, factoryProducer = { viewModelFactory })

    /**
     * Created once per fragment instance and filled with registrations in bindView. A list item
     * whose class is not registered here cannot be bound.
     */
    private val adapter = MultiTypeAdapter()

    /**
     * A plain field, not saved state, so each new fragment instance starts with it false.
     */
    private var nextUrlOpened = false

    /**
     * navigateUp returns false when there is no destination to go up to, and then the whole
     * activity is closed instead.
     */
    override fun onBack() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun bindView(binding: NotificationFragmentBinding) {
        // Setting the lifecycle owner lets data-binding expressions that read the view model's
        // LiveData update while the fragment is active.
        this.binding.setViewModel(viewModel)
        this.binding.lifecycleOwner = this
        binding.toolbar.setNavigationOnClickListener { onBack() }
        adapter.register(DateHeader::class.java, NotificationTitleBinder())
        adapter.register(NotificationDivider::class.java, DividerItemViewBinder())
        // The same pattern repeats for each clickable binder below. The item's URL string is
        // parsed, then web links open through ActivityNavigator and app links go out as an
        // ACTION_VIEW intent.
        adapter.register(
            LikeItem::class.java,
            LikeItemViewBinder { url ->
                DeeplinkUtils.dispatchUri(requireContext(), Uri.parse(url), openH5 = {
                    ActivityNavigator.startWebView(requireContext(), it.toString())
                }, openApp = {
                    startActivity(Intent(Intent.ACTION_VIEW, it))
                })
            }
        )
        adapter.register(
            CommentItem::class.java,
            CommentItemViewBinder { url ->
                DeeplinkUtils.dispatchUri(requireContext(), Uri.parse(url), openH5 = {
                    ActivityNavigator.startWebView(requireContext(), it.toString())
                }, openApp = {
                    startActivity(Intent(Intent.ACTION_VIEW, it))
                })
            }
        )
        adapter.register(
            NotificationSystem::class.java,
            SystemItemViewBinder { url ->
                DeeplinkUtils.dispatchUri(requireContext(), Uri.parse(url), openH5 = {
                    ActivityNavigator.startWebView(requireContext(), it.toString())
                }, openApp = {
                    startActivity(Intent(Intent.ACTION_VIEW, it))
                })
            }
        )

        adapter.register(NotificationPaopao::class.java, PaopaoItemViewBinder { url ->
            DeeplinkUtils.dispatchUri(requireContext(), Uri.parse(url), openH5 = {
                ActivityNavigator.startWebView(requireContext(), it.toString())
            }, openApp = {
                startActivity(Intent(Intent.ACTION_VIEW, it))
            })
        })

        adapter.register(LikeNotification::class.java, LikeNotificationBinder { url ->
            DeeplinkUtils.dispatchUri(requireContext(), Uri.parse(url), openH5 = {
                ActivityNavigator.startWebView(requireContext(), it.toString())
            }, openApp = {
                startActivity(Intent(Intent.ACTION_VIEW, it))
            })
        })

        adapter.register(CommentNotification::class.java, CommentNotificationBinder { url ->
            DeeplinkUtils.dispatchUri(requireContext(), Uri.parse(url), openH5 = {
                ActivityNavigator.startWebView(requireContext(), it.toString())
            }, openApp = {
                startActivity(Intent(Intent.ACTION_VIEW, it))
            })
        })

        adapter.register(NotificationSocialMessage::class.java, SocialMessageItemViewBinder { url ->
            DeeplinkUtils.dispatchUri(requireContext(), Uri.parse(url), openH5 = {
                ActivityNavigator.startWebView(requireContext(), it.toString())
            }, openApp = {
                startActivity(Intent(Intent.ACTION_VIEW, it))
            })
        })

        binding.recyclerView.adapter = adapter
        this.binding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        this.binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
        // Retry fetches as a refresh does, but with an empty callback, so it neither finishes the
        // refresh layout nor follows nextUrl.
        this.binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                viewModel.fetchNotificationData(false) {}
            }
        })
    }

    override fun initData() {
        // A null or empty list triggers autoRefresh, which reaches onRefresh through the listener
        // set in bindView. A list already kept by the activity-scoped view model is shown as is.
        if (viewModel.notifications.value.isNullOrEmpty()) {
            binding.refreshLayout.autoRefresh()
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        // onRefresh passes false and onLoadMore passes true. The lambda holds the follow-up work
        // that runs when the view model invokes it.
        viewModel.fetchNotificationData(false) {
            binding.refreshLayout.finishRefresh()
            // Follow the deep link passed in the navigation arguments, if any, only once
            if (!nextUrlOpened && navArgs.nextUrl.isNotEmpty()) {
                nextUrlOpened = true
                // openH5 reads context with a null check rather than requireContext, so no web
                // view starts if the context is null when it is called. Unlike the item clicks,
                // this passes true to startWebView.
                DeeplinkUtils.dispatchUri(requireContext(), Uri.parse(navArgs.nextUrl), openH5 = {
                    context?.let { ctx ->
                        ActivityNavigator.startWebView(ctx, it.toString(), true)
                    }
                }, openApp = {
                    startActivity(Intent(Intent.ACTION_VIEW, it))
                })
            }
        }
    }

    private fun onLoadMore(it: RefreshLayout) {
        // A completed page load only finishes the load-more indicator; nextUrl is handled only
        // after a refresh.
        viewModel.fetchNotificationData( true) {
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_notification
}
