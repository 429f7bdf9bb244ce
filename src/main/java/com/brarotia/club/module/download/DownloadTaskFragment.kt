/*
 * Shows the user's download tasks in a list with two modes: in normal mode a tap pauses, starts or
 * plays a task through AppDownload, and edit mode allows selecting several tasks and deleting
 * them. The shared DownloadListViewModel carries the state: loadingLiveData is the edit-mode flag,
 * itemsLiveData holds the selected beans, and downloadTasks feeds the list. Observers set up in
 * bindView drive the UI from those values. A new task list re-renders the items, a flipped edit
 * flag rebuilds the items and buttons, and a new selection updates the select-all label.
 * Selections reach the ViewModel through the adapter's selection listener, and deletion reads that
 * selection back.
 */
package com.brarotia.club.module.download

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import download.DownloadTaskViewBinder
import club.zendezo.EditDownloadTaskBean
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SDCardUtils
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.download.core.AppDownload
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.utils.bindVisible
import com.brarotia.core.db.DownloadTaskEntity
import com.brarotia.core.mvvm.base.DataBindingFragment
import downloadlist.DownloadListViewModel
import video.Initializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.databinding.FragmentDownloadTaskBinding
import listadapter.MultiTypeAdapter
import com.brarotia.club.R

/**
 * 下载任务列表。
 *
 * 负责展示本地已下载和进行中的任务，并处理编辑模式下的批量选择与删除。
 */
class DownloadTaskFragment : DataBindingFragment<FragmentDownloadTaskBinding>() {

    /**
     * Back first leaves video fullscreen. Otherwise it navigates up and finishes the activity when
     * navigateUp reports nothing to pop.
     */
    override fun onBack() {
        if (Initializer.isFullscreen(requireActivity())) {
            binding.videoView.onBackFullscreen()
            return
        }
        val navController = findNavController()
        if (!navController.navigateUp()) {
            requireActivity().finish()
        }
    }

    // ViewModel 存放在应用级的 ViewModelStore 中
    private val backendViewModel by viewModels<DownloadListViewModel>(
        ownerProducer = { WaClubApp.instance },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Holds EditDownloadTaskBean items. Each state change below swaps in new bean instances
     * through updateItems rather than mutating the existing ones.
     */
    private val adapter = MultiTypeAdapter(ArrayList())

    override fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_download_task
    }

