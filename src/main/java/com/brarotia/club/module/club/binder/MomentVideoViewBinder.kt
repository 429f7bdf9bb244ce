/*
 * Binds a video moment item from a MomentVideoBean into a row that spans every column of a
 * staggered grid. It fills in the avatar, relative time, text, topic tags, optional club name,
 * like, collect and comment state and counts, badge images, cover images and video duration. Items
 * that are neither free nor covered by membership get a blur overlay, set up once per view, and a
 * button that opens the club. The row and the comment area both open the moment detail with the
 * same arguments, and most other taps go to the optional helper. A single blur algorithm is
 * created lazily and reused for every view this binder sets up.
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
import app.databinding.ItemClubMomentVideoBinding
import app.image.loadWithTransformsAndPlaceholder
import app.util.DensityUtils
import blur.RenderBlurAlgorithm
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.module.club.bean.MomentVideoBean
import com.brarotia.club.module.topic.response.TopicItem
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.utils.InteractionThresholds
import com.brarotia.club.utils.TimeUtils
import com.bumptech.glide.load.MultiTransformation
import app.topic.label.TopicItemNameMapper
import app.topic.label.TopicItemViewFactory
import transform.RoundedBorderTransform
import viewholder.BindingViewHolder

/**
 * The helper is nullable and every call to it uses a safe call, so with a null helper those taps
 * only animate or do nothing.
 */
