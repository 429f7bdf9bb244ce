/*
 * Binds a moment item showing four images in a MultiType RecyclerView list. onCreateViewHolder
 * inflates the layout once per holder, and onBindViewHolder then sets, on every bind, the item's
 * span, locked or unlocked state, text, topics, club name, interaction counts, badges, the image
 * grid with its "+N" overlay, and click handlers. All click actions are forwarded to the nullable
 * helper, so with a null helper only the animations, toasts and click tracking still run. The
 * binder's single blurAlgorithm is created lazily and shared by every item view it blurs, while
 * each blurView's tag records whether that view has already been set up.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.drakeet.multitype.ItemViewBinder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brarotia.club.R
import com.brarotia.club.module.club.bean.MomentFourImgBean
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.utils.InteractionThresholds
import com.brarotia.club.utils.TimeUtils
import app.databinding.BaseMomentFourImgBinding
import effect.BlurTransform
import app.image.loadCenterCropRounded
import app.image.loadWithTransformsAndPlaceholder
import app.topic.label.TopicItemNameMapper
import app.topic.label.TopicItemViewFactory
import com.bumptech.glide.load.MultiTransformation
import app.util.DensityUtils
import viewholder.BindingViewHolder

/**
 * 图片动态 - 4张
 *
 * @property helper 处理各类点击事件的 Moment helper，可为空
 */
