/*
 * Data-binding adapters that drive a LoadingView's state, pick a locale-dependent announce tag
 * image, fill a RecyclerView that uses a MultiTypeAdapter, and toggle visibility. The
 * BindingAdapters object forwards static calls to these same extension functions, and its setGone
 * inverts the flag before calling bindVisible.
 */
package com.brarotia.club.utils

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.view.LoadingView
import java.util.Locale

/**
 * define binding adapters
 */
@BindingAdapter(value = ["loadingState"], requireAll = true)
fun LoadingView.bindLoadingState(state: Int) {
    // Values with no branch, such as 4 or 13, fall through the when and leave the view as it was.
    when (state) {
        0 -> showLoading()
        1 -> showError()
        2 -> showEmptyList()
        3 -> showNoMessage()
        5 -> showNoJoinedClub()
        6 -> showNoComment()
        7 -> showNoCommentTitleOnly()
        8 -> hide()
        9 -> showNoCollect()
        10 -> showNoDownload()
        11 -> showNoPost()
        12 -> showNoLike()
        99 -> showMaintenance()
    }
}

/**
 * 设置图片标签
 */
@BindingAdapter(value = ["setAnnounceImageTag"], requireAll = true)
fun View.bindAnnounceImageTag(locale: Locale) {
    // After trimming, any language code starting with zh in any case picks the Chinese tag, and
    // every other locale gets the English one.
    if (locale.language.trim().startsWith("zh", true)){
        if (this is ImageView) {
            this.setImageResource(R.mipmap.ic_view_flipper_tag)
        } else {
            this.setBackgroundResource(R.mipmap.ic_view_flipper_tag)
        }
    } else {
        if (this is ImageView) {
            this.setImageResource(R.mipmap.ic_view_flipper_tag_en)
        } else {
            this.setBackgroundResource(R.mipmap.ic_view_flipper_tag_en)
        }
    }
}

@BindingAdapter(value = ["setItems"], requireAll = false)
fun RecyclerView.bindItems(it: List<Any>?) {
    // A null list is ignored, and the current items stay.
    if (it == null) return
    // With no adapter there is nothing to fill; an adapter that is not a MultiTypeAdapter makes
    // this cast throw.
    val adapter = this.adapter as MultiTypeAdapter? ?: return
    adapter.items = it
    // The whole list is replaced, so every row is rebound.
    adapter.notifyDataSetChanged()
}

/*
* 统一处理 visibility
* */
@BindingAdapter(value = ["setVisible"], requireAll = true)
fun View.bindVisible(visible: Boolean) {
    // Setting false makes the view GONE, so it takes no layout space.
    this.isVisible = visible
}

/** Shown for true, hidden for false or null. */
fun View.visible(visible: Boolean?) = bindVisible(visible == true)

/**
 * The binding adapters above as static calls, the form that binding classes and code call them in.
 */
object BindingAdapters {
    @JvmStatic
    fun bindLoadingState(view: LoadingView, state: Int) = view.bindLoadingState(state)

    @JvmStatic
    fun bindAnnounceImageTag(view: View, locale: Locale) = view.bindAnnounceImageTag(locale)

    @JvmStatic
    fun bindItems(view: RecyclerView, items: List<Any>?) = view.bindItems(items)

    @JvmStatic
    fun bindVisible(view: View, visible: Boolean) = view.bindVisible(visible)

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.bindVisible(visible)

    // Setting true hides the view as GONE.
    @JvmStatic
    fun setGone(view: View, gone: Boolean) = view.bindVisible(!gone)
}
