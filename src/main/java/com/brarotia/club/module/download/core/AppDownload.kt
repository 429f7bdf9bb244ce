/*
 * Tracks one DownloadScope per URL in scopeMap and lets a scope run only while the single-slot
 * taskScopeMap is empty. startDownload makes sure the per-user folder exists, then gets or creates
 * the scope for the bean and enqueues it. startScope fills the slot and calls download().
 * removeTask empties the slot and hands it to a waiting scope, so the next scope starts only after
 * removeTask is called for the running one. toScopes maps stored task rows onto the same registry,
 * so list entries and live downloads share scope objects.
 */
package com.brarotia.club.module.download.core

import android.text.TextUtils
import club.zendezo.DownloadTaskBean
import com.brarotia.club.application.WaClubApp
import com.brarotia.core.db.DownloadTaskEntity
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object AppDownload {
    /**
     * Registry of every known scope, keyed by URL. Entries leave it only through deleteScope.
     */
    private val scopeMap: ConcurrentHashMap<String, DownloadScope> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ConcurrentHashMap<String, DownloadScope>()
    }

    /**
     * Scopes that currently hold the download slot, keyed by URL. startScope admits a scope only
     * while this map is empty.
     */
    private val taskScopeMap: ConcurrentHashMap<String, DownloadScope> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ConcurrentHashMap<String, DownloadScope>()
    }

    fun startDownload(bean: DownloadTaskBean?) {
        // 当前目录
        val dir = File(this.downloadDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // A null bean throws here. An empty url makes getOrCreateScope return null, so enqueue() is then
        // skipped.
        getOrCreateScope(bean!!.url, bean.userId, cover = bean.cover, title = bean.title, size = bean.size, clubName = bean.clubName)
            ?.enqueue()
    }

    /**
     * Built again on each read from the files directory and the current user's id. With no user
     * info loaded, the last segment is 0, for example files/DownloadTask/0.
     */
    val downloadDir: String?
        get() = WaClubApp.instance.getApplicationContext().getFilesDir()?.getAbsolutePath() + "/" + "DownloadTask" + "/" + (WaClubApp.instance.userRepo?.userInfoLiveData?.value?.data?.user_info?.id ?: 0)

    /**
     * Frees the single slot, then gives it to the first scope whose isWaiting() is true. ConcurrentHashMap
     * iteration order is not insertion order.
     */
    fun removeTask(url: String) {
        this.taskScopeMap.remove(url)
        for (scope in this.scopeMap.entries) {
            if (scope.value.isWaiting()) {
                startScope(scope.value)
                break
            }
        }
    }

    fun startScope(scope: DownloadScope) {
        // A refused scope is not queued here. Later, removeTask picks any scope whose isWaiting()
        // is true and passes it back through this method.
        if (this.taskScopeMap.size >= 1) return
        if (this.taskScopeMap.contains(scope.url())) return
        this.taskScopeMap.put(scope.url(), scope)
        scope.download()
    }

    fun stopAll() {
        // Waiting scopes are stopped in a first pass and loading ones in a second, each pass going
        // over the whole registry.
        for (scope in this.scopeMap.entries) {
            if (scope.value.isWaiting()) {
                scope.value.stop()
            }
        }
        for (scope in this.scopeMap.entries) {
            if (scope.value.isLoading()) {
                scope.value.stop()
            }
        }
    }

    fun deleteScope(scope: DownloadScope) {
        // isLoading() is checked again after delete(), so stop() can still run when delete() changed it.
        if (!scope.isLoading()) {
            scope.delete()
        }
        if (scope.isLoading()) {
            scope.stop()
        }
        // The scope is removed even if it was loading, so a later getOrCreateScope for the same
        // URL builds a new scope.
        this.scopeMap.remove(scope.url())
    }


    /**
     * 获取scope  没有则创建一个
     */
    fun getOrCreateScope(
        url: String,
        userId: Int,
        path: String = "",
        cover: String = "",
        title: String = "",
        size: Long = 0L,
        clubName: String = ""
    ): DownloadScope? {
        // An existing scope is returned unchanged. Path, cover, title, size and clubName apply
        // only when a new scope is created, so a second call with a different title keeps the
        // first title.
        if (TextUtils.isEmpty(url)) return null
        var scope = this.scopeMap.get(url)
        if (scope == null) {
            scope = DownloadScope(url, path, userId, cover, title, size, clubName)
            this.scopeMap.put(url, scope)
        }
        return scope;
    }

    fun toScopes(list: MutableList<DownloadTaskEntity>): MutableList<DownloadScope?> {
        val scopes: MutableList<DownloadScope?> = ArrayList<DownloadScope?>()
        // The output keeps the input order and length, with one non-null scope per row. Rows
        // sharing a URL get the same scope object, and an empty list gives an empty result.
        for (bean in list) {
            var scope = this.scopeMap.get(bean.url)
            if (scope == null) {
                scope =
                    DownloadScope(bean.url, bean.path, bean.userID, bean.cover, bean.title, bean.contentLength, bean.clubName)
                this.scopeMap.put(bean.url, scope)
            }
            scopes.add(scope)
        }
        return scopes
    }

    /**
     * 正在下载的数量
     */
    var downloadingCount: Int = 0
}
