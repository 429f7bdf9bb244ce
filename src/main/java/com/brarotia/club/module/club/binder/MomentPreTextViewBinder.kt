/*
 * Binds a text moment item in a multitype RecyclerView list. onCreateViewHolder inflates the
 * data-bound layout, and each onBindViewHolder call fills the avatar, relative time, content,
 * topic tags, club tag, like, collect and comment state and counts, and badge icons, then wires
 * the click handlers. Paid content the user has no membership for is covered by a blur view; the
 * binder sets that view up once, marks it through its tag, and all such views share one
 * RenderBlurAlgorithm held by the binder. Most actions go through the nullable helper, so they do
 * nothing when it is null.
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
import app.databinding.ItemClubFenvenixPreTextBinding
import app.image.loadWithTransformsAndPlaceholder
import app.topic.label.TopicItemNameMapper
import app.topic.label.TopicItemViewFactory
import app.util.DensityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.drakeet.multitype.ItemViewBinder
import com.hjq.shape.layout.ShapeConstraintLayout
import com.brarotia.club.R
import com.brarotia.club.module.club.bean.MomentPreTextBean
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.utils.InteractionThresholds
import com.brarotia.club.utils.TimeUtils
import viewholder.BindingViewHolder
import blur.RenderBlurAlgorithm

/**
 * 文字预览item
 */