class MomentVideoViewBinder(
    private val helper: MomentViewBinderHelper?
) : ItemViewBinder<MomentVideoBean, BindingViewHolder>() {

    /**
     * Built from the context of the first content layout that needs a blur, then handed to every
     * later blur box this binder initializes.
     */
    private var blurAlgorithm: RenderBlurAlgorithm? = null

    /**
     * attachToRoot is false because the RecyclerView attaches the returned row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate(
            inflater,
            R.layout.item_club_fenvenix_video,
            parent,
            false
        ) as ItemClubMomentVideoBinding

        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: MomentVideoBean) {
        // The safe cast yields null when the row is not in a staggered grid, so the full-span flag
        // is then skipped. Otherwise the cell stretches across all columns.
        val layoutParams = holder.binding.root.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        layoutParams?.isFullSpan = true
        val binding = holder.binding as ItemClubMomentVideoBinding

        binding.setMomentVideo(item)
        
        // 非免费且非会员时显示模糊遮罩
        val showPrivateMask = !(item.isFree || item.userMembership)
        if (!showPrivateMask) {
            binding.itemVipBlurBox.visibility = View.GONE
        } else {
            binding.itemVipBlurBox.visibility = View.VISIBLE
            val contentLayout = binding.targetView
            // 初始化模糊视图（通过 tag 标记只初始化一次）
            if (!(binding.itemVipBlurBox.tag ?: "").toString().startsWith("init")) {
                if (blurAlgorithm == null) {
                    blurAlgorithm = RenderBlurAlgorithm(contentLayout.context)
                }
                // The content layout's background is used as the frame clear drawable, and the
                // blur radius is fixed at 10.
                binding.itemVipBlurBox.setupWith(contentLayout, blurAlgorithm)
                    .setFrameClearDrawable(contentLayout.background)
                    .setBlurRadius(10f)
                binding.itemVipBlurBox.tag = "init"
            }
            // The listener is reassigned on each bind so it captures the current item's clubID
            // rather than that of a recycled row.
            binding.itemVipBlurBtn.setOnClickListener {
                ActivityNavigator.startClub(contentLayout.context, item.clubID, "Club主页")
            }
        }
        
        // 输入内容为空时隐藏
        binding.itemContent.visibility = if (!item.inputContent.isNullOrEmpty()) View.VISIBLE else View.GONE
        
        // 头像
        binding.itemAvatar.setAvatar(
            avatarBackground = item.avatarBackground,
            avatarForeground = item.avatar,
            vSource = item.vUrl,
            avatarDecoration = item.avatarDecoration
        )
        
        // 时间
        binding.itemTime.text = TimeUtils.formatRelativeTime(item.time)
        
        // 输入内容
        binding.itemContent.text = item.inputContent
        
        // 话题标签
        item.topics?.let { labels ->
            binding.topicTags.clearTags()
            // The tag index is ignored, and a null topic is sent as id 0.
            val contentClick: (Int, TopicItem?) -> Unit = { _, topic ->
                helper?.openComments(item, topic?.id ?: 0)
            }
            // The old tags are cleared just above so a recycled row does not show the previous
            // item's topics.
            binding.topicTags.setTags(
                labels.toList(),
                TopicItemViewFactory(contentClick),
                TopicItemNameMapper()
            )
        }

        // Club 名称
        val showClub = item.showClubName && binding.itemMenu.visibility == View.VISIBLE
        // The club name depends on itemMenu's visibility at bind time, and this method never
        // changes that visibility.
        if (showClub) {
            binding.clubTag.visibility = View.VISIBLE
            binding.clubTag.text = item.clubName
            binding.clubTag.setOnClickListener {
                helper?.openMomentByActivity(item.clubID)
            }
        } else {
            // Text and listener are reset so a recycled row does not keep a stale club name or a
            // click that opens the wrong club.
            binding.clubTag.visibility = View.GONE
            binding.clubTag.text = ""
            binding.clubTag.setOnClickListener(null)
        }
        
        // 点赞状态
        if (item.isLike) {
            binding.itemLikeLayout.setBackgroundResource(R.drawable.bg_btn_yellow_radius10_stroke)
            binding.itemLikeImg.setImageResource(R.mipmap.ic_moment_like_selected)
        } else {
            binding.itemLikeLayout.setBackgroundResource(R.drawable.bg_btn_translate_radius10_stroke)
            binding.itemLikeImg.setImageResource(R.mipmap.ic_moment_like)
        }
        
        // 收藏状态
        binding.itemCollectImg.setImageResource(
            if (item.isCollect) R.mipmap.ic_moment_collect_selected
            else R.mipmap.ic_moment_collect
        )
        
        // 互动数据
        binding.itemCollectCount.text = if (item.collectCount > 0) item.collectCount.toString() else ""
        
        
        // A nonzero threshold caps the shown count: with 99, a count of 150 shows "99+" and a
        // count of 99 shows "99". A threshold of 0 shows the raw count. Zero comments give empty
        // text.
        binding.itemCommentCount.text = if (item.commentCount > 0) {
            val commentThreshold = InteractionThresholds.commentThreshold
            when {
                commentThreshold == 0 -> item.commentCount.toString()
                item.commentCount <= commentThreshold -> item.commentCount.toString()
                else -> String.format("%d+", commentThreshold)
            }
        } else ""
        // Uses the same cap as comments, but zero likes shows "0" instead of empty text.
        binding.itemLikeCount.text = if (item.likeCount > 0) {
            val likeThreshold = InteractionThresholds.likeThreshold
            when {
                likeThreshold == 0 -> item.likeCount.toString()
                item.likeCount <= likeThreshold -> item.likeCount.toString()
                else -> String.format("%d+", likeThreshold)
            }
        } else "0"

        // 控制评论按钮显示
        BindingAdapters.bindVisible(binding.itemCommentLayout, item.commentable)

        // 添加徽章视图
        binding.layoutBadges.removeAllViews()
        // The container was emptied just before this, so badges from a recycled row do not pile
        // up. Each badge is 12dp high, and its width keeps the original aspect ratio. Both unequal
        // cases use the same formula. Example at density 2: a 60x20 badge gives height 24px and
        // width 24/20*60 = 72px. Square badges get 12dp by 12dp.
        item.badges.forEach { badge ->
            val badgeImageView = ImageView(binding.root.context)
            if (badge.url_pattern.isNotEmpty()) {
                val width = badge.original_width
                val height = badge.original_height
                val (scaledWidth, scaledHeight) = when {
                    width > height -> {
                        val heightPx = DensityUtils.dpToPx(12)
                        val widthPx = (heightPx.toFloat() / height * width).toInt()
                        Pair(widthPx, heightPx)
                    }

                    height > width -> {
                        val heightPx = DensityUtils.dpToPx(12)
                        val widthPx = (heightPx.toFloat() / height * width).toInt()
                        Pair(widthPx, heightPx)
                    }

                    else -> {
                        val sizePx = DensityUtils.dpToPx(12)
                        Pair(sizePx, sizePx)
                    }
                }
                val params = LinearLayout.LayoutParams(scaledWidth, scaledHeight).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    // Spaces each list badge from the next one.
                    marginEnd = DensityUtils.dpToPx(4) // 4dp的间距
                }
                badgeImageView.layoutParams = params
                badgeImageView.loadWithTransformsAndPlaceholder(
                    badge.url_pattern,
                    R.drawable.bg_btn_white4_circle,
                    CenterInside()
                )
            } else {
                // An empty url_pattern still adds a transparent image, but no layout params are
                // set on it here.
                badgeImageView.setImageResource(android.R.color.transparent)
            }
            binding.layoutBadges.addView(badgeImageView)
        }

        // 单个徽章
        if (!item.badge.isNullOrEmpty()) {
            // The single badge is appended after all list badges. It is sized from badgeWidth and
            // badgeHeight with the same 12dp-high rule, but it has no end margin.
            val badgeImageView = ImageView(binding.root.context)
            
            val width = item.badgeWidth
            val height = item.badgeHeight
            val (scaledWidth, scaledHeight) = when {
                width > height -> {
                    val heightPx = DensityUtils.dpToPx(12)
                    val widthPx = (heightPx.toFloat() / height * width).toInt()
                    Pair(widthPx, heightPx)
                }

                height > width -> {
                    val heightPx = DensityUtils.dpToPx(12)
                    val widthPx = (heightPx.toFloat() / height * width).toInt()
                    Pair(widthPx, heightPx)
                }

                else -> {
                    val sizePx = DensityUtils.dpToPx(12)
                    Pair(sizePx, sizePx)
                }
            }
            val params = LinearLayout.LayoutParams(scaledWidth, scaledHeight).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            
            badgeImageView.layoutParams = params
            badgeImageView.loadWithTransformsAndPlaceholder(
                item.badge,
                R.drawable.bg_btn_white4_circle,
                CenterInside()
            )

            binding.layoutBadges.addView(badgeImageView)
        }
        
        // 加载主图片
        binding.itemVideoPlaceholder.loadWithTransformsAndPlaceholder(
           item.placeholder,
           R.drawable.bg_btn_white1_radius10,
           CenterInside()
        )
        
        // 加载封面图片
        binding.itemVideoPlaceholderBg.loadWithTransformsAndPlaceholder(
            item.placeholder,
            R.drawable.bg_btn_white1_radius10,
            CenterCrop(),
            RoundedBorderTransform(64, 16),
            MultiTransformation(
                CenterCrop(),
                GranularRoundedCorners(
                    DensityUtils.dpToPx(10).toFloat(),
                    DensityUtils.dpToPx(10).toFloat(),
                    DensityUtils.dpToPx(10).toFloat(),
                    DensityUtils.dpToPx(10).toFloat()
                )
            )
        )
        // The duration comes from the nested video object, so item.video must be present for every
        // bound item.
        binding.itemVideoTime.text = TimeUtils.formatDuration(item.video.duration)

        // 设置条目点击事件
        binding.root.setOnClickListener { view ->
            helper?.openMomentDetail(
                MomentViewBinderHelper.updateShadowJson(item.originJson, item),
                item,
                5,
                item.location
            )
        }

        // 设置更多按钮点击事件
        binding.itemMenu.setOnClickListener { view ->
            helper?.showMomentMenu(view, -20, item, item.location)
        }
        
        // 设置评论按钮点击事件
        binding.itemCommentLayout.setOnClickListener { view ->
            helper?.openMomentDetail(
                MomentViewBinderHelper.updateShadowJson(item.originJson, item),
                item,
                5,
                item.location
            )
        }

        // 设置点赞按钮点击事件
        binding.itemLikeLayout.setOnClickListener { view ->
            if (item.allowLike) {
                // The pulse plays before the helper call. When likes are disabled, only the toast
                // is shown and the helper is not called.
                AnimationUtils.pulse(view)
                // The like background and icon set above change only when the item is bound again,
                // because this click does not touch those views.
                helper?.onLikeClicked(item.isLike, item)
            } else {
                ToastUtils.showShort(R.string.disable_new_like)
            }
        }

        // 设置收藏按钮点击事件
        binding.itemCollectLayout.setOnClickListener { view ->
            AnimationUtils.pulse(view)
            // Unlike the like button, collecting has no allow check, so every tap pulses and goes
            // to the helper.
            helper?.onCollectClicked(item.isCollect, item)
        }

        // 设置头像点击事件
        binding.itemAvatar.setOnClickListener {
            // Sends the author and club identity, subscription state, role and location, so the
            // helper can choose what to open for group clubs and user authors.
            helper?.onClickArtistAvatar(
                item.isGroupClub,
                item.userID,
                item.nickname,
                item.clubID,
                item.clubName,
                item.subscribed,
                item.role, item.location
            )
        }
    }
}