    override fun bindView(binding: FragmentDownloadTaskBinding) {
        // The layout binding gets the application-scoped ViewModel, so the edit flag and the
        // selection outlive this fragment's view.
        this.binding.setViewModel(backendViewModel)
        binding.toolbar.setNavigationOnClickListener {
            onBack()
        }
        adapter.register(
            EditDownloadTaskBean::class.java,
            DownloadTaskViewBinder { bean ->
                // 编辑模式只切换选中态，普通状态下才触发播放、继续下载等业务操作。
                if (backendViewModel.loadingLiveData.value == true) {
                    // 编辑下切换item选中状态
                    // 获取旧数据
                    val oldData = adapter.getItems()
                    val newData = oldData.toMutableList()
                    // Matching is by URL, so when URLs repeat the first match is toggled. An
                    // unknown URL gives -1, getOrNull yields null, and the tap is ignored.
                    val selectIndex = oldData.indexOfFirst { it.entity.url == bean.entity.url }
                    val entity = adapter.getItems().getOrNull(selectIndex)
                    // 如果属于缓存列表
                    if (entity is EditDownloadTaskBean) {
                        // 检查选中位置
                        if (selectIndex >= 0) {
                            // 移除该选中状态项
                            newData.removeAt(selectIndex)
                            // 添加新的选中状态项
                            newData.add(
                                selectIndex,
                                EditDownloadTaskBean(
                                    entity.entity,
                                    !entity.isSelected,
                                    true
                                )
                            )
                            // Example: tapping the second of three items in edit mode replaces
                            // only index 1 with a bean whose isSelected is flipped and whose edit
                            // flag stays true.
                            adapter.updateItems(newData)
                        }
                    }
                } else {
                    // Without loaded user info, the scope is looked up under user id 0.
                    val userId = backendViewModel.userInfoLiveData.value?.data?.user_info?.id ?: 0
                    val scope = AppDownload.getOrCreateScope(
                        bean.entity.url,
                        userId
                    )
                    // A missing scope, or a scope without a task entity, makes the tap a no-op.
                    if (scope?.taskEntity == null) {
                        return@DownloadTaskViewBinder
                    }
                    // The action follows the status stored in the tapped bean. Statuses not listed
                    // here do nothing.
                    when (bean.entity.status) {
                        DownloadTaskEntity.LOADING -> {
                            // 正在下载
                            scope.pause()
                        }
                        DownloadTaskEntity.NONE, DownloadTaskEntity.PAUSE, DownloadTaskEntity.ERROR -> {
                            // 未下载, 继续下载
                            if(!NetworkUtils.isConnected()) {
                                // When isConnected() is false, only a toast is shown and no download starts.
                                ToastUtils.showShort(R.string.network_error)
                                return@DownloadTaskViewBinder
                            }
                            // When isWifiConnected() is false, start waits for the user's confirmation.
                            // Cancelling leaves the task as it was.
                            if(!NetworkUtils.isWifiConnected()) {
                                XPopUtils.showTitledConfirmDialog(
                                    requireContext(),
                                    R.string.download_wifi_disable_hint,
                                    onConfirm = {
                                        scope.start()
                                    },
                                    onCancel = {
                                    },
                                    confirmText = R.string.yes,
                                    cancelText = R.string.no
                                )
                            } else {
                                // 是wifi
                                scope.start()
                            }
                        }
                        // A finished task opens the player on the downloaded file path and returns
                        // to portrait afterwards.
                        DownloadTaskEntity.DONE -> {
                            // 播放
                            ActivityNavigator.startVideoPlayer(requireContext(),bean.entity.path,bean.entity.title, true, backToPortrait = true)
                        }
                    }
                }
            }
        )
        // Every toggle replaces items with new objects, and with the animator removed those
        // replacements are not animated.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // 选中事件监听
        adapter.setOnSelectionListener(object : MultiTypeAdapter.SelectionListener {
            override fun onSelectionChanged(selectItems: List<EditDownloadTaskBean>) {
                // Selection events outside edit mode are dropped, so itemsLiveData is left
                // untouched.
                if (backendViewModel.loadingLiveData.value == true) {
                    // 已选中数量
                    val selectedItems: List<EditDownloadTaskBean> = selectItems
                        .filter { it.isEditMode && it.isSelected }
                        .toMutableList()
                    val selectedCount = selectedItems.size
                    // 发送选中事件
                    backendViewModel.itemsLiveData.value = selectedItems
                    // Example: with two items selected, the delete button turns text_red3 and
                    // shows the count through format_delete. With none selected, it shows plain
                    // delete text in text_red4.
                    val closeCount = selectedCount > 0
                    if (closeCount) {
                        binding.emptyView.setTextColor(ColorUtils.getColor(R.color.text_red3))
                        binding.emptyView.text = String.format(
                            getString(R.string.format_delete), selectedCount
                        )
                    } else {
                        binding.emptyView.setTextColor(ColorUtils.getColor(R.color.text_red4))
                        binding.emptyView.text = getString(R.string.delete)
                    }
                }
            }

        })
        // countView acts as the edit/cancel toggle, titleView as select-all, and emptyView as the
        // delete button.
        binding.countView.setOnClickListener {
            toggleEditMode()
        }
        binding.titleView.setOnClickListener {
            onSelectAllClick(binding)
        }
        binding.emptyView.setOnClickListener {
            onDeleteClick()
        }
        // 监听选中状态改变
        backendViewModel.itemsLiveData.observe(viewLifecycleOwner) { items ->
            updateSelectAllText(binding, items)
        }
        // 监听编辑模式改变
        backendViewModel.loadingLiveData.observe(viewLifecycleOwner) { isEditMode ->
            updateEditMode(binding, isEditMode)
        }
        // 监听下载列表更新
        backendViewModel.downloadTasks.observe(viewLifecycleOwner) { tasks ->
            renderTasks(binding, tasks)
        }
    }
    /**
     * 根据选中数量切换全选按钮文本
     */
    private fun updateSelectAllText(binding: FragmentDownloadTaskBinding, items: List<*>) {
        // Compares the selected count with all adapter items. With 3 items and 3 selected the
        // label becomes unselect_all, and with 2 selected it is choose_all. With no items and an
        // empty selection, 0 equals 0 and the label also reads unselect_all.
        if (items.size == adapter.itemCount) {
            binding.titleView.text = getString(R.string.unselect_all)
        } else {
            binding.titleView.text = getString(R.string.choose_all)
        }
    }
    /**
     * 更新编辑模式
     * @param isEditMode 是否是编辑模式
     */
    private fun updateEditMode(binding: FragmentDownloadTaskBinding, isEditMode: Boolean) {
        // Entering edit mode stops every download through AppDownload.stopAll. It then rebuilds
        // all items as unselected with the edit flag set.
        if (isEditMode) {
            // 启动编辑模式全部下载停止
            AppDownload.stopAll()

            // 切换按钮文本
            binding.countView.text = getString(R.string.cancel)
            // 底部按钮显示
            binding.container.bindVisible(true)
            binding.subtitleView.bindVisible(true)
            // 点击item切换状态
            adapter.updateItems(adapter.getItems().map {
                EditDownloadTaskBean(it.entity, false, isEditMode)
            }.toMutableList())
        } else {
            // 切换按钮文本
            binding.countView.text = getString(R.string.edit)
            // 底部按钮隐藏
            binding.container.bindVisible(false)
            binding.subtitleView.bindVisible(true)
            // 点击item直接打开视频
            adapter.updateItems(adapter.getItems().map {
                EditDownloadTaskBean(it.entity, false, false)
            }.toMutableList())
            // Clearing the selection refreshes the select-all label through the itemsLiveData
            // observer.
            backendViewModel.itemsLiveData.value = ArrayList()
        }
    }
    private fun toggleEditMode() {
        // A null flag counts as not editing, so the first toggle enters edit mode.
        val isEditMode = backendViewModel.loadingLiveData.value ?: false
        backendViewModel.loadingLiveData.value = !isEditMode
    }
    /**
     * 渲染任务
     * @param tasks 任务集合
     */
    private fun renderTasks(binding: FragmentDownloadTaskBinding, tasks: List<DownloadTaskEntity>?) {
        // An empty or null list hides the edit toggle and sets indexLiveData to 7. A non-empty
        // list shows the toggle and sets it to 0.
        if (tasks == null || tasks.isEmpty()) {
            // 无数据
            backendViewModel.indexLiveData.value = 7
            binding.countView.bindVisible(false)
        } else {
            // 显示内容
            backendViewModel.indexLiveData.value = 0
            binding.countView.bindVisible(true)
        }
        // 编辑模式
        val isEditMode: Boolean = backendViewModel.loadingLiveData.value ?: false
        // item显示内容
        adapter.updateItems(
            tasks?.map {
                // Each rebuilt bean starts unselected. A task list update during edit mode
                // therefore clears the visible selection but keeps the edit flag.
                EditDownloadTaskBean(
                    it,
                    false,
                    isEditMode
                )
            }?.toMutableList() ?: ArrayList()
        )
        // 显示活动磁盘文件大小
        val spaceSizeRaw = FileUtils.getSize(AppDownload.downloadDir)
        // An empty size string falls back to 0KB.
        val sizeText = if (spaceSizeRaw.isNotEmpty()) {
            spaceSizeRaw
        } else {
            "0KB"
        }
        // The subtitle combines the download directory's size with free internal storage,
        // formatted to one decimal place.
        val formatSizeText = String.format(
            StringUtils.getString(R.string.format_disk_size),
            sizeText,
            ConvertUtils.byte2FitMemorySize(
                SDCardUtils.getInternalAvailableSize(),
                1
            )
        )
        binding.subtitleView.text = formatSizeText
    }
    /**
     * 选中所有视频
     */
    private fun onSelectAllClick(binding: FragmentDownloadTaskBinding) {
        // The action is chosen by comparing the label with the strings that updateSelectAllText
        // sets, so both places must use the same resources. The first branch marks every item
        // selected in edit mode, and the second clears them all.
        if (binding.titleView.text == getString(R.string.choose_all)) {
            // 全选
            val xList = adapter.getItems().map {
                EditDownloadTaskBean(it.entity, true, true)
            }.toMutableList()
            adapter.updateItems(xList)
        } else if (binding.titleView.text == getString(R.string.unselect_all)) {
            // 取消全选
            val xList = adapter.getItems().map {
                EditDownloadTaskBean(it.entity, false, true)
            }.toMutableList()
            adapter.updateItems(xList)
        }
    }
    /**
     * 删除
     */
    private fun onDeleteClick() {
        // 当前选中数量
        val selectCount = backendViewModel.itemsLiveData.value?.size ?: 0
        // 判断是否处于编辑模式
        val isEditMode = backendViewModel.loadingLiveData.value ?: false
        // Delete does nothing outside edit mode or when nothing is selected. Otherwise a
        // confirmation shows the selected count formatted with format_video_delete.
        if (!isEditMode || selectCount <= 0) {
            return
        }
        val tips = String.format(
            getString(R.string.format_video_delete),
            selectCount
        )
        XPopUtils.showTitledConfirmDialog(
            requireContext(),
            0,
            tips,
            onConfirm = {
                deleteScores()
            },
            confirmText = R.string.yes,
            cancelText = R.string.cancel
        )
    }
    private fun deleteScores() {
        // Scope deletion runs on the IO dispatcher over the selection read when the coroutine
        // starts, and each lookup uses that task's own userID. Back on the main thread, setting
        // the flag to false runs updateEditMode(false), which clears the selection.
        lifecycleScope.launch(Dispatchers.IO) {
            val oldItems = backendViewModel.itemsLiveData.value
            if (oldItems != null) {
                // 选中数据
                for (item in oldItems) {
                    val createOrGet = AppDownload.getOrCreateScope(
                        item.entity.url,
                        item.entity.userID
                    )
                    // Tasks whose scope cannot be obtained are skipped.
                    if (createOrGet != null) {
                        AppDownload.deleteScope(createOrGet)
                    }
                }
            }
            // 切回主线程
            withContext(Dispatchers.Main) {
                // 提示已清除
                ToastUtils.showShort(R.string.video_clear)
                // 关闭编辑模式
                backendViewModel.loadingLiveData.value = false
            }
        }
    }
}
