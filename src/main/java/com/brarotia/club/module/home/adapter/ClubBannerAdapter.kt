/*
 * Supplies club pages to a banner carousel: each holder is inflated from a fixed layout, then
 * onBindView sizes its image from the screen height, loads the club background with rounded
 * corners, and sets the title and hint text. A click goes through onBannerClicked, which passes
 * the club's clubID to the constructor's callback only when the bound item is non-null, and then
 * reports the click to Sensors Data. Every view lookup may be null, and each step quietly skips a
 * missing view.
 */
package com.brarotia.club.module.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.brarotia.club.R
import com.youth.banner.adapter.BannerAdapter
import app.home.converter.MomentClubBean
import app.image.loadRoundedImage
import app.util.DensityUtils
import android.widget.ImageView

class ClubBannerAdapter(data: List<MomentClubBean>, private val clickListener: (Int) -> Unit) :
    BannerAdapter<MomentClubBean, ClubBannerAdapter.ClubBannerHolder>(data) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ClubBannerHolder {
        val inflater = LayoutInflater.from(parent?.context)
        // Passing the parent with attachToRoot false resolves the root's layout params against the
        // parent but leaves adding the view to the RecyclerView.
        val itemView = inflater.inflate(R.layout.item_moment_club_banner, parent, false)
        return ClubBannerHolder(itemView)
    }

    override fun onBindView(holder: ClubBannerHolder?, data: MomentClubBean?, position: Int, size: Int) {
        val layoutParams = holder?.imageView?.layoutParams
        layoutParams?.let {
            // Height scales with the screen (445 of 812), width keeps a 275:445 ratio
            val height: Float = ScreenUtils.getScreenHeight() * 445 / 812f
            // For example, 1624 from ScreenUtils.getScreenHeight() gives height 890 and width 550; toInt truncates
            // fractions.
            val width: Float = height * (275f / 445f)
            it.width = width.toInt()
            it.height = height.toInt()
        }
        // Assigning the params back after changing them makes the view request a new layout.
        holder?.imageView?.layoutParams = layoutParams
        holder?.imageView?.let {
            it.loadRoundedImage(
                data?.background,
                DensityUtils.dpToPx(30),
                R.drawable.bg_btn_white1_radius30
            )
        }
        // A null item or clubName is formatted as the literal text null.
        holder?.titleView?.text = String.format("%s fanclub", data?.clubName)
        holder?.hintView?.text = StringUtils.getString(R.string.club_banner_hint)
        // Each bind replaces the listener, so a recycled view always reports the item bound last.
        holder?.rootLayout?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onBannerClicked(data, v)
                }
            }
        )
    }

    /**
     * Looks up the views once per inflated item; each lookup is null if the layout lacks that id.
     */
    class ClubBannerHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootLayout: ConstraintLayout? = itemView.findViewById(R.id.root_layout)
        val titleView: TextView? = itemView.findViewById(R.id.moment_banner_title)
        val hintView: TextView? = itemView.findViewById(R.id.moment_banner_hint)
        val imageView: ImageView? = itemView.findViewById(R.id.moment_banner_img)
    }

    /**
     * The tracker records the click after the callback runs, and also when the item is null.
     */
    @SensorsDataInstrumented
    private fun onBannerClicked(data: MomentClubBean?, view: View?) {
        if (data != null) {
            clickListener(data.clubID)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
