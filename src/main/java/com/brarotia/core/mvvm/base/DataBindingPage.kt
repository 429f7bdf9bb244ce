package com.brarotia.core.mvvm.base

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

interface DataBindingPage<B: ViewDataBinding> {

    /**
     * A view with data binding must bind child layout to parent layout.
     * @param binding: The child layout for viewholder.
     * */
    fun bindView(binding: B)

    /**
     * Layout inflated by DataBindingFragment.onCreateView.
     */
    @LayoutRes
    fun getLayoutId(): Int

    /**
     * Called from onActivityCreated, after the view exists.
     */
    fun initData()

}
