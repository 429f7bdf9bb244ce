package com.brarotia.core.mvvm.base

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

interface DataBindingView<B: ViewDataBinding> {

    /**
     * A view with data binding must bind child layout to parent layout.
     * @param binding: The child layout for viewholder.
     * */
    fun bindView(binding: B)

    /**
     * 页面重建需要恢复吗？默认否
     * @param savedInstanceState
     */
    @CallSuper
    fun needsRestore(savedInstanceState: Bundle?): Boolean {
        // Defaults to no restore; overrides must call super because of @CallSuper.
        return false
    }

    @LayoutRes
    fun getLayoutId(): Int

    /**
     * Implementations load the page's data here.
     */
    fun initData()

}
