/*
 * Renders one moment card with three images inside a multitype RecyclerView list, and sends every
 * tap on the card to the optional MomentViewBinderHelper. onCreateViewHolder inflates the
 * data-binding layout, and onBindViewHolder fills it from a MomentThreeImgBean. For locked items,
 * onBindViewHolder overlays a blur whose algorithm object is shared by every card this binder
 * binds. Views are recycled, so each bind resets tags, badges, club name and listeners before
 * applying the new item. Click listeners capture the bound item, and each rebind replaces them.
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
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.module.club.bean.MomentThreeImgBean
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.InteractionThresholds
import com.brarotia.club.utils.TimeUtils
import com.brarotia.club.utils.bindVisible
import app.databinding.ItemClubFenvenixThreeImageBinding
import eightbitlab.com.blurview.BlurView
import app.image.loadCenterCropRounded
import app.image.loadWithTransformsAndPlaceholder
import app.topic.label.TopicItemNameMapper
import app.topic.label.TopicItemViewFactory
import app.util.DensityUtils
import viewholder.BindingViewHolder
import blur.RenderBlurAlgorithm

/**
 *  三图模式
 */
class MomentThreeImageViewBinder(private val helper: MomentViewBinderHelper?) :
    ItemViewBinder<MomentThreeImgBean, BindingViewHolder>() {
    /**
     * Created lazily on the first locked item, using that item's context. It is then reused by
     * every blur view this binder instance sets up, so one binder object serves all its rows.
     */
    private var blurAlgorithm: RenderBlurAlgorithm? = null
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        group: ViewGroup
    ): BindingViewHolder {
        // Inflated with attachToParent false, because RecyclerView attaches the row itself. The
        // holder keeps the binding so onBindViewHolder can cast it back.
        val binding: ItemClubFenvenixThreeImageBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.item_club_fenvenix_three_image,
            group,
            false
        )
        return BindingViewHolder(binding)
    }

    /**
     * Makes the card span every column when the list uses a staggered grid. With any other layout
     * manager the safe cast yields null, and the line does nothing.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, data: MomentThreeImgBean) {
        (holder.binding.root.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
            true
        // This cast holds only for holders created by this binder's onCreateViewHolder.
        val binding: ItemClubFenvenixThreeImageBinding = holder.binding as ItemClubFenvenixThreeImageBinding
        binding.setItem(data)

        val blurView: BlurView = binding.blurView
        // The blur overlay hides the card only when the moment is neither free nor viewed by a
        // member.
        if (data.isFree || data.userMembership) {
            blurView.visibility = View.GONE
        } else {
            blurView.visibility = View.VISIBLE
            binding.apply {
                // The blur is only set up once per view
                if (!(this.blurView.getTag() ?: "").toString().contains("init")) {
                    // Created here rather than in the constructor, because it needs a Context,
                    // which the binder only gets from a bound view.
                    if (blurAlgorithm == null) {
                        blurAlgorithm = RenderBlurAlgorithm(this.blurRootLayout.context)
                    }
                    this.blurView.setupWith(this.blurRootLayout, blurAlgorithm!!)
                        .setFrameClearDrawable(this.blurRootLayout.getBackground())
                        .setBlurRadius(10f)
                    // A recycled view keeps this tag, so a later bind of a locked item into the
                    // same view skips setupWith and reuses the existing blur configuration.
                    this.blurView.tag = "init"
                }
            }
            // Tapping the blurred area opens the club's home page instead of the moment detail.
            binding.blurMask.setOnClickListener {
                ActivityNavigator.startClub(
                    binding.blurRootLayout.context, data.clubID, "Club主页"
                )
            }
        }
        binding.contentText.visibility = if (!data.inputContent.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.avatarView.setAvatar(data.avatarBackground, data.avatar, data.vUrl, data.avatarDecoration)
        binding.timeText.text = TimeUtils.formatRelativeTime(data.time)
        binding.contentText.text = data.inputContent

        // Cleared first so a recycled row never shows the previous item's topics. A null topic
        // list leaves the label view empty.
        binding.topicLabelView.clearTags()
        data.topics?.let { topics ->
            binding.topicLabelView.setTags(
                topics.toList(),
                TopicItemViewFactory { _, topic ->
                    helper?.openComments(data, topic?.id ?: 0)
                },
                TopicItemNameMapper()
            )
        }

        // The club name appears only when the item asks for it and the more button is visible at
        // this moment, so the result depends on the button's visibility state when this line runs.
        if (data.showClubName && binding.moreButton.visibility == View.VISIBLE) {
            binding.clubNameText.visibility = View.VISIBLE
            binding.clubNameText.text = data.clubName
            binding.clubNameText.setOnClickListener {
                this@MomentThreeImageViewBinder.helper?.openMomentByActivity(
                    data.clubID
                )
            }
        } else {
            // Text and listener are reset, not only hidden, so a recycled row cannot open the
            // previous item's club.
            binding.clubNameText.visibility = View.GONE
            binding.clubNameText.text = ""
            binding.clubNameText.setOnClickListener(null)
        }
        if (data.isLike) {
            binding.likeButton.setBackgroundResource(R.drawable.bg_btn_yellow_radius10_stroke)
            binding.likeIcon.setImageResource(R.mipmap.ic_moment_like_selected)
        } else {
            binding.likeButton.setBackgroundResource(R.drawable.bg_btn_translate_radius10_stroke)
            binding.likeIcon.setImageResource(R.mipmap.ic_moment_like)
        }
        if (data.isCollect) {
            binding.collectIcon.setImageResource(R.mipmap.ic_moment_collect_selected)
        } else {
            binding.collectIcon.setImageResource(R.mipmap.ic_moment_collect)
        }
        // A collect count of zero or less shows blank text.
        if (data.collectCount > 0) {
            binding.collectCountText.text = data.collectCount.toString()
        } else {
            binding.collectCountText.text = ""
        }
        // Comment counts are capped by a global threshold, and a threshold of 0 means no cap. For
        // example, with a threshold of 99, a count of 50 shows "50" and a count of 150 shows
        // "99+".
        if (data.commentCount > 0) {
            if (InteractionThresholds.commentThreshold == 0) {
                binding.commentCountText.text = data.commentCount.toString()
            } else {
                if (data.commentCount <= InteractionThresholds.commentThreshold) {
                    binding.commentCountText.text = data.commentCount.toString()
                } else {
                    binding.commentCountText.text =
                        String.format("%d+", InteractionThresholds.commentThreshold)
                }
            }
        } else {
            binding.commentCountText.text = ""
        }
        if (data.likeCount > 0) {
            if (InteractionThresholds.likeThreshold == 0) {
                binding.likeCountText.text = data.likeCount.toString()
            } else {
                if (data.likeCount <= InteractionThresholds.likeThreshold) {
                    binding.likeCountText.text = data.likeCount.toString()
                } else {
                    binding.likeCountText.text = String.format("%d+", InteractionThresholds.likeThreshold)
                }
            }
        } else {
            // Unlike the collect and comment counters, a like count of zero or less shows "0"
            // rather than blank text.
            binding.likeCountText.text = "0"
        }
        if (data.commentable) {
            binding.commentButton.bindVisible(true)
        } else {
            binding.commentButton.bindVisible(false)
        }
        // Badges are rebuilt from scratch on every bind. Without this step, recycled rows would
        // accumulate badges from earlier items.
        binding.badgeLayout.removeAllViews()
        data.badges.forEach { badge ->
            val badgeImag = ImageView(binding.root.context)
            if (badge.url_pattern.isNotEmpty()) {
                // Height is fixed at 12dp, and width keeps the badge's aspect ratio: 12dp in px /
                // original_height * original_width. For example, if dpToPx(12) returns 36 and the
                // badge is 60x20, the width is 36 / 20 * 60 = 108. Square badges get 12dp
                // directly.
                val badgeWidth = if (badge.original_width > badge.original_height) {
                    (DensityUtils.dpToPx(12).toFloat() / badge.original_height * badge.original_width).toInt()
                } else if (badge.original_height > badge.original_width) {
                    (DensityUtils.dpToPx(12).toFloat() / badge.original_height * badge.original_width).toInt()
                } else {
                    DensityUtils.dpToPx(12)
                }
                val badgeHeight = if (badge.original_width > badge.original_height) {
                    DensityUtils.dpToPx(12)
                } else if (badge.original_height > badge.original_width) {
                    DensityUtils.dpToPx(12)
                } else {
                    DensityUtils.dpToPx(12)
                }
                val layoutParams = LinearLayout.LayoutParams(badgeWidth, badgeHeight)
                layoutParams.gravity = Gravity.CENTER_VERTICAL
                // Each list badge gets a 4dp end margin to separate it from the next one.
                layoutParams.marginEnd = DensityUtils.dpToPx(4)
                badgeImag.setLayoutParams(layoutParams)
                badgeImag.loadWithTransformsAndPlaceholder(
                    badge.url_pattern,
                    R.drawable.bg_btn_white4_circle,
                    *arrayOf(CenterInside())
                )
            } else {
                // A badge without a URL still adds a transparent ImageView with no explicit layout
                // params, so it keeps its position in the row.
                badgeImag.setImageResource(android.R.color.transparent)
            }
            binding.badgeLayout.addView(badgeImag)
        }
        // The item's single badge is appended after all list badges. It is sized the same way but
        // has no end margin.
        if (!data.badge.isNullOrEmpty()) {
            val badge = ImageView(binding.root.context)
            val badgeWidth = if (data.badgeWidth > data.badgeHeight) {
                (DensityUtils.dpToPx(12).toFloat() / data.badgeHeight * data.badgeWidth).toInt()
            } else if (data.badgeHeight > data.badgeWidth) {
                (DensityUtils.dpToPx(12).toFloat() / data.badgeHeight * data.badgeWidth).toInt()
            } else {
                DensityUtils.dpToPx(12)
            }
            val badgeHeight = if (data.badgeWidth > data.badgeHeight) {
                DensityUtils.dpToPx(12)
            } else if (data.badgeHeight > data.badgeWidth) {
                DensityUtils.dpToPx(12)
            } else {
                DensityUtils.dpToPx(12)
            }
            val layoutParams = LinearLayout.LayoutParams(badgeWidth, badgeHeight)
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            badge.setLayoutParams(layoutParams)
            badge.loadWithTransformsAndPlaceholder(
                data.badge,
                R.drawable.bg_btn_white4_circle,
                *arrayOf(CenterInside())
            )
            binding.badgeLayout.addView(badge)
        }

        // Each of the three images is center-cropped with four 10dp radii and a rounded white
        // placeholder, so a missing URL still shows a placeholder shape.
        binding.firstImage.loadCenterCropRounded(
            data.imageUrl0,
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            R.drawable.bg_btn_white1_radius10
        )
        binding.secondImage.loadCenterCropRounded(
            data.imageUrl1,
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            R.drawable.bg_btn_white1_radius10
        )
        binding.thirdImage.loadCenterCropRounded(
            data.imageUrl2,
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            DensityUtils.dpToPx(10),
            R.drawable.bg_btn_white1_radius10
        )

        // Tapping the card and tapping the comment button both go to the same openMomentDetail call.
        binding.root.setOnClickListener {
            // The JSON is rebuilt from the current bean before navigating, so the detail screen
            // receives the item's latest state rather than the raw server copy.
            helper?.openMomentDetail(MomentViewBinderHelper.updateShadowJson(data.originJson, data), data, 3, data.location)
        }
        binding.moreButton.setOnClickListener {
            // The anchor view, an offset of -20 and the item's list location are passed on, so the
            // helper can place the menu and know which row it concerns.
            helper?.showMomentMenu(it, -20, data, data.location)
        }

        binding.commentButton.setOnClickListener {
            helper?.openMomentDetail(MomentViewBinderHelper.updateShadowJson(data.originJson, data), data, 3, data.location)
        }
        binding.likeButton.setOnClickListener {
            // When liking is disallowed, the tap only shows a toast. In that case there is no
            // animation and no callback.
            if (data.allowLike) {
                AnimationUtils.pulse(it)
                // Receives the like state as bound, before any toggle. Updating the bean and the
                // row is left to the helper.
                helper?.onLikeClicked(data.isLike, data)
            } else {
                ToastUtils.showShort(R.string.disable_new_like)
            }
        }
        binding.collectButton.setOnClickListener {
            AnimationUtils.pulse(it)
            // Collecting has no allow check, so every tap animates and forwards the current
            // collect state.
            helper?.onCollectClicked(data.isCollect, data)
        }
        binding.avatarView.setOnClickListener {
            // The avatar tap forwards user, club and membership fields together with the row
            // location, so the helper can decide where to navigate without re-reading the bean.
            helper?.onClickArtistAvatar(
                data.isGroupClub, data.userID, data.nickname, data.clubID, data.clubName, data.subscribed, data.role,
                data.location
            )
        }
    }

    companion object
}
