package com.brarotia.club.module.detail.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.databinding.ItemVideoBinding
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.utils.ActivityNavigator
import comment.model.CommentSummaryItem
import viewholder.BindingViewHolder

class VideoInfoBinder : ItemViewBinder<CommentSummaryItem, BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val viewBinding = DataBindingUtil.inflate<ItemVideoBinding>(
            inflater,
            R.layout.item_video_detail_info,
            parent,
            false
        )
        return BindingViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: CommentSummaryItem) {
        (holder.binding as? ItemVideoBinding)?.apply {
            title.text = item.title
            // The play count is filled into the placeholder of the format string resource.
            playCount.text = String.format(StringUtils.getString(R.string.play_count_format), item.playCount)
            authorName.text = item.authorName
            // The date is taken as epoch milliseconds and shown as a day only.
            date.text = TimeUtils.millis2String(item.date, "yyyy-MM-dd")

            // Null or empty text hides the view and clears it, so a recycled row does not keep
            // stale text.
            if (item.description.isNullOrEmpty()) {
                description.isVisible = false
                description.text = ""
            } else {
                description.isVisible = true
                description.text = item.description
            }

            // Tapping the author name opens the club page for item.clubId.
            authorName.setOnClickListener {
                openVideoDetail(item, it)
            }

        }
    }

    private fun openVideoDetail(item: CommentSummaryItem, view: View) {
        // Passes the club id along with a fixed label to the club screen.
        ActivityNavigator.startClub(view.context, item.clubId, "\u89c6\u9891\u8be6\u60c5")

    }



}
