/*
 * Overlays a host screen with one of several load states inside a single inflated layout: a tinted
 * spinner, empty-content variants built from an image, a title and sometimes a hint, and a network
 * error with a retry button. Every show* call makes the whole view VISIBLE, sets both text colors
 * and rewrites the visibility of the image, title, hint, retry button and spinner, while hide()
 * sets the view GONE. All states share the same child views, so any text or image a call does not
 * overwrite stays from the previous call. A click on the retry button is forwarded to the listener
 * registered through setRetryListener.
 */
package com.brarotia.club.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.widget.ContentLoadingProgressBar
import app.image.loadCenterCropImage
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R

/**
 * Full-size overlay for load states: a spinner, several empty-list variants and a network error.
 * Each show* method makes this view VISIBLE and sets the visibility of the image, title, hint,
 * retry button and spinner.
 */
class LoadingView : FrameLayout {
    /**
     * Child views looked up in initView; they are nullable because findViewById returns null when
     * the inflated layout has no such id, and every access uses ?. so that case does nothing
     * instead of throwing.
     */
    var rootLayout: ConstraintLayout? = null
    var stateImage: ImageView? = null
    var stateTitle: TextView? = null
    var stateHint: TextView? = null
    var actionBtn: LinearLayout? = null
    var progressBar: ContentLoadingProgressBar? = null
    var retryTag: ImageView? = null

    /**
     * Null until setRetryListener is called, so a retry click before then has no effect.
     */
    private var retryListener: RetryListener? = null

    companion object {}

