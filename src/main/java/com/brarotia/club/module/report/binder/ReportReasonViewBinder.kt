package com.brarotia.club.module.report.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.BaseReportReasonBinding
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.module.feedback.FeedbackItem
import com.brarotia.club.module.feedback.ReasonViewBinder
import com.brarotia.club.utils.BindingAdapters
import model.GroupHolder
import viewholder.BindingViewHolder

/**
 * Multitype binder rendering the reason grid block.
 */
internal class ReportReasonViewBinder(
    val onReasonClick: (FeedbackItem) -> Unit
) : ItemViewBinder<GroupHolder, BindingViewHolder>() {

    /**
     * Reuses one inner grid adapter per view holder and only swaps its items and label on each
     * bind.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, item: GroupHolder) {
        val binding = holder.binding as BaseReportReasonBinding

        // The adapter and layout manager are created only the first time this view is bound. A
        // recycled view keeps them, so later binds do not rebuild the grid.
        if (binding.recyclerView.adapter == null) {
            lateinit var adapter: MultiTypeAdapter
            adapter = MultiTypeAdapter().apply {
                // The click position is looked up in the adapter's current items. Entries that are
                // not FeedbackItem are ignored, so onReasonClick never receives them.
                register(FeedbackItem::class.java, ReasonViewBinder { position ->
                    (items[position] as? FeedbackItem)?.let(onReasonClick)
                })
            }
            // The grid has three columns.
            binding.recyclerView.layoutManager =
                GridLayoutManager(binding.root.context, 3)
            binding.recyclerView.adapter = adapter
        }

        // Runs on every bind, so a recycled block shows this GroupHolder's reasons, not the
        // previous one's.
        BindingAdapters.bindItems(binding.recyclerView, item.items)
        binding.emptyText.text = item.name
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        group: ViewGroup
    ): BindingViewHolder {
        val binding = DataBindingUtil.inflate<BaseReportReasonBinding>(
            inflater,
            R.layout.item_report_reason_block,
            group,
            false
        )
        return BindingViewHolder(binding)
    }
}
