/*
 * Binds a moment card with two images inside a multitype RecyclerView list. onCreateViewHolder
 * inflates the data-binding layout, and onBindViewHolder fills it from a MomentTwoImgBean: a blur
 * overlay when the content is locked, relative time, topic tags, capped like and comment counts,
 * badge images and both pictures. Every click listener sends the view to a companion handler. Each
 * handler calls the optional helper if it is set, or opens the club page, and then reports the
 * click to Sensors analytics. Rows are recycled, so most bind steps set both the shown and the
 * hidden state and do not rely on the layout's defaults.
 */
package com.brarotia.club.module.club.binder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import blur.RenderBlurAlgorithm
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.drakeet.multitype.ItemViewBinder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.brarotia.club.R
import com.brarotia.club.module.club.bean.MomentTwoImgBean
import com.brarotia.club.module.topic.response.TopicItem
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.utils.InteractionThresholds
import com.brarotia.club.utils.TimeUtils
import app.databinding.BaseMomentTwoImgItemBinding
import eightbitlab.com.blurview.BlurView
import app.image.loadCenterCropRounded
import app.image.loadWithTransformsAndPlaceholder
import app.topic.label.TopicItemNameMapper
import app.topic.label.TopicItemViewFactory
import app.util.DensityUtils
import viewholder.BindingViewHolder

/**
 * Club Two Image Div
 */