    /**
     * Passes null attrs to the superclass; like the other two constructors it ends in initView,
     * which inflates the layout and leaves the view hidden.
     */
    constructor(context: Context) : super(context, null) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView(context, attrs)
    }

    constructor(
            context: Context,
            attrs: AttributeSet?,
            @AttrRes defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Inflates with this FrameLayout as parent, so the findViewById lookups below search the
        // inflated children.
        inflate(context, R.layout.layout_loading_view, this)
        rootLayout = findViewById(R.id.root_layout)
        stateImage = findViewById(R.id.loading_state_img)
        stateTitle = findViewById(R.id.loading_state_title)
        stateHint = findViewById(R.id.loading_state_hint)
        actionBtn = findViewById(R.id.retry_btn)
        progressBar = findViewById(R.id.progress_bar)
        retryTag = findViewById(R.id.retry_tag)
        // Swallow clicks so they don't reach the views underneath
        rootLayout?.setOnClickListener { }
        // Tints the spinner's indeterminate drawable with btn_white1; SRC_ATOP draws the color
        // only where the drawable has pixels, so the spinner keeps its shape.
        progressBar?.indeterminateDrawable?.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        ColorUtils.getColor(R.color.btn_white1),
                        BlendModeCompat.SRC_ATOP
                )
        // This is the only path to retryListener, and actionBtn is made visible only by showError.
        actionBtn?.setOnClickListener {
            retryListener?.onRetry()
        }
        // Starts GONE so nothing covers the host until a show* method is called.
        hide()
    }

    /**
     * The image, title and hint keep whatever content the previous state gave them but are hidden;
     * only the spinner shows.
     */
    fun showLoading() {
        visibility = View.VISIBLE
        stateImage?.visibility = View.GONE
        stateTitle?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateHint?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateTitle?.visibility = View.GONE
        stateHint?.visibility = View.GONE
        progressBar?.visibility = View.VISIBLE
        actionBtn?.visibility = View.GONE
    }

    fun showEmptyList() {
        visibility = View.VISIBLE
        stateImage?.loadCenterCropImage(
                R.mipmap.ic_loading_no_list,
                R.mipmap.ic_loading_no_list
        )
        stateTitle?.visibility = View.VISIBLE
        // A string literal rather than a string resource, so this title is the same in every
        // locale.
        stateTitle?.text = "暂无内容"
        stateTitle?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateHint?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateImage?.visibility = View.VISIBLE
        stateHint?.visibility = View.VISIBLE
        // The VISIBLE write above is overwritten at once, so the hint ends up GONE and this state
        // shows only the image and title; showNoPost, showNoLike, showNoCollect and
        // showMaintenance follow the same order.
        stateHint?.visibility = View.GONE
        actionBtn?.visibility = View.GONE
        progressBar?.visibility = View.GONE
    }

    fun showNoPost() {
        visibility = View.VISIBLE
        stateImage?.loadCenterCropImage(
                R.mipmap.ic_loading_no_collect,
                R.mipmap.ic_loading_no_collect
        )
        stateTitle?.visibility = View.VISIBLE
        stateTitle?.text = "还没有帖子哦"
        stateTitle?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateHint?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateImage?.visibility = View.VISIBLE
        stateHint?.visibility = View.VISIBLE
        stateHint?.visibility = View.GONE
        actionBtn?.visibility = View.GONE
        progressBar?.visibility = View.GONE
    }

    fun showNoMessage() {
        visibility = View.VISIBLE
        // Unlike the other states, the two drawable arguments differ here.
        stateImage?.loadCenterCropImage(
                R.mipmap.ic_loading_no_comment,
                R.mipmap.ic_loading_no_collect
        )
        stateTitle?.visibility = View.VISIBLE
        stateTitle?.text = StringUtils.getString(R.string.no_message_title)
        // Sets the hint text together with making the hint visible, so nothing carried over from
        // an earlier state shows.
        stateHint?.text = StringUtils.getString(R.string.no_message_hint)
        stateTitle?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateHint?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateImage?.visibility = View.VISIBLE
        stateHint?.visibility = View.VISIBLE
        actionBtn?.visibility = View.GONE
        progressBar?.visibility = View.GONE
    }

    fun showNoLike() {
        visibility = View.VISIBLE
        stateImage?.loadCenterCropImage(
                R.mipmap.ic_loading_no_collect,
                R.mipmap.ic_loading_no_collect
        )
        stateTitle?.visibility = View.VISIBLE
        stateTitle?.text = "还没有点赞哦"
        stateTitle?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateHint?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateImage?.visibility = View.VISIBLE
        stateHint?.visibility = View.VISIBLE
        stateHint?.visibility = View.GONE
        actionBtn?.visibility = View.GONE
        progressBar?.visibility = View.GONE
    }

    fun showNoJoinedClub() {
        visibility = View.VISIBLE
        stateImage?.loadCenterCropImage(
                R.mipmap.ic_loading_no_download,
                R.mipmap.ic_loading_no_download
        )
        // This is the only state that hides the image and the only one using btn_black8 for both
        // texts.
        stateTitle?.visibility = View.VISIBLE
        stateTitle?.text = StringUtils.getString(R.string.no_joined_club_title)
        stateHint?.text = StringUtils.getString(R.string.no_joined_club_hint)
        // Every other state sets btn_black3 on both texts, so leaving this state always restores
        // the usual color.
        stateTitle?.setTextColor(ColorUtils.getColor(R.color.btn_black8))
        stateHint?.setTextColor(ColorUtils.getColor(R.color.btn_black8))
        // The drawable loaded above stays in the ImageView while it is hidden.
        stateImage?.visibility = View.GONE
        stateHint?.visibility = View.VISIBLE
        actionBtn?.visibility = View.GONE
        progressBar?.visibility = View.GONE
    }

    /**
     * The only state that shows actionBtn, and therefore the only one in which a click can reach
     * retryListener.
     */
    fun showError() {
        visibility = View.VISIBLE
        stateImage?.loadCenterCropImage(R.mipmap.ic_loading_error, R.mipmap.ic_loading_error)
        stateTitle?.visibility = View.VISIBLE
        stateTitle?.text = StringUtils.getString(R.string.network_error_retry)
        stateHint?.text = StringUtils.getString(R.string.try_later)
        stateTitle?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateHint?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateImage?.visibility = View.VISIBLE
        stateHint?.visibility = View.VISIBLE
        actionBtn?.visibility = View.VISIBLE
        progressBar?.visibility = View.GONE
    }

    /**
     * The hint is made VISIBLE but its text is not set, so it shows whatever text the last setter
     * left: for example no_message_hint after showNoMessage, or an empty hint after showNoComment.
     */
    fun showNoCommentTitleOnly() {
        visibility = View.VISIBLE
        stateImage?.loadCenterCropImage(
                R.mipmap.ic_loading_no_comment,
                R.mipmap.ic_loading_no_comment
        )
        stateTitle?.visibility = View.VISIBLE
        stateTitle?.text = StringUtils.getString(R.string.no_comment_title)
        stateTitle?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateHint?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateImage?.visibility = View.VISIBLE
        stateHint?.visibility = View.VISIBLE
        actionBtn?.visibility = View.GONE
        progressBar?.visibility = View.GONE
    }

    fun showNoComment() {
        visibility = View.VISIBLE
        stateImage?.loadCenterCropImage(
                R.mipmap.ic_loading_no_comment,
                R.mipmap.ic_loading_no_comment
        )
        stateTitle?.visibility = View.VISIBLE
        stateTitle?.text = StringUtils.getString(R.string.no_comment_title)
        // Clears any hint left by an earlier state while keeping the hint view VISIBLE.
        stateHint?.text = ""
        stateTitle?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateHint?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateImage?.visibility = View.VISIBLE
        stateHint?.visibility = View.VISIBLE
        actionBtn?.visibility = View.GONE
        progressBar?.visibility = View.GONE
    }

    fun showNoDownload() {
        visibility = View.VISIBLE
        stateImage?.loadCenterCropImage(
                R.mipmap.ic_loading_no_download,
                R.mipmap.ic_loading_no_download
        )
        stateTitle?.visibility = View.VISIBLE
        stateTitle?.text = StringUtils.getString(R.string.no_download_title)
        stateHint?.text = StringUtils.getString(R.string.no_download_hint)
        stateTitle?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateHint?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateImage?.visibility = View.VISIBLE
        stateHint?.visibility = View.VISIBLE
        actionBtn?.visibility = View.GONE
        progressBar?.visibility = View.GONE
    }

    fun showNoCollect() {
        visibility = View.VISIBLE
        stateImage?.loadCenterCropImage(
                R.mipmap.ic_loading_no_collect,
                R.mipmap.ic_loading_no_collect
        )
        stateTitle?.visibility = View.VISIBLE
        stateTitle?.text = StringUtils.getString(R.string.no_collect_title)
        stateTitle?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateHint?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateImage?.visibility = View.VISIBLE
        stateHint?.visibility = View.VISIBLE
        stateHint?.visibility = View.GONE
        actionBtn?.visibility = View.GONE
        progressBar?.visibility = View.GONE
    }

    fun showMaintenance() {
        visibility = View.VISIBLE
        stateImage?.loadCenterCropImage(
                R.mipmap.ic_loading_no_collect,
                R.mipmap.ic_loading_no_collect
        )
        stateTitle?.visibility = View.VISIBLE
        stateTitle?.text = "维护中，敬请期待"
        stateTitle?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateHint?.setTextColor(ColorUtils.getColor(R.color.btn_black3))
        stateImage?.visibility = View.VISIBLE
        stateHint?.visibility = View.VISIBLE
        stateHint?.visibility = View.GONE
        actionBtn?.visibility = View.GONE
        progressBar?.visibility = View.GONE
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setRetryListener(listener: RetryListener) {
        retryListener = listener
    }

    interface RetryListener {
        fun onRetry()
    }

    /**
     * Hides only this container; child visibilities, texts and images are kept until the next
     * show* call overwrites them.
     */
    fun hide() {
        visibility = View.GONE
    }

    /**
     * Applies the drawable to the inflated root layout rather than to this FrameLayout, loading it
     * from resources on each call.
     */
    fun setLoadingViewBackground(@DrawableRes resId: Int) {
        rootLayout?.background = ResourceUtils.getDrawable(resId)
    }
}