class MomentFourImageViewBinder(
    private val helper: MomentViewBinderHelper?
) : ItemViewBinder<MomentFourImgBean, BindingViewHolder>() {

    /** 模糊算法，用于对非会员/非免费 Moment 的内容区域做 BlurView 模糊 */
    private var blurAlgorithm: RenderBlurAlgorithm?=null

    /**
     * Passes attachToRoot as false because the RecyclerView attaches the item view itself. The
     * holder keeps the binding so onBindViewHolder can cast it back.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<BaseMomentFourImgBinding>(
            inflater, R.layout.item_club_fenvenix_four_image, parent, false
        )
        return BindingViewHolder(binding)
    }

    /**
     * Runs for fresh and recycled holders alike, so most sections below write both the shown and
     * the hidden state. That keeps values and listeners from a previously bound item from leaking
     * into this one.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, data: MomentFourImgBean) {
        val lp = holder.binding.root.layoutParams
        // Only a StaggeredGridLayoutManager gives its children these params; setting isFullSpan
        // makes this item span every column, and under any other layout manager the span is left
        // alone.
        val isStaggered = lp is StaggeredGridLayoutManager.LayoutParams
        if (isStaggered) {
            (lp as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        }

        // The cast holds because onCreateViewHolder always builds holders from
        // BaseMomentFourImgBinding.
        val binding = holder.binding as BaseMomentFourImgBinding
        binding.item = data

        // region 免费/会员 内容可见性控制
        val blurView = binding.blurView
        // Either flag alone unlocks the content.
        val isUnlockIt = data.isFree || data.userMembership
        if (isUnlockIt) {
            // The header listener is cleared here so a view recycled from a locked item does not
            // keep opening the club page.
            blurView.visibility = View.GONE
            binding.clubHeader.setOnClickListener(null)
        } else {
            blurView.visibility = View.VISIBLE
            val target = binding.contentLayout
            // 避免重复初始化模糊（通过 tag 标记是否已初始化）
            if (!(blurView.tag ?: "").toString().contains("init")) {
                // Created once per binder and reused by every blur view it sets up afterwards.
                if (blurAlgorithm == null) {
                    blurAlgorithm = RenderBlurAlgorithm(target.context)
                }
                blurView.setupWith(target, blurAlgorithm!!)
                    .setFrameClearDrawable(target.background)
                    .setBlurRadius(10f)
                blurView.tag = "init"
            }

            // Only locked items get this header listener, which opens the club page with a fixed
            // label string.
            binding.clubHeader.setOnClickListener {
                ActivityNavigator.startClub(target.context, data.clubID, "Club主页")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        // endregion

        // region 基础内容绑定（头像/昵称/时间/文本/话题/俱乐部名称）
        binding.contentText.visibility =
            if (!data.inputContent.isNullOrEmpty()) View.VISIBLE else View.GONE

        // 头像组件：背景、头像、认证标识、头像挂件
        binding.avatarView.setAvatar(
            data.avatarBackground,
            data.avatar,
            data.vUrl,
            data.avatarDecoration
        )

        binding.timeText.text = TimeUtils.formatRelativeTime(data.time)
        binding.contentText.text = data.inputContent

        // Tags are cleared first so a recycled view never shows the previous item's topics; when
        // topics is null, the view simply stays empty.
        binding.topicsView.clearTags()
        // A topic tap passes the tapped item's id to openComments, or 0 when the item is null.
        data.topics?.let { list ->
            binding.topicsView.setTags(
                list.toList(),
                TopicItemViewFactory { _, item -> helper?.openComments(data, item?.id ?: 0) },
                TopicItemNameMapper()
            )
        }

        // The club name depends on menuButton's visibility at bind time, which this method never
        // sets, so it follows whatever state the layout or binding left that button in.
        if (data.showClubName && binding.menuButton.visibility == View.VISIBLE) {
            binding.clubNameText.visibility = View.VISIBLE
            binding.clubNameText.text = data.clubName
            binding.clubNameText.setOnClickListener {
                helper?.openMomentByActivity(data.clubID)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            // Text and listener are cleared as well as hiding the view, so a recycled row carries
            // no stale club link.
            binding.clubNameText.visibility = View.GONE
            binding.clubNameText.text = ""
            binding.clubNameText.setOnClickListener(null)
        }
        // endregion

        // region 交互状态绑定（点赞/收藏/徽章）
        if (data.isLike) {
            binding.likeContainer.setBackgroundResource(R.drawable.bg_btn_yellow_radius10_stroke)
            binding.likeIcon.setImageResource(R.mipmap.ic_moment_like_selected)
        } else {
            binding.likeContainer.setBackgroundResource(R.drawable.bg_btn_translate_radius10_stroke)
            binding.likeIcon.setImageResource(R.mipmap.ic_moment_like)
        }

        if (data.isCollect) {
            binding.collectIcon.setImageResource(R.mipmap.ic_moment_collect_selected)
        } else {
            binding.collectIcon.setImageResource(R.mipmap.ic_moment_collect)
        }

        // A zero or negative count shows an empty label.
        if (data.collectCount > 0) {
            binding.collectCountText.text = data.collectCount.toString()
        } else {
            binding.collectCountText.text = ""
        }

        // A threshold of 0 turns the cap off. For example, with a threshold of 99, a count of 99
        // shows "99" and a count of 150 shows "99+".
        if (data.commentCount > 0) {
            if (InteractionThresholds.commentThreshold == 0) {
                binding.commentCountText.text = data.commentCount.toString()
            } else if (data.commentCount <= InteractionThresholds.commentThreshold) {
                binding.commentCountText.text = data.commentCount.toString()
            } else {
                binding.commentCountText.text = String.format("%d+", InteractionThresholds.commentThreshold)
            }
        } else {
            binding.commentCountText.text = ""
        }

        if (data.likeCount > 0) {
            if (InteractionThresholds.likeThreshold == 0) {
                binding.likeCountText.text = data.likeCount.toString()
            } else if (data.likeCount <= InteractionThresholds.likeThreshold) {
                binding.likeCountText.text = data.likeCount.toString()
            } else {
                binding.likeCountText.text = String.format("%d+", InteractionThresholds.likeThreshold)
            }
        } else {
            // Unlike the collect and comment labels, a zero or negative like count shows "0"
            // rather than an empty string.
            binding.likeCountText.text = "0"
        }

        if (data.commentable) {
            BindingAdapters.bindVisible(binding.commentButton, true)
        } else {
            BindingAdapters.bindVisible(binding.commentButton, false)
        }

        // 徽章（支持多徽章 badges 与单徽章 badge）
        binding.badgeContainer.removeAllViews()

        // removeAllViews just above keeps rebinds from stacking badges. Each badge adds one
        // ImageView; a badge with an empty url_pattern adds a transparent view with no explicit
        // layout params.
        data.badges.forEach { badge ->
            val iv = ImageView(binding.root.context)
            if (badge.url_pattern.isNotEmpty()) {
                val originalWidth = badge.original_width
                val originalHeight = badge.original_height
                val targetSize = DensityUtils.dpToPx(12)

                // The height is fixed at targetSize and the width follows the aspect ratio. For
                // example, a 40x20 badge with a 36 px targetSize gives 36 / 20 * 40 = 72 px wide
                // by 36 px high, and a square badge gives 36x36.
                val (width, height) = when {
                    originalWidth > originalHeight -> {
                        val scaledHeight = targetSize
                        val scaledWidth = (scaledHeight.toFloat() / originalHeight * originalWidth).toInt()
                        scaledWidth to scaledHeight
                    }
                    originalHeight > originalWidth -> {
                        val scaledHeight = targetSize
                        val scaledWidth = (scaledHeight.toFloat() / originalHeight * originalWidth).toInt()
                        scaledWidth to scaledHeight
                    }
                    else -> {
                        targetSize to targetSize
                    }
                }

                val lp = LinearLayout.LayoutParams(width, height).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    // Each badge from the list is followed by a 4 dp gap; the single badge added
                    // below gets no margin.
                    marginEnd = DensityUtils.dpToPx(4)
                }
                iv.layoutParams = lp
                iv.loadWithTransformsAndPlaceholder(badge.url_pattern, R.drawable.bg_btn_white4_circle, CenterInside())
            } else {
                iv.setImageResource(android.R.color.transparent)
            }
            binding.badgeContainer.addView(iv)
        }

        // The single badge is appended after the list badges and is sized from badgeWidth and
        // badgeHeight with the same scaling rule.
        if (!data.badge.isNullOrEmpty()) {
            val iv = ImageView(binding.root.context)
            val originalWidth = data.badgeWidth
            val originalHeight = data.badgeHeight
            val targetSize = DensityUtils.dpToPx(12)
            val (width, height) = when {
                originalWidth > originalHeight -> {
                    val scaledHeight = targetSize
                    val scaledWidth = (scaledHeight.toFloat() / originalHeight * originalWidth).toInt()
                    scaledWidth to scaledHeight
                }
                originalHeight > originalWidth -> {
                    val scaledHeight = targetSize
                    val scaledWidth = (scaledHeight.toFloat() / originalHeight * originalWidth).toInt()
                    scaledWidth to scaledHeight
                }
                else -> {
                    targetSize to targetSize
                }
            }
            val lp = LinearLayout.LayoutParams(width, height).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            iv.layoutParams = lp
            iv.loadWithTransformsAndPlaceholder(data.badge,R.drawable.bg_btn_white4_circle, CenterInside())
            binding.badgeContainer.addView(iv)
        }
        // endregion

        // region 四宫格图片与更多数量提示
        // 前三张图与第四张默认图
        val radius = DensityUtils.dpToPx(10)
        // The first three cells are center-cropped with 10 dp corners on every side and share the
        // same placeholder.
        binding.image0.loadCenterCropRounded(data.imageUrl0,radius,radius,radius,radius,R.drawable.bg_btn_white1_radius10)
        binding.image1.loadCenterCropRounded(data.imageUrl1,radius,radius,radius,radius,R.drawable.bg_btn_white1_radius10)
        binding.image2.loadCenterCropRounded(data.imageUrl2,radius,radius,radius,radius,R.drawable.bg_btn_white1_radius10)

        // 若有剩余张数：第四张加载带虚化效果的图片，否则正常居中裁剪
        if (data.remaining > 0) {
            // When more images remain, the fourth cell sits under the "+N" label. The transforms
            // are passed as CenterCrop, then BlurTransform, then a combined CenterCrop plus
            // RoundedCorners, so the corners are rounded after the blur.
            binding.image3.loadWithTransformsAndPlaceholder(
                data.imageUrl3,
                R.drawable.bg_btn_white1_radius10,
                CenterCrop(),
                BlurTransform(16, 4),
                MultiTransformation(CenterCrop(), RoundedCorners(radius))
            )
        } else {
            binding.image3.loadCenterCropRounded(data.imageUrl3,radius,radius,radius,radius,R.drawable.bg_btn_white1_radius10)
        }
        // “+N”提示
        binding.remainingText.visibility =
            if (data.remaining > 0) View.VISIBLE else View.GONE
        // The text is set even while the label is hidden; for example, remaining = 5 shows "+5".
        binding.remainingText.text = String.format("+%d", data.remaining)
        // endregion

        // region 事件绑定（根布局/菜单/评论/点赞/收藏/头像）
        binding.root.setOnClickListener {
            // The root click and the comment button make the same openMomentDetail call.
            helper?.openMomentDetail(
                MomentViewBinderHelper.updateShadowJson(data.originJson, data),
                data,
                4,
                data.location
            )
            // Tracking runs after the helper call and fires even when the helper is null.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // “更多”菜单，由 helper 处理
        binding.menuButton.setOnClickListener {
            helper?.showMomentMenu(
                it,
                -20,
                data,
                data.location
            )
            // The menu is also routed to the helper, which receives the clicked view, a fixed -20
            // and the item's location.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.commentButton.setOnClickListener {
            // updateShadowJson runs at click time, so it reads data's fields as they are when the
            // button is tapped, not as they were at bind time.
            helper?.openMomentDetail(
                MomentViewBinderHelper.updateShadowJson(data.originJson, data),
                data,
                4,
                data.location
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.likeContainer.setOnClickListener {
            // When likes are disallowed, a toast is shown and neither the pulse nor the helper
            // call happens; the click is tracked in both cases.
            if(data.allowLike){
                AnimationUtils.pulse(it)
                // The helper receives the current isLike value, meaning the state before this tap.
                helper?.onLikeClicked(data.isLike, data)
            }else{
                ToastUtils.showShort(R.string.disable_new_like)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.collectButton.setOnClickListener {
            // Unlike the like button, collect has no allow check, so every tap pulses and reaches
            // the helper.
            AnimationUtils.pulse(it)
            helper?.onCollectClicked(data.isCollect, data)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.avatarView.setOnClickListener {
            // Passes the author and club fields together so the helper can decide where the avatar
            // tap leads.
            helper?.onClickArtistAvatar(
                data.isGroupClub, data.userID, data.nickname, data.clubID, data.clubName,
                data.subscribed, data.role, data.location
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // endregion
    }

    companion object

}