class MomentTwoImageViewBinder(
    private val helper: MomentViewBinderHelper?
) : ItemViewBinder<MomentTwoImgBean, BindingViewHolder>() {
    /**
     * Created lazily on the first locked bean, then reused for every BlurView this binder instance
     * sets up.
     */
    private var blurAlgorithm: RenderBlurAlgorithm? =
        null

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): BindingViewHolder {
        val binding: BaseMomentTwoImgItemBinding =
            DataBindingUtil.inflate<BaseMomentTwoImgItemBinding>(
                inflater,
                R.layout.item_club_fenvenix_two_image,
                group,
                false
            )
        // The holder keeps the binding, and onBindViewHolder casts it back to
        // BaseMomentTwoImgItemBinding.
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, bean: MomentTwoImgBean) {
        (holder.binding.root.layoutParams as? StaggeredGridLayoutManager.LayoutParams?)?.let {
            // The safe cast skips this step under any other layout manager; in a staggered grid
            // the card spans every column.
            it.isFullSpan = true
        }

        // This cast holds only for holders made by onCreateViewHolder above.
        val binding = holder.binding as BaseMomentTwoImgItemBinding
        binding.bean = bean

        // 毛玻璃效果、高斯模糊
        val blurView: BlurView = binding.blurView
        // Content is locked only when it is neither free nor viewed by a member.
        if (!bean.isFree && !bean.userMembership) { // 非免费且非会员
            blurView.visibility = View.VISIBLE
            val container = binding.container
            // 只初始化一次模糊
            if (!(blurView.tag ?: "").toString().startsWith("init")) {
                // A tag starting with "init" marks a BlurView that is already set up, so a
                // recycled view skips setupWith. A null tag is read as empty, so the setup runs.
                if (blurAlgorithm == null) {
                    blurAlgorithm = RenderBlurAlgorithm(container.context)
                }
                // The blur samples the container behind it with radius 10, and the container's
                // background is used as the frame clear drawable.
                blurView.setupWith(container, blurAlgorithm!!).setFrameClearDrawable(container.background)
                    .setBlurRadius(10f)
                // Set only after setup succeeds, so a later bind of this view skips the block
                // above.
                blurView.tag = "init"
            }
            // On a locked card, the unlock button opens the club page for bean.clubID.
            binding.unlockView.setOnClickListener(View.OnClickListener { v: View ->
                onClubHeaderClick(
                    container,
                    bean,
                    v
                )
            })
        } else {
            // Free or member content only hides the overlay; any blur set up earlier and its tag
            // stay on the view.
            blurView.visibility = View.GONE
        }

        // A null or empty text collapses the content view so it takes no space.
        binding.contentText.visibility =
            if (!bean.inputContent.isNullOrEmpty()) View.VISIBLE else View.GONE

        // 设置头像信息
        binding.avatarView.setAvatar(
            bean.avatarBackground,
            bean.avatar,
            bean.vUrl,
            bean.avatarDecoration
        )

        // 设置内容
        binding.timeText.setText(TimeUtils.formatRelativeTime(bean.time))
        binding.contentText.setText(bean.inputContent)
        // 添加主题
        val topics = bean.topics
        // Tags are rebuilt only when topics is non-null. Tapping one calls openComments with the
        // topic id, or 0 when the item is null.
        if (topics != null) {
            binding.topicsView.clearTags()
            binding.topicsView.setTags(topics.toList(), TopicItemViewFactory { v, item ->
                helper?.openComments(bean, item?.id ?: 0)
            }, TopicItemNameMapper())
        }
        // The club name shows only when the bean asks for it and roleTag is visible at this point
        // in the bind.
        if (bean.showClubName && (binding.roleTag.visibility == View.VISIBLE)) {
            binding.clubNameText.visibility = View.VISIBLE
            binding.clubNameText.setText(bean.clubName)
            binding.clubNameText.setOnClickListener(View.OnClickListener { view: View? ->
                onClubNameClick(
                    this,
                    bean,
                    view
                )
            })
        } else {
            // The text and listener are cleared so a recycled row cannot show or open another
            // club's name.
            binding.clubNameText.visibility = View.GONE
            binding.clubNameText.setText("")
            binding.clubNameText.setOnClickListener(null as View.OnClickListener?)
        }

        // 设置点赞按钮状态
        if (bean.isLike) {
            // A liked moment gets the yellow outlined background and the selected icon; otherwise
            // the transparent one.
            binding.likeButton.setBackgroundResource(R.drawable.bg_btn_yellow_radius10_stroke)
            binding.likeIcon.setImageResource(R.mipmap.ic_moment_like_selected)
        } else {
            binding.likeButton.setBackgroundResource(R.drawable.bg_btn_translate_radius10_stroke)
            binding.likeIcon.setImageResource(R.mipmap.ic_moment_like)
        }

        // 设置收藏按钮状态
        if (bean.isCollect) {
            binding.collectIcon.setImageResource(R.mipmap.ic_moment_collect_selected)
        } else {
            binding.collectIcon.setImageResource(R.mipmap.ic_moment_collect)
        }

        // 设置收藏数
        if (bean.collectCount > 0) {
            // A zero or negative collect count leaves the text empty.
            binding.collectCountText.setText(bean.collectCount.toString())
        } else {
            binding.collectCountText.setText("")
        }

        // 设置评论数
        if (bean.commentCount > 0) {
            // A threshold of 0 means no cap. Example: with threshold 99, a count of 99 shows "99"
            // and a count of 150 shows "99+".
            if (InteractionThresholds.commentThreshold == 0) {
                binding.commentCountText.setText(bean.commentCount.toString())
            } else if (bean.commentCount <= InteractionThresholds.commentThreshold) {
                binding.commentCountText.setText(bean.commentCount.toString())
            } else {
                // 设置最大值
                binding.commentCountText.setText(
                    String.format(
                        "%d+",
                        InteractionThresholds.commentThreshold
                    )
                )
            }
        } else {
            // No comments shows an empty label.
            binding.commentCountText.setText("")
        }

        // 设置点赞数
        if (bean.likeCount > 0) {
            // Same capping rule as comments. Example: with threshold 999, a count of 1200 shows
            // "999+".
            if (InteractionThresholds.likeThreshold == 0) {
                binding.likeCountText.setText(bean.likeCount.toString())
            } else if (bean.likeCount <= InteractionThresholds.likeThreshold) {
                binding.likeCountText.setText(bean.likeCount.toString())
            } else {
                // 设置最大值
                binding.likeCountText.setText(
                    String.format(
                        "%d+",
                        InteractionThresholds.likeThreshold
                    )
                )
            }
        } else {
            // Unlike the other counters, zero likes shows "0" rather than empty text.
            binding.likeCountText.setText("0")
        }

        // 评论按钮是否显示
        if (bean.commentable) {
            // The comment button's visibility follows commentable directly.
            BindingAdapters.bindVisible(binding.commentButton, true)
        } else {
            BindingAdapters.bindVisible(binding.commentButton, false)
        }

        // 设置徽章
        binding.badgesLayout.removeAllViews()
        // The views were cleared above, so each bind adds exactly one ImageView per badges entry,
        // then the optional single badge.
        for (item in bean.badges) {
            val imageView = ImageView(binding.root.context)
            // An entry with an empty url still adds a transparent ImageView with default layout
            // params.
            if (item.url_pattern.isNotEmpty()) {
                // 徽章宽高
                val originalWidth = item.original_width
                val originalHeight = item.original_height
                var badgeWidth = 0
                var badgeHeight = 0
                // The height is fixed at 12dp and the width keeps the source aspect ratio.
                // Example: at 3x density 12dp is 36px, so a 40x20 badge becomes 72x36px and a
                // 20x40 badge becomes 18x36px. Equal sides give a 12dp square.
                if (originalWidth > originalHeight) {
                    badgeHeight = DensityUtils.dpToPx(12)
                    badgeWidth =
                        ((DensityUtils.dpToPx(12).toFloat() / originalHeight) * originalWidth).toInt()
                } else if (originalHeight > originalWidth) {
                    badgeHeight = DensityUtils.dpToPx(12)
                    badgeWidth =
                        ((DensityUtils.dpToPx(12)
                            .toFloat() / originalHeight) * originalWidth).toInt()
                } else {
                    badgeWidth = DensityUtils.dpToPx(12)
                    badgeHeight = DensityUtils.dpToPx(12)
                }

                val params = LinearLayout.LayoutParams(badgeWidth, badgeHeight)
                params.gravity = Gravity.CENTER_VERTICAL
                // The 4dp end margin separates list badges; the single badge below gets none.
                params.setMarginEnd(DensityUtils.dpToPx(4))
                imageView.setLayoutParams(params)
                imageView.loadWithTransformsAndPlaceholder(
                    item.url_pattern,
                    R.drawable.bg_btn_white4_circle,
                    CenterInside()
                )
            } else {
                imageView.setImageResource(android.R.color.transparent)
            }
            binding.badgesLayout.addView(imageView)
        }

        // 如果有徽章，添加徽章图片
        if (!bean.badge.isNullOrEmpty()) {
            // The badge field of the bean is sized by the same rule and appended after the list
            // badges.
            val imageView = ImageView(binding.root.context)

            // 徽章宽高
            val originalWidth = bean.badgeWidth
            val originalHeight = bean.badgeHeight
            var badgeWidth = 0
            var badgeHeight = 0
            if (originalWidth > originalHeight) {
                badgeHeight = DensityUtils.dpToPx(12)
                badgeWidth = ((DensityUtils.dpToPx(12).toFloat() / originalHeight) * originalWidth)
                    .toInt()
            } else if (originalHeight > originalWidth) {
                badgeHeight = DensityUtils.dpToPx(12)
                badgeWidth = ((DensityUtils.dpToPx(12)
                    .toFloat() / originalHeight) * originalWidth).toInt()
            } else {
                badgeWidth = DensityUtils.dpToPx(12)
                badgeHeight = DensityUtils.dpToPx(12)
            }

            // The same 12dp height rule applies, with the width from badgeWidth and badgeHeight.
            val params = LinearLayout.LayoutParams(badgeWidth, badgeHeight)
            params.gravity = Gravity.CENTER_VERTICAL
            imageView.setLayoutParams(params)

            // CenterInside fits the whole badge inside the computed box without cropping.
            imageView.loadWithTransformsAndPlaceholder(
                bean.badge,
                R.drawable.bg_btn_white4_circle,
                CenterInside()
            )
            binding.badgesLayout.addView(imageView)
        }

        // Both pictures are center-cropped with a 10dp radius on all four corners and share the
        // rounded white placeholder.
        binding.imageView0.loadCenterCropRounded(bean.imageUrl0, DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            R.drawable.bg_btn_white1_radius10
        )

        binding.imageView1.loadCenterCropRounded(bean.imageUrl1, DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            R.drawable.bg_btn_white1_radius10
        )


        // 设置点击事件
        binding.root.setOnClickListener(View.OnClickListener { view: View? ->
            onRootClick(
                this,
                bean,
                view
            )
        })
        // Tapping roleTag opens the moment menu anchored to that view.
        binding.roleTag.setOnClickListener(View.OnClickListener { v: View ->
            onMenuClick(
                this,
                bean,
                v
            )
        })
        binding.commentButton.setOnClickListener(View.OnClickListener { v: View ->
            onCommentClick(
                this,
                bean,
                v
            )
        })
        // The bean is passed first here, unlike the other handlers.
        binding.likeButton.setOnClickListener(
            View.OnClickListener { v: View ->
                onLikeClick(
                    bean,
                    this,
                    v
                )
            })
        binding.collectButton.setOnClickListener(
            View.OnClickListener { v: View ->
                onCollectClick(
                    this,
                    bean,
                    v
                )
            })
        binding.avatarView.setOnClickListener(View.OnClickListener { v: View ->
            onAvatarClick(
                this,
                bean,
                v
            )
        })

    }

    /**
     * The handlers take the binder explicitly to reach its helper. Each one ends by reporting the
     * clicked view to Sensors analytics.
     */
    companion object {
        @SensorsDataInstrumented
        private fun onRootClick(
            binder: MomentTwoImageViewBinder,
            bean: MomentTwoImgBean,
            v: View?
        ) {
            // Before opening detail, the stored JSON is refreshed from the bean's current state by
            // updateShadowJson. A comment tap does the same with the same arguments.
            binder.helper?.openMomentDetail(
                MomentViewBinderHelper.updateShadowJson(bean.originJson, bean),
                bean,
                2,
                bean.location
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        @SensorsDataInstrumented
        private fun onMenuClick(binder: MomentTwoImageViewBinder, bean: MomentTwoImgBean, v: View) {
            // The menu is positioned with offset -20 relative to the tapped view.
            binder.helper?.showMomentMenu(v, -20, bean, bean.location)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        @SensorsDataInstrumented
        private fun onCommentClick(
            binder: MomentTwoImageViewBinder,
            bean: MomentTwoImgBean,
            v: View?
        ) {
            // Identical to onRootClick, so the comment button leads to the same detail screen.
            binder.helper?.openMomentDetail(
                MomentViewBinderHelper.updateShadowJson(bean.originJson, bean),
                bean,
                2,
                bean.location
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        @SensorsDataInstrumented
        private fun onLikeClick(bean: MomentTwoImgBean, binder: MomentTwoImageViewBinder, v: View) {
            // When liking is not allowed, a toast is shown and the helper is not called. Otherwise
            // the helper receives the like state from before the tap.
            if (bean.allowLike) {
                AnimationUtils.pulse(v)
                binder.helper?.onLikeClicked(bean.isLike, bean)
            } else {
                ToastUtils.showShort(R.string.disable_new_like)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        @SensorsDataInstrumented
        private fun onCollectClick(
            binder: MomentTwoImageViewBinder,
            bean: MomentTwoImgBean,
            v: View
        ) {
            AnimationUtils.pulse(v)
            // The helper receives the collect state from before the tap; the icon changes only on
            // the next bind.
            binder.helper?.onCollectClicked(bean.isCollect, bean)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        @SensorsDataInstrumented
        private fun onClubHeaderClick(
            container: View,
            bean: MomentTwoImgBean,
            v: View?
        ) {
            // Uses the container's context, which is why this handler needs no binder.
            ActivityNavigator.startClub(
                container.context, bean.clubID,
                "Club主页"
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        @SensorsDataInstrumented
        private fun onAvatarClick(
            binder: MomentTwoImageViewBinder,
            bean: MomentTwoImgBean,
            v: View?
        ) {
            // All identity and club fields are passed so the helper can decide where the avatar
            // leads.
            binder.helper?.onClickArtistAvatar(
                bean.isGroupClub,
                bean.userID,
                bean.nickname,
                bean.clubID,
                bean.clubName,
                bean.subscribed,
                bean.role,
                bean.location
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        @SensorsDataInstrumented
        private fun onClubNameClick(
            binder: MomentTwoImageViewBinder,
            bean: MomentTwoImgBean,
            view: View?
        ) {
            // Opens the club's moments by clubID only; the rest of the bean is not used.
            binder.helper?.openMomentByActivity(bean.clubID)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
