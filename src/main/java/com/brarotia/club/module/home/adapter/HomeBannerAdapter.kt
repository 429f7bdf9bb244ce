/*
 * Feeds LabelPair items to a banner carousel as center-cropped images, with each pair's key passed
 * to the image loader. A click goes through onItemClicked, which looks the item up again with
 * getData by the position captured at bind time. It hands the whole LabelPair to the constructor's
 * callback and then reports the click to Sensors Data.
 */
package com.brarotia.club.module.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.brarotia.club.R
import com.youth.banner.adapter.BannerAdapter
import app.home.converter.LabelPair
import app.image.loadCenterCropImage

class HomeBannerAdapter(data: List<LabelPair>, private val clickListener: (LabelPair) -> Unit) :
    BannerAdapter<LabelPair, HomeBannerAdapter.BannerImageHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerImageHolder {
        val inflater = LayoutInflater.from(parent?.context)
        val itemView = inflater.inflate(R.layout.item_home_banner_child, parent, false)
        return BannerImageHolder(itemView)
    }

    override fun onBindView(holder: BannerImageHolder?, data: LabelPair?, position: Int, size: Int) {
        holder?.imageView?.let { it.loadCenterCropImage(data?.key, R.drawable.bg_white_radius2) }
        // The listener is replaced on every bind, so the captured position always belongs to the
        // latest bound item.
        holder?.imageView?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onItemClicked(position, v)
                }
            }
        )
    }

    /**
     * The image lookup is null if the layout has no item_banner_image.
     */
    class BannerImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView? = itemView.findViewById(R.id.item_banner_image)
    }

    @SensorsDataInstrumented
    private fun onItemClicked(position: Int, view: View?) {
        clickListener(getData(position))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
