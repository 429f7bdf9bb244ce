/*
 * Inflates the subclass layout through data binding, gives the binding the view lifecycle, and
 * routes back presses to `onBack`. `onCreateView` builds `binding` and calls `bindView`.
 * `initData` runs later from `onActivityCreated`, so it can rely on `binding` being set. Resume
 * and pause timestamps feed `getElapsedTime`.
 */
package com.brarotia.core.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * 使用 DataBinding 的基类碎片
 */
abstract class DataBindingFragment<B : ViewDataBinding> : BaseFragment(),
    DataBindingPage<B> {

    lateinit var binding: B

    protected lateinit var backPressedCallback: OnBackPressedCallback

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    @CallSuper
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment manager attaches the returned root itself, so the view is not attached to
        // `container` here.
        binding = DataBindingUtil.inflate(
            inflater,
            getLayoutId(), container,
            false
        )
        // LiveData used in the layout stops updating when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        val lifecycleOwner = viewLifecycleOwner
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        }
        // The callback is tied to the view lifecycle, so it is removed with the view. It is
        // enabled from the start, so it handles every back press while that lifecycle is at least
        // started.
        backDispatcher.addCallback(lifecycleOwner, backPressedCallback)

        bindView(binding)
        return binding.root
    }

    abstract fun onBack()

    private var resumeTime: Long = 0

    private var pauseTime:Long = 0

    override fun onPause() {
        super.onPause()
        pauseTime = System.currentTimeMillis()

    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
    }

    fun getElapsedTime(): Long {
        val time = pauseTime - resumeTime
        // Example: resume at 2000 and pause at 5000 gives 3000. Before any pause, or after a new
        // resume, the difference is zero or negative and 0 is returned.
        return if (time <= 0) {
            0
        }else
            time
    }
}
