/*
 * Banner adapter that shows one merch per page through BannerChildBinding. onCreateHolder inflates
 * the binding. onBindView sets its merch variable, loads the image with a 5dp corner radius and
 * the white rounded drawable, and attaches a click listener. A click opens the merch URL in a web
 * view and then reports the click to Sensors analytics.
 */
package club.rallazo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.brarotia.club.R
import com.brarotia.club.module.home.bean.Merch
import com.brarotia.club.utils.ActivityNavigator
import app.databinding.BannerChildBinding
import app.image.loadRoundedImage
import app.util.DensityUtils
import com.youth.banner.adapter.BannerAdapter

class MerchBannerAdapter(merchs: MutableList<Merch>, private val sourcePage: String) :
    BannerAdapter<Merch, MerchBannerAdapter.MerchViewHolder>(merchs) {

    class MerchViewHolder(val binding: BannerChildBinding) : RecyclerView.ViewHolder(binding.root)

    @SensorsDataInstrumented
    private fun onMerchClick(merch: Merch, it: View) {
        ActivityNavigator.startWebView(it.context, merch.url)
        // sensor 点击商品事件
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    override fun onBindView(holder: MerchViewHolder?, merch: Merch, position: Int, size: Int) {
        // holder is nullable in this override; a null holder skips the whole bind.
        holder?.binding?.apply {
            this.merch = merch

            image.loadRoundedImage(
                merch.image.url_pattern,
                DensityUtils.dpToPx(5),
                R.drawable.bg_white_radius5
            )

            // The listener is replaced on every bind, so a recycled page opens the merch it
            // currently shows.
            root.setOnClickListener {
                onMerchClick(merch, it)
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): MerchViewHolder {
        var binding =
            BannerChildBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        return MerchViewHolder(binding)
    }

}
