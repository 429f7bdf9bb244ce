/*
 * A bottom popup that offers up to three choices on three fixed buttons. Option strings are
 * written onto the buttons in list order, and the button at index selected gets the dark
 * background. A tap on any button passes that button's position to onSelect and then dismisses the
 * popup.
 */
package com.brarotia.club.module.live.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ResourceUtils
import com.lxj.xpopup.core.BottomPopupView
import com.brarotia.club.R

@SuppressLint("ViewConstructor")
class ExchangeResolutionDialog(context: Context,
                               private val options: List<String>,
                               private val selected: Int,
                               private val onSelect: (Int) -> Unit) : BottomPopupView(context) {

    private var firstButton: TextView? = null
    private var secondButton: TextView? = null
    private var thirdButton: TextView? = null

    /**
     * All three buttons first get the light background so that, after the selected one is changed
     * below, exactly one button looks chosen.
     */
    override fun A() {
        super.A()
        firstButton = findViewById(R.id.resolution_0)
        secondButton = findViewById(R.id.resolution_1)
        thirdButton = findViewById(R.id.resolution_2)

        firstButton?.background = ResourceUtils.getDrawable(R.drawable.bg_btn_black5_radius2)
        secondButton?.background = ResourceUtils.getDrawable(R.drawable.bg_btn_black5_radius2)
        thirdButton?.background = ResourceUtils.getDrawable(R.drawable.bg_btn_black5_radius2)

        // Only indices 0 to 2 are mapped, so a four-item list shows its first three entries. A
        // two-item list leaves the third button's text as the layout set it.
        options.forEachIndexed { index, s ->
            when (index) {
                0 -> firstButton?.text = s
                1 -> secondButton?.text = s
                2 -> thirdButton?.text = s
            }
        }
        // A selected value outside 0..2, such as -1, leaves every button unhighlighted.
        when (selected) {
            0 -> firstButton?.background = ResourceUtils.getDrawable(R.drawable.bg_black_radius2)
            1 -> secondButton?.background = ResourceUtils.getDrawable(R.drawable.bg_black_radius2)
            2 -> thirdButton?.background = ResourceUtils.getDrawable(R.drawable.bg_black_radius2)
        }

        // The value reported is the button's fixed position, not a lookup into options, so callers
        // map it back themselves.
        firstButton?.setOnClickListener {
            onSelect(0)
            dismiss()
        }

        secondButton?.setOnClickListener {
            onSelect(1)
            dismiss()
        }

        thirdButton?.setOnClickListener {
            onSelect(2)
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_exchange_resolution
}
