/*
 * Ties the floating action buttons to the view model's loading flag. When a button finishes hiding
 * while loading is true, both fab and publishButton are shown again. When one finishes showing
 * while loading is false or null, both are hidden.
 */
package com.brarotia.club.module.club

import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabVisibilityListener(
    private val clubFragment: ClubFragment
) : FloatingActionButton.OnVisibilityChangedListener() {

    override fun onHidden(fab: FloatingActionButton?) {
        super.onHidden(fab)   // 保留父类逻辑

        // 根据标志位显示按钮
        val viewModel = clubFragment.clubViewModel
        val loading = viewModel.loading
        if (loading.value == true) {
            clubFragment.binding.fab.show()
            clubFragment.binding.publishButton.show()
        }
    }

    override fun onShown(fab: FloatingActionButton?) {
        super.onShown(fab)   // 保留父类逻辑

        // 根据标志位隐藏按钮
        val viewModel = clubFragment.clubViewModel
        val loading = viewModel.loading
        if (loading.value != true) {
            clubFragment.binding.fab.hide()
            clubFragment.binding.publishButton.hide()

        }
    }
}
