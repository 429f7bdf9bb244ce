/*
 * Binds one download-task row in a MultiType list. onCreateViewHolder inflates item_download_task
 * into a BindingViewHolder. onBindViewHolder fills that row from the item's entity (cover, title,
 * status text and colour, progress drawable and value, sizes, club name) and from its isEditMode
 * and isSelected flags. A tap on the row's container goes to onItemClick, which calls the
 * constructor's listener and then reports the click to Sensors Data. Rows are recycled, so every
 * branch sets each property again instead of relying on what an earlier bind left behind.
 */
package download

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.ItemViewBinder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.brarotia.club.R
import com.brarotia.club.utils.bindVisible
import app.databinding.BaseDownloadItemBinding
import club.zendezo.EditDownloadTaskBean
import app.image.loadRoundedImage
import app.util.DensityUtils
import viewholder.BindingViewHolder

/**
 * clickListener receives the bound item on each tap and is the binder's only outward callback.
 */
class DownloadTaskViewBinder(private val clickListener: (EditDownloadTaskBean) -> Unit) :
    ItemViewBinder<EditDownloadTaskBean, BindingViewHolder>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder,
        item: EditDownloadTaskBean
    ) {
        // If the holder carries a different binding type, the safe cast yields null and every ?.
        // call below does nothing, leaving the row as inflated.
        val binding = holder.binding as? BaseDownloadItemBinding

        binding?.coverImage?.apply {
            loadRoundedImage(item.entity.cover, DensityUtils.dpToPx(5), R.drawable.bg_btn_white1_radius5)
        }

        binding?.titleText?.text = item.entity.title
        // A negative contentLength is clamped to 0, so the size text and the progress calculation
        // never use a negative total.
        val totalLength = if (item.entity.contentLength < 0) 0L else item.entity.contentLength
        // Status codes: 1 waiting, 2 downloading, 3 paused, 4 failed, 5 done
        when (item.entity.status) {
            1 -> {
                binding?.statusText?.text = StringUtils.getString(R.string.download_waiting)
                binding?.statusText?.setTextColor(ColorUtils.getColor(R.color.text_black2))
                binding?.progressBar?.progressDrawable = ResourceUtils.getDrawable(R.drawable.bg_download_task_normal_progress)
            }
            2 -> {
                // Shows how much has been downloaded, with one decimal place. For example, a
                // currentLength of 1572864 bytes gives the loading label followed by 1.5MB.
                binding?.statusText?.text = "%s %s".format(
                    StringUtils.getString(R.string.download_loading),
                    ConvertUtils.byte2FitMemorySize(item.entity.currentLength, 1)
                )
                binding?.statusText?.setTextColor(ColorUtils.getColor(R.color.text_black2))
                binding?.progressBar?.progressDrawable = ResourceUtils.getDrawable(R.drawable.bg_download_task_normal_progress)
            }
            // Paused and failed (4) are the only states that use text_black3 and a drawable other
            // than the normal progress one.
            3 -> {
                binding?.statusText?.text = StringUtils.getString(R.string.download_pause)
                binding?.statusText?.setTextColor(ColorUtils.getColor(R.color.text_black3))
                binding?.progressBar?.progressDrawable = ResourceUtils.getDrawable(R.drawable.bg_download_task_pause_progress)
            }
            4 -> {
                binding?.statusText?.text = StringUtils.getString(R.string.download_failed)
                binding?.statusText?.setTextColor(ColorUtils.getColor(R.color.text_black3))
                binding?.progressBar?.progressDrawable = ResourceUtils.getDrawable(R.drawable.bg_download_task_error_progress)
            }
            5 -> {
                binding?.statusText?.text = StringUtils.getString(R.string.download_done)
                binding?.statusText?.setTextColor(ColorUtils.getColor(R.color.text_black2))
                binding?.progressBar?.progressDrawable = ResourceUtils.getDrawable(R.drawable.bg_download_task_normal_progress)
            }
            else -> {
                binding?.statusText?.text = ""
                binding?.statusText?.setTextColor(ColorUtils.getColor(R.color.text_black2))
                binding?.progressBar?.progressDrawable = ResourceUtils.getDrawable(R.drawable.bg_download_task_normal_progress)
            }
        }

        // 完成下载后progressBar隐藏
        if (item.entity.status == 5) {
            binding?.progressBar?.bindVisible(false)
        } else {
            binding?.progressBar?.bindVisible(true)
        }

        binding?.sizeText?.text = ConvertUtils.byte2FitMemorySize(totalLength, 1)
        // The percentage is truncated toward zero. For example, currentLength 512 and totalLength
        // 1024 give 50, and 2 of 3 bytes give 66.
        val progress = ((item.entity.currentLength.toFloat() / totalLength.toFloat()) * 100).toInt()
        binding?.progressBar?.progress = progress

        // Edit mode shows the select icon and shifts the cover 16dp from the start. Otherwise the
        // margin is set back to 0. Both branches reassign layoutParams, which makes the view apply
        // the changed margin.
        if (item.isEditMode) {
            binding?.selectIcon?.bindVisible(true)
            val params = binding?.coverImage?.layoutParams as? ConstraintLayout.LayoutParams
            params?.marginStart = DensityUtils.dpToPx(16)
            binding?.coverImage?.layoutParams = params
        } else {
            binding?.selectIcon?.bindVisible(false)
            val params = binding?.coverImage?.layoutParams as? ConstraintLayout.LayoutParams
            params?.marginStart = DensityUtils.dpToPx(0)
            binding?.coverImage?.layoutParams = params
        }

        // The icon image follows isSelected even when the icon is hidden outside edit mode, so it
        // is already correct when edit mode turns on.
        if (item.isSelected) {
            binding?.selectIcon?.setImageResource(R.mipmap.ic_selected)
        } else {
            binding?.selectIcon?.setImageResource(R.mipmap.ic_un_selected)
        }

        // 俱乐部名称
        binding?.clubNameText?.text = item.entity.clubName

        // 设置点击事件
        binding?.itemContainer?.setOnClickListener { view -> onItemClick(item, view) }
    }

    /**
     * The listener runs first, and only then is the click reported to Sensors Data for the tapped
     * view.
     */
    @SensorsDataInstrumented
    private fun onItemClick(item: EditDownloadTaskBean, view: View) {
        clickListener.invoke(item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        // attachToRoot is false because the list attaches the row view to the parent itself.
        val binding = DataBindingUtil.inflate<BaseDownloadItemBinding>(
            inflater, R.layout.item_download_task, parent, false
        )
        return BindingViewHolder(binding)
    }
}