class MomentPreTextViewBinder(
    private val helper: MomentViewBinderHelper?
) : ItemViewBinder<MomentPreTextBean, BindingViewHolder>() {

    /**
     * Created lazily on the first blurred bind and then reused for every blur view this binder
     * sets up.
     */
    private var blurAlgorithm: RenderBlurAlgorithm? = null


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val binding = DataBindingUtil.inflate<ItemClubFenvenixPreTextBinding>(
            inflater,
            R.layout.item_club_fenvenix_pre_text,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: MomentPreTextBean) {
        val layoutParams = holder.binding.root.layoutParams
        // Only a staggered grid gets full span, so the item fills the whole row; other layout
        // params are left unchanged.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
        // The holder built in onCreateViewHolder always wraps ItemClubFenvenixPreTextBinding, so this cast
        // holds.
        val binding = holder.binding as ItemClubFenvenixPreTextBinding
        binding.setMoment(item)

        val blurView = binding.itemVipBlurBox
        // Blur applies when the item is neither free nor covered by the user's membership.
        if (needBlurContent(item)) {
            blurView.visibility = View.VISIBLE
            val blurContainer = binding.targetView
            // Holders are recycled, so the "init" tag marks a blur view that is already set up and
            // stops setupWith from running on every bind. A null tag is read as an empty string,
            // so a fresh view always gets set up.
            if ((blurView.tag ?: "").toString().startsWith("init").not()) {
                if (blurAlgorithm == null) {
                    blurAlgorithm = RenderBlurAlgorithm(blurContainer.context)
                }
                // The container's background is used as the frame clear drawable, and the blur
                // radius is fixed at 10.
                blurView.setupWith(blurContainer, blurAlgorithm!!)
                    .setFrameClearDrawable(blurContainer.background)
                    .setBlurRadius(10f)

                blurView.tag = "init"
            }

            // The listener is set again on each blurred bind, so it always captures the current
            // item.
            binding.itemVipBlurBtn.setOnClickListener { openClubPage(blurContainer, item) }
        } else {
            blurView.visibility = View.GONE
        }
        binding.itemAvatar.setAvatar(
            item.avatarBackground,
            item.avatar,
            item.vUrl,
            item.avatarDecoration
        )
        binding.itemTime.text = TimeUtils.formatRelativeTime(item.time)
        binding.itemContent.text = item.inputContent

        // 话题
        binding.topicTags.clearTags()
        // clearTags above stops a recycled holder from keeping old topics, so null topics leave
        // the row empty. A topic click passes the topic id, or 0 when the topic or its id is null.
        item.topics?.let {
            binding.topicTags.setTags(
                it.toList(),
                TopicItemViewFactory(listener = { _, topicItem ->
                    helper?.openComments(item, topicItem?.id ?: 0)
                }),
                TopicItemNameMapper()
            )
        }

        // 跨Club显示Club信息
        if (item.showClubName && binding.itemMenu.visibility == View.VISIBLE) {
            // This branch needs showClubName and also that itemMenu is visible at this point,
            // after setMoment(item) has run.
            binding.clubTag.visibility = View.VISIBLE
            binding.clubTag.text = item.clubName
            binding.clubTag.setOnClickListener { openClub(item) }
        } else {
            // The text and listener are reset so a recycled view does not keep the previous item's
            // club.
            binding.clubTag.visibility = View.GONE
            binding.clubTag.text = ""
            binding.clubTag.setOnClickListener(null)
        }

        // 是否喜欢
        if (item.isLike) {
            binding.itemLikeLayout.setBackgroundResource(R.drawable.bg_btn_yellow_radius10_stroke)
            binding.itemLikeImg.setImageResource(R.mipmap.ic_moment_like_selected)
        } else {
            binding.itemLikeLayout.setBackgroundResource(R.drawable.bg_btn_translate_radius10_stroke)
            binding.itemLikeImg.setImageResource(R.mipmap.ic_moment_like)
        }
        // 是否收藏
        if (item.isCollect) {
            binding.itemCollectImg.setImageResource(R.mipmap.ic_moment_collect_selected)
        } else {
            binding.itemCollectImg.setImageResource(R.mipmap.ic_moment_collect)
        }
        // 收藏数
        if (item.collectCount > 0) {
            // The collect count has no cap; zero or negative counts show an empty label.
            binding.itemCollectCount.text = item.collectCount.toString()
        } else {
            binding.itemCollectCount.text = ""
        }
        // 评论数
        if (item.commentCount > 0) {
            // A threshold of 0 means no cap. With a threshold of 99, a count of 99 shows "99" and
            // a count of 150 shows "99+". Zero or negative counts show an empty label.
            if (InteractionThresholds.commentThreshold == 0) {
                binding.itemCommentCount.text = item.commentCount.toString()
            } else if (item.commentCount <= InteractionThresholds.commentThreshold) {
                binding.itemCommentCount.text = item.commentCount.toString()
            } else {
                binding.itemCommentCount.text = String.format("%d+", InteractionThresholds.commentThreshold)
            }
        } else {
            binding.itemCommentCount.text = ""
        }
        // 喜欢数
        if (item.likeCount > 0) {
            // Same capping rule as comments, but a zero or negative like count shows "0" rather
            // than an empty label.
            if (InteractionThresholds.likeThreshold == 0) {
                binding.itemLikeCount.text = item.likeCount.toString()
            } else if (item.likeCount <= InteractionThresholds.likeThreshold) {
                binding.itemLikeCount.text = item.likeCount.toString()
            } else {
                binding.itemLikeCount.text = String.format("%d+", InteractionThresholds.likeThreshold)
            }
        } else {
            binding.itemLikeCount.text = "0"
        }
        // 是否可评论
        if (item.commentable) BindingAdapters.bindVisible(binding.itemCommentLayout, true)
        else BindingAdapters.bindVisible(binding.itemCommentLayout, false)

        // Without clearing, badges from earlier binds of a recycled holder would pile up.
        binding.layoutBadges.removeAllViews()
        for (imageItem in item.badges) {
            val imageView = ImageView(binding.root.context)
            // An entry with an empty url_pattern still adds an ImageView, shown as transparent,
            // and this code sets no layout params on it.
            if (imageItem.url_pattern.isNotEmpty()) {
                val width: Int
                val height: Int
                // Height is fixed at 12dp and width keeps the aspect ratio. If dpToPx(12) is 36, a
                // 60x20 original gives width 36 / 20 * 60 = 108. Both unequal branches use the
                // same formula, and a square original gets 12dp by 12dp.
                if (imageItem.original_width > imageItem.original_height) {
                    height = DensityUtils.dpToPx(12)
                    width = (DensityUtils.dpToPx(12).toFloat() / imageItem.original_height * imageItem.original_width).toInt()
                } else if (imageItem.original_height > imageItem.original_width) {
                    height = DensityUtils.dpToPx(12)
                    width = (DensityUtils.dpToPx(12).toFloat() / imageItem.original_height * imageItem.original_width).toInt()
                } else {
                    width = DensityUtils.dpToPx(12)
                    height = DensityUtils.dpToPx(12)
                }
                // Badges are centred vertically with a 4dp gap after each one.
                imageView.layoutParams = LinearLayout.LayoutParams(width, height).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    marginEnd = DensityUtils.dpToPx(4)
                }
                imageView.loadWithTransformsAndPlaceholder(imageItem.url_pattern, R.drawable.bg_btn_white4_circle, CenterInside())
            } else {
                imageView.setImageResource(android.R.color.transparent)
            }
            binding.layoutBadges.addView(imageView)
        }
        // The single badge field is added after the badges list. It uses the same aspect-ratio
        // sizing from badgeWidth and badgeHeight but has no end margin.
        if (!item.badge.isNullOrEmpty()) {
            val imageView = ImageView(binding.root.context)
            val width: Int
            val height: Int
            if (item.badgeWidth > item.badgeHeight) {
                height = DensityUtils.dpToPx(12)
                width = (DensityUtils.dpToPx(12).toFloat() / item.badgeHeight * item.badgeWidth).toInt()
            } else if (item.badgeHeight > item.badgeWidth) {
                height = DensityUtils.dpToPx(12)
                width = (DensityUtils.dpToPx(12).toFloat() / item.badgeHeight * item.badgeWidth).toInt()
            } else {
                width = DensityUtils.dpToPx(12)
                height = DensityUtils.dpToPx(12)
            }
            imageView.layoutParams = LinearLayout.LayoutParams(width, height).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            imageView.loadWithTransformsAndPlaceholder(item.badge, R.drawable.bg_btn_white4_circle, CenterInside())
            binding.layoutBadges.addView(imageView)
        }


        // 打开详情
        binding.root.setOnClickListener { openDetail(item) }
        // 更多菜单
        binding.itemMenu.setOnClickListener { showMoreMenu(it, item) }
        // 打开评论
        binding.itemCommentLayout.setOnClickListener { openComments(item) }
        // 喜欢
        binding.itemLikeLayout.setOnClickListener {
            // When liking is not allowed, only a toast is shown: no pulse and no helper call.
            // Otherwise the current isLike goes to the helper so it can toggle from the prior
            // state.
            if (item.allowLike) {
                AnimationUtils.pulse(it)
                helper?.onLikeClicked(item.isLike, item)
            } else ToastUtils.showShort(R.string.disable_new_like)
        }
        // 收藏
        binding.itemCollectLayout.setOnClickListener {
            AnimationUtils.pulse(it)
            // Collecting has no allow check; it always pulses and then forwards the current
            // isCollect.
            helper?.onCollectClicked(item.isCollect, item)
        }
        binding.itemAvatar.setOnClickListener {
            // The avatar click forwards the user and club fields to the helper unchanged.
            helper?.onClickArtistAvatar(
                item.isGroupClub,
                item.userID,
                item.nickname,
                item.clubID,
                item.clubName,
                item.subscribed,
                item.role,
                item.location
            )
        }
    }

    private fun openClub(item: MomentPreTextBean) {
        // The club tag opens through the helper with only the clubID.
        helper?.openMomentByActivity(item.clubID)
    }

    /** 付费内容，点击查看跳转club 主页 */
    private fun openClubPage(layout: ShapeConstraintLayout, item: MomentPreTextBean) {
        // This navigates directly, not through the helper, so it works even when the helper is
        // null, and it passes "Club主页" as the label argument.
        ActivityNavigator.startClub(layout.context, item.clubID, "Club主页")
    }

    private fun needBlurContent(item: MomentPreTextBean): Boolean{
        return !item.isFree && !item.userMembership
    }

    /** 打开动态详情 */
    private fun openDetail(item: MomentPreTextBean) {
        // The item's state is merged into originJson by updateShadowJson before the detail opens,
        // with 0 as the third argument.
        helper?.openMomentDetail(MomentViewBinderHelper.updateShadowJson(item.originJson, item), item, 0, item.location)
    }

    /** 显示更多菜单 */
    private fun showMoreMenu(view: View, item: MomentPreTextBean) {
        // The -20 passed to showMomentMenu is used as it stands.
        helper?.showMomentMenu(view, -20, item, item.location)
    }

    /** 打开评论  */
    private fun openComments(item: MomentPreTextBean) {
        // The call is the same as openDetail, so tapping the comment area opens the detail exactly
        // as tapping the item does.
        helper?.openMomentDetail(MomentViewBinderHelper.updateShadowJson(item.originJson, item), item, 0, item.location)
    }

    companion object

}
