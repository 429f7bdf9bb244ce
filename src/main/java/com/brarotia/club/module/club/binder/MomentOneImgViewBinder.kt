/*
 * Binds one moment card with a single image in a staggered grid, spanning the full row.
 * onBindViewHolder sets the bean on the data binding, then fills the views it handles directly:
 * the blur overlay for locked content, avatar, relative time, topic tags, club name,
 * like/collect/comment state and counts, badge icons and the rounded main image. Every tap is
 * forwarded to the optional MomentViewBinderHelper. With a null helper the card still shows its
 * data, but taps only produce the pulse animations or the like-disabled toast. A single
 * RenderBlurAlgorithm is created lazily and shared by every blur view this binder sets up.
 */
package com.brarotia.club.module.club.binder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.module.club.bean.MomentOneImgBean
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.utils.InteractionThresholds
import com.brarotia.club.utils.TimeUtils
import app.databinding.ItemClubMomentOneImageBinding
import app.image.loadCenterCropRounded
import app.image.loadWithTransformsAndPlaceholder
import app.topic.label.TopicItemNameMapper
import app.topic.label.TopicItemViewFactory
import app.util.DensityUtils
import viewholder.BindingViewHolder
import blur.RenderBlurAlgorithm

class MomentOneImgViewBinder(
    private val helper: MomentViewBinderHelper?,
) : ItemViewBinder<MomentOneImgBean, BindingViewHolder>() {

    /**
     * Created on the first bind that needs a blur and then reused for every later blur setup,
     * across all holders of this binder.
     */
    private var blurAlgorithm: RenderBlurAlgorithm? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ItemClubMomentOneImageBinding>(
            inflater, R.layout.item_club_fenvenix_one_image, group, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, bean: MomentOneImgBean) {
        // 占据整行
        (holder.binding.root.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true

        val binding = holder.binding as ItemClubMomentOneImageBinding
        binding.bean = bean

        val blurView = binding.blurView
        // The overlay shows only when the moment is neither free nor covered by the user's
        // membership; for example, isFree=false with userMembership=true hides it.
        if (!bean.isFree && !bean.userMembership) {
            blurView.visibility = View.VISIBLE
            val blurContainer = binding.blurContainer
            // A recycled blurView keeps its "init" tag, so setupWith runs once per view rather
            // than on every bind.
            if (!(blurView.tag ?: "").toString().contains("init")) {
                if (blurAlgorithm == null) {
                    blurAlgorithm = RenderBlurAlgorithm(blurContainer.context)
                }
                blurView.setupWith(blurContainer, blurAlgorithm!!)
                    .setFrameClearDrawable(blurContainer.background)
                    .setBlurRadius(10F)
                blurView.tag = "init"
            }

            // Tapping the club info on a locked card opens the membership screen for this club
            // with the fixed source label.
            binding.clubInfoView.setOnClickListener {
                ActivityNavigator.startMembership(
                    blurContainer.context,
                    bean.clubID,
                    "Club主页"
                )
            }
        } else {
            // Hiding the overlay and clearing the listener stop a recycled card that is now
            // unlocked from still opening the membership screen.
            blurView.visibility = View.GONE
            binding.clubInfoView.setOnClickListener(null)
        }

        binding.inputContentView.isVisible = !bean.inputContent.isNullOrEmpty()
        binding.avatarView.setAvatar(
            avatarBackground = bean.avatarBackground,
            avatarForeground = bean.avatar,
            vSource = bean.vUrl,
            avatarDecoration = bean.avatarDecoration
        )
        binding.timeView.text = TimeUtils.formatRelativeTime(bean.time)
        binding.inputContentView.text = bean.inputContent
        // Tags are cleared before adding, so a recycled card with null topics shows none. A topic
        // tap passes 0 as the id when the topic or its id is null.
        binding.topicsView.clearTags()
        bean.topics?.also {
            binding.topicsView.setTags(it.toList(),
                TopicItemViewFactory{ _, topic ->
                    helper?.openComments(bean, topic?.id?:0)
                },
                TopicItemNameMapper()
            )
        }
        // The club name shows only when the bean asks for it and overflowView is visible at this
        // point. Otherwise it is hidden, emptied and its listener removed, so a recycled card does
        // not keep the previous club.
        if (bean.showClubName && binding.overflowView.isVisible) {
            binding.clubNameView.isVisible = true
            binding.clubNameView.text = bean.clubName
            binding.clubNameView.setOnClickListener {
                helper?.openMomentByActivity(bean.clubID)
            }
        } else {
            binding.clubNameView.isVisible = false
            binding.clubNameView.text = ""
            binding.clubNameView.setOnClickListener(null)
        }
        if (bean.isLike) {
            binding.likeContainer.setBackgroundResource(R.drawable.bg_btn_yellow_radius10_stroke)
            binding.likeIcon.setImageResource(R.mipmap.ic_moment_like_selected)
        } else {
            binding.likeContainer.setBackgroundResource(R.drawable.bg_btn_translate_radius10_stroke)
            binding.likeIcon.setImageResource(R.mipmap.ic_moment_like)
        }
        if (bean.isCollect) {
            binding.collectIcon.setImageResource(R.mipmap.ic_moment_collect_selected)
        } else {
            binding.collectIcon.setImageResource(R.mipmap.ic_moment_collect)
        }
        // Zero or negative collect counts show blank text.
        if (bean.collectCount > 0) {
            binding.collectCount.text = bean.collectCount.toString()
        } else {
            binding.collectCount.text = ""
        }
        // A threshold of 0 means no cap. Otherwise counts above the threshold are capped: with a
        // threshold of 99, a count of 150 reads "99+" while 99 reads "99".
        if (bean.commentCount > 0) {
            if (InteractionThresholds.commentThreshold == 0) {
                binding.commentCount.text = bean.commentCount.toString()
            } else {
                if (bean.commentCount <= InteractionThresholds.commentThreshold) {
                    binding.commentCount.text = bean.commentCount.toString()
                } else {
                    binding.commentCount.text = String.format(
                        "%d+", InteractionThresholds.commentThreshold
                    )
                }
            }
        } else {
            binding.commentCount.text = ""
        }
        // Capped the same way as comments, except that a zero or negative like count shows "0"
        // rather than blank.
        if (bean.likeCount > 0) {
            if (InteractionThresholds.likeThreshold == 0) {
                binding.likeCount.text = bean.likeCount.toString()
            } else {
                if (bean.likeCount <= InteractionThresholds.likeThreshold) {
                    binding.likeCount.text = bean.likeCount.toString()
                } else {
                    binding.likeCount.text = String.format(
                        "%d+", InteractionThresholds.likeThreshold
                    )
                }
            }
        } else {
            binding.likeCount.text = "0"
        }
        if (bean.commentable) {
            BindingAdapters.bindVisible(binding.commentButton, true)
        } else {
            BindingAdapters.bindVisible(binding.commentButton, false)
        }
        // Badges are rebuilt on every bind. First one ImageView is added per entry in bean.badges,
        // then one more for bean.badge when it is non-empty.
        binding.badgeContainer.removeAllViews()
        bean.badges.forEach { badge ->
            binding.badgeContainer.addView(
                ImageView(binding.root.context).apply {
                    // An empty url_pattern still adds an ImageView, transparent and without layout
                    // params of its own.
                    if (badge.url_pattern.isNotEmpty()) {
                        var demoImageViewWidth: Int
                        var demoImageViewHeight: Int
                        // In both unequal cases height is fixed at 12dp and width follows the
                        // aspect ratio. With 12dp = 36px, a 40x20 badge gets 36 / 20 * 40 = 72px
                        // of width and a 20x40 badge gets 18px. Square badges are 12dp by 12dp.
                        if (badge.original_width > badge.original_height) {
                            demoImageViewHeight = DensityUtils.dpToPx(12)
                            demoImageViewWidth =
                                (demoImageViewHeight / badge.original_height.toFloat() * badge.original_width.toFloat()).toInt()
                        } else if (badge.original_height > badge.original_width) {
                            demoImageViewHeight = DensityUtils.dpToPx(12)
                            demoImageViewWidth =
                                (demoImageViewHeight / badge.original_height.toFloat() * badge.original_width.toFloat()).toInt()
                        } else {
                            demoImageViewWidth = DensityUtils.dpToPx(12)
                            demoImageViewHeight = DensityUtils.dpToPx(12)
                        }
                        layoutParams =
                            LinearLayout.LayoutParams(demoImageViewWidth, demoImageViewHeight).apply {
                                gravity = Gravity.CENTER_VERTICAL
                                // Only the bean.badges entries get a 4dp end gap; the single
                                // bean.badge image added below has none.
                                setMarginEnd(DensityUtils.dpToPx(4))
                            }
                        loadWithTransformsAndPlaceholder(badge.url_pattern,
                            R.drawable.bg_btn_white4_circle,
                            CenterInside()
                        )
                    } else {
                        setImageResource(android.R.color.transparent)
                    }
                }
            )
        }
        if (!bean.badge.isNullOrEmpty()) {
            binding.badgeContainer.addView(
                ImageView(binding.root.context).apply {
                    val demoImageViewWidth: Int
                    val demoImageViewHeight: Int
                    // Same sizing rule as the list badges, using badgeWidth and badgeHeight, with
                    // float division throughout.
                    if (bean.badgeWidth > bean.badgeHeight) {
                        demoImageViewHeight = DensityUtils.dpToPx(12)
                        demoImageViewWidth =
                            (demoImageViewHeight.toFloat() / bean.badgeHeight.toFloat() * bean.badgeWidth.toFloat()).toInt()
                    } else if (bean.badgeHeight > bean.badgeWidth) {
                        demoImageViewHeight = DensityUtils.dpToPx(12)
                        demoImageViewWidth =
                            (demoImageViewHeight.toFloat() / bean.badgeHeight.toFloat() * bean.badgeWidth.toFloat()).toInt()
                    } else {
                        demoImageViewWidth = DensityUtils.dpToPx(12)
                        demoImageViewHeight = DensityUtils.dpToPx(12)
                    }
                    layoutParams =
                        LinearLayout.LayoutParams(demoImageViewWidth, demoImageViewHeight).apply {
                            gravity = Gravity.CENTER_VERTICAL
                        }
                    loadWithTransformsAndPlaceholder(bean.badge,
                        R.drawable.bg_btn_white4_circle,
                        CenterInside()
                    )
                }
            )
        }

        // All four corners use a 10dp radius, with the white rounded drawable as placeholder.
        binding.imageView.loadCenterCropRounded(
            bean.imageUrl0,
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            R.drawable.bg_btn_white1_radius10
        )

        // Tapping the card and tapping commentButton make the same openMomentDetail call with the same
        // arguments.
        binding.root.setOnClickListener {
            // The detail screen receives the JSON built by updateShadowJson from originJson and
            // the bean, along with the constant 1 and the bean's location.
            helper?.openMomentDetail(
                MomentViewBinderHelper.updateShadowJson(bean.originJson, bean),
                bean, 1, bean.location
            )
        }
        // The menu call receives the tapped overflow view, the fixed value -20, the bean and its
        // location.
        binding.overflowView.setOnClickListener {
            helper?.showMomentMenu(
                it, -20, bean, bean.location
            )
        }
        binding.commentButton.setOnClickListener {
            helper?.openMomentDetail(
                MomentViewBinderHelper.updateShadowJson(bean.originJson, bean),
                bean, 1, bean.location
            )
        }
        // When liking is disallowed only a toast shows. Otherwise the pulse plays and the helper
        // receives the like state from before the tap.
        binding.likeContainer.setOnClickListener {
            if (bean.allowLike) {
                AnimationUtils.pulse(it)
                helper?.onLikeClicked(bean.isLike, bean)
            } else {
                ToastUtils.showShort(R.string.disable_new_like)
            }
        }
        binding.collectButton.setOnClickListener {
            AnimationUtils.pulse(it)
            helper?.onCollectClicked(bean.isCollect, bean)
        }
        // Avatar taps pass isGroupClub together with the user and club fields and the location to
        // the helper.
        binding.avatarView.setOnClickListener {
            helper?.onClickArtistAvatar(
                bean.isGroupClub,
                bean.userID,
                bean.nickname,
                bean.clubID,
                bean.clubName,
                bean.subscribed,
                bean.role,
                bean.location
            )
        }
    }

    companion object
}
