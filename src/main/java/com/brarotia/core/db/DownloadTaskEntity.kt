/*
 * Defines one Room row per download task, keyed by its URL. The row tracks progress bytes, a
 * status code and display data for the course it belongs to. The two reset methods move a task
 * back to a fresh or paused state. Status values live in the companion object.
 */
package com.brarotia.core.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * @description: 下载任务数据库Entity
 */
@Keep
@Entity
data class DownloadTaskEntity(
    // 下载链接
    @PrimaryKey var url: String = "", // 主键
    // 文件保存的文件夹路径
    var path: String = "",
    // 文件名
    var fileName: String = "",
    // 要下载的文件总长度 默认-1表示未获取到
    var contentLength: Long = -1,
    // 当前以下载的长度
    var currentLength: Long = 0,
    // 任务状态
    var status: Int = NONE,
    // 上次刷新数据库的时间
    var lastRefreshTime: Long = 0,
    // 用户
    var userID: Int = 0,
    // 封面
    var cover: String = "",
    // 课程名
    var title: String = "",
    // 训练营名
    var clubName: String = ""
) {


    /**
     * Discards all progress. contentLength returns to -1, the marker for a total length that is
     * not yet known.
     */
    fun resetToNone() {
        currentLength = 0
        contentLength = -1
        status = NONE
        lastRefreshTime = 0
    }

    /**
     * Keeps currentLength and contentLength, so progress survives the pause; only the status and
     * the refresh time change.
     */
    fun resetToPause() {
        status = PAUSE
        lastRefreshTime = System.currentTimeMillis()
    }

    /**
     * These codes are what the status column stores, from NONE = 0 up to DONE = 5.
     */
    companion object Status {
        const val NONE = 0
        const val WAITING = 1
        const val LOADING = 2
        const val PAUSE = 3
        const val ERROR = 4
        const val DONE = 5
    }
}
