/*
 * A bottom popup for picking a gift to send in a live stream, driven by LivePullStreamViewModel
 * LiveData. Clap and echo balances and the gift list are observed into text views and a
 * four-column grid. When the gift list is null, a retry panel replaces the content. Its button
 * asks the view model to fetch the gifts again. A send from a grid item is checked against the
 * balance for the gift's price unit, then routed to onGiftSelected or onInsufficientBalance.
 * startComboAnimation switches an on-screen item to its combo view and runs a countdown.
 * comboGifts makes sure only the newest countdown per gift ID calls back.
 */
package com.brarotia.club.module.live.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.brarotia.club.R
import com.brarotia.club.module.live.bean.PRICE_UNIT
import com.brarotia.club.module.live.binder.GiftBinder
import com.brarotia.club.module.live.viewmodel.LivePullStreamViewModel
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.bindItems
import app.live.message.LiveGiftBean

@SuppressLint("ViewConstructor")
class GiftsBottomDialog(
    context: Context,
    private val viewModel: LivePullStreamViewModel,
    private val onGiftSelected: (LiveGiftBean) -> Unit,
    private val onInsufficientBalance: () -> Unit,
    private val belongingsAction: () -> Unit,
) : BottomPopupView(context) {

    private var contentLayout: ConstraintLayout? = null
    private var belongingsLayout: LinearLayout? = null
    private var retryLayout: ConstraintLayout? = null
    private var retryButton: TextView? = null
    private var clapText: TextView? = null
    private var echoText: TextView? = null
    private var giftsRecycler: RecyclerView? = null

    /**
     * Shared by the grid and startComboAnimation, which finds an item's adapter position through
     * adapter.items.
     */
    private val adapter = MultiTypeAdapter(ArrayList())

    override fun A() {
        super.A()

        contentLayout = findViewById(R.id.content_layout)
        belongingsLayout = findViewById(R.id.belongings)

        retryLayout = findViewById(R.id.retry_layout)
        retryButton = findViewById(R.id.retry_btn)
        retryButton?.setOnClickListener { viewModel.fetchLiveGiftsData() }

        clapText = findViewById(R.id.tv_clap)
        echoText = findViewById(R.id.tv_echo)

        // The qualified this is needed because, inside apply, a bare adapter would mean the
        // RecyclerView's own property.
        giftsRecycler = findViewById<RecyclerView>(R.id.gifts_rcy)?.apply {
            adapter = this@GiftsBottomDialog.adapter
        }
        // The first callback forwards the item to viewModel.updateGiftStateClicked, and the second
        // runs the balance check before a send.
        adapter.register(LiveGiftBean::class.java, GiftBinder(
            { viewModel.updateGiftStateClicked(it) },
            {
                // In combo mode this send costs for the whole run so far plus one. For example,
                // comboCount 2 with price 10 gives count 3, so 30 is needed. A balance of 30
                // passes (30 - 30 = 0), and 25 calls onInsufficientBalance.
                val count = if (it.isComboMode) it.comboCount + 1 else 1
                when (it.priceUnit) {
                    PRICE_UNIT.CLAP -> {
                        // A balance that has not arrived yet counts as 0, so any gift with a
                        // positive price fails until the LiveData has a value.
                        if ((viewModel.clapBalanceLiveData.value ?: 0) - count * it.giftPriceNum >= 0) {
                            onGiftSelected(it)
                        } else {
                            onInsufficientBalance()
                        }
                    }

                    PRICE_UNIT.ECHO -> {
                        if ((viewModel.echoBalanceLiveData.value ?: 0) - count * it.giftPriceNum >= 0) {
                            onGiftSelected(it)
                        } else {
                            onInsufficientBalance()
                        }
                    }

                    else -> {}
                }
            }
        ))
        giftsRecycler?.layoutManager = GridLayoutManager(context, 4)

        belongingsLayout?.setOnClickListener { belongingsAction() }

        // Observed with the popup as lifecycle owner, so the text follows every balance change
        // while the popup is alive.
        viewModel.clapBalanceLiveData.observe(this) {
            clapText?.text = String.format(StringUtils.getString(R.string.format_clap_before), it)
        }

        viewModel.echoBalanceLiveData.observe(this) {
            echoText?.text = String.format(StringUtils.getString(R.string.format_echo_before), it)
        }

        viewModel.giftsLiveData.observe(this) {
            if (it == null) {
                retryLayout?.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the grid area's space, so the popup height does
                // not jump while the retry panel shows.
                contentLayout?.visibility = View.INVISIBLE
            } else {
                retryLayout?.visibility = View.GONE
                contentLayout?.visibility = View.VISIBLE
                giftsRecycler?.bindItems(it)
            }
        }
    }

    /**
     * Selection state in the view model is cleared before the base class handles the close, so the
     * next opening starts with no gift marked.
     */
    override fun B() {
        viewModel.clearAllGiftsState()
        super.B()
    }

    override fun getImplLayoutId() = R.layout.dialog_live_gifts

    /**
     * Holds at most one entry per giftID: the copy from the latest combo tap. Entries are only
     * added or replaced, never removed here.
     */
    private val comboGifts = mutableListOf<LiveGiftBean>()

    fun startComboAnimation(gift: LiveGiftBean, onCountdownFinish: () -> Unit) {
        // If the gift is not in the items list (index -1) or its row is off screen, no view holder
        // is found. Nothing runs, and onCountdownFinish is never called.
        val index = adapter.items.indexOf(gift)
        val itemView = giftsRecycler?.findViewHolderForAdapterPosition(index)?.itemView
        if (itemView != null) {
            val defaultLayout = itemView.findViewById<ConstraintLayout>(R.id.bg_gift)
            val comboLayout = itemView.findViewById<ConstraintLayout>(R.id.bg_combo)
            val comboText = itemView.findViewById<TextView>(R.id.combo_count)
            val progressImage = itemView.findViewById<ImageView>(R.id.combo_countdown_progress)

            defaultLayout.visibility = View.INVISIBLE
            comboLayout.visibility = View.VISIBLE
            comboText.text = "${gift.comboCount}"

            // Replacing instead of adding keeps one entry per gift ID, so first{} below finds the
            // newest tap.
            if (comboGifts.any { it.giftID == gift.giftID }) {
                comboGifts[comboGifts.indexOfFirst { it.giftID == gift.giftID }] = gift.withCombo(false)
            } else {
                comboGifts.add(gift.withCombo(false))
            }

            // This stops any rotation still running on this view from an earlier tap before the
            // new countdown starts.
            progressImage.clearAnimation()
            // Example: taps at comboCount 3 and then 4. The first countdown ends with comboCount 3
            // while the stored entry holds 4, so it is skipped. Only the second countdown calls
            // onCountdownFinish.
            AnimationUtils.rotateThenCallback(progressImage, gift.withCombo(false)) { g ->
                // Only finish when the stored entry still has the animated combo count
                comboGifts.first { it.giftID == g.giftID }.let {
                    if (it.giftID == g.giftID && it.comboCount == g.comboCount) {
                        onCountdownFinish()
                    }
                }
            }
        }

    }
}
