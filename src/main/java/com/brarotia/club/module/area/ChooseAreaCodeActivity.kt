/*
 * Shows the area-code list and returns the chosen code through the EventBus. The view model
 * fetches the codes and exposes them to the layout binding. One MultiTypeAdapter draws letter
 * headers and code rows with separate binders. The side IndexView scrolls the list to the header
 * of the touched letter and shows that letter in a hint view while the finger is down.
 */
package com.brarotia.club.module.area

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.area.code.AreaCodeItem
import app.area.code.AreaSectionHeader
import choosearea.ChooseAreaContentAdapter
import choosearea.ChooseAreaTitleAdapter
import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.module.area.viewmodel.ChooseAreaCodeViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.view.IndexView
import com.brarotia.club.view.LoadingView
import app.databinding.ChooseAreaCodeBinding
import event.CountryCodeEvent
import org.greenrobot.eventbus.EventBus

/**
 * Lists area codes under letter headers. Tapping a code posts CountryCodeEvent on the
 * EventBus and closes the screen, so the result reaches the caller only through that event.
 */
class ChooseAreaCodeActivity : com.brarotia.core.mvvm.base.BaseBindingActivity<ChooseAreaCodeBinding>() {

    /***********************************************************************************************
     * fields
     */
    private val viewModel: ChooseAreaCodeViewModel by lazy {
        // Created on first access, so the layout binding, the retry listener and initData all
        // share one view model instance.
        vmProvider.get(ChooseAreaCodeViewModel::class.java)
    }
    /**
     * The same adapter serves the list view and IndexSelectListener, which searches its items for
     * section headers.
     */
    private val adapter = MultiTypeAdapter()


    /***********************************************************************************************
     * override methods
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_choose_area_code
    }

    /**
     * Always returns false and never reads the bundle.
     */
    fun initParams(bundle: Bundle?): Boolean {
        return false
    }

    override fun bindView(binding: ChooseAreaCodeBinding) {
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData-bound expressions in the layout would not update
        // when the view model posts new values.
        binding.setLifecycleOwner(this)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.chooseAreaFeedback.setOnClickListener { ActivityNavigator.startWebFeedback(this) }
        adapter.register(AreaSectionHeader::class.java, ChooseAreaTitleAdapter())
        adapter.register(AreaCodeItem::class.java, ChooseAreaContentAdapter { code ->
            EventBus.getDefault().post(CountryCodeEvent(code))
            // The event is posted before onBackPressed, so it is already on the bus while the
            // screen closes.
            onBackPressed()
        })
        binding.listView.adapter = adapter
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                // A retry runs the same fetch again, which posts the loading state before the new
                // request.
                viewModel.fetchAreaCodeData()
            }

        })
        binding.indexView.setOnSelectedListener(IndexSelectListener(binding))
    }

    override fun initData() {
        viewModel.fetchAreaCodeData()
    }

    /***********************************************************************************************
     * business methods
     */
    private inner class IndexSelectListener(private val binding: ChooseAreaCodeBinding) :
        IndexView.TouchListener {
        override fun onTouchStart() {
            // The hint is visible only between touch start and touch end.
            binding.chooseIndexHint.visibility = View.VISIBLE
        }

        override fun onTouchEnd() {
            binding.chooseIndexHint.visibility = View.GONE
            // The text is cleared so the previous letter does not flash up on the next touch.
            binding.chooseIndexHint.text = ""
        }

        override fun onLetterSelected(letter: String?) {
            if (letter.isNullOrEmpty()) {
                // A null or empty letter leaves both the hint and the scroll position unchanged.
                return
            }
            binding.chooseIndexHint.text = letter
            // jump to the section header of the selected letter
            val position =
                adapter.items.indexOfFirst { it is AreaSectionHeader && it.letter == letter }
            // The offset call that follows pins the header to the top edge instead of only
            // bringing it into view.
            binding.listView.scrollToPosition(position)
            (binding.listView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                position,
                0
            )
        }
    }
}
