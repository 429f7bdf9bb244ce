/*
 * A bottom sheet listing subtitle choices for a video. A() sets a dark or light rounded background
 * and registers a CaptionBinder for SubTitleInfo rows. It then attaches the adapter and binds the
 * captions, with a close-caption row placed first. Tapping a row passes it to onCaptionSelected
 * and dismisses the sheet.
 */
package com.brarotia.club.view.dialog

import android.annotation.SuppressLint
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.brarotia.club.R
import com.brarotia.club.module.detail.binder.CaptionBinder
import com.brarotia.club.module.detail.response.SubTitleInfo
import com.brarotia.club.utils.BindingAdapters

@SuppressLint("ViewConstructor")
class VideoCaptionsDialog protected constructor() : BottomPopupView(null) {
    private var rootLayout: FrameLayout? = null
    private var captionsRecycler: RecyclerView? = null

    /**
     * adapter and captions must be assigned before A() runs, or A() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MultiTypeAdapter
    private lateinit var captions: List<SubTitleInfo>
    private var darkMode = false
    private var currentCaption: String? = null
    private var onCaptionSelected: ((SubTitleInfo) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_captions
    }

    /**
     * This uses integer division, so a 2341 px screen height gives 1170.
     */
    override fun getMaxHeight(): Int {
        // Height is capped at half of ScreenUtils.getScreenHeight().
        return ScreenUtils.getScreenHeight() / 2
    }

    override fun A() {
        super.A()

        this.rootLayout = findViewById<FrameLayout>(R.id.root_layout)
        this.captionsRecycler = findViewById<RecyclerView>(R.id.captions_rcy)

        if (this.darkMode) {
            this.rootLayout?.setBackground(ResourceUtils.getDrawable(R.drawable.bg_dark_top_radius_5))
        } else {
            this.rootLayout?.setBackground(ResourceUtils.getDrawable(R.drawable.bg_white_top_radius_5))
        }

        // darkMode and currentCaption are passed by value here, so later changes do not reach the
        // binder. onCaptionSelected must be set: a tap while it is null throws before dismiss().
        adapter.register(
            SubTitleInfo::class.java,
            CaptionBinder(darkMode, currentCaption) { item ->
                onCaptionSelected!!.invoke(item)
                dismiss()
            })

        captionsRecycler?.setAdapter(adapter)

        val rows: MutableList<SubTitleInfo> = captions.toMutableList()
        // The row is inserted into a copy made by toMutableList, so captions stays unchanged and
        // the close row is always at index 0.
        rows.add(0, SubTitleInfo("", "", StringUtils.getString(R.string.close_caption)))
        captionsRecycler?.let { BindingAdapters.bindItems(it, rows) }
    }
}
