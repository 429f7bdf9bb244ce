/*
 * Picks a splash entry to show at startup. It fetches splash config from HomeRepository, replaces
 * the stored SplashEntity rows with it, saves timeout and interval settings, then selects one
 * current entry and passes it to a callback on the main thread. A failed response passes null
 * without reading stored rows. The trailing lambda of launchOnIO selects only from rows already
 * stored.
 */
package com.brarotia.club.module.splash.viewmodel

import androidx.lifecycle.LiveData
import app.data.HomeRepository
import com.brarotia.club.module.splash.repo.SplashEntityRepo
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.core.db.SplashEntity
import com.brarotia.core.mvvm.base.BaseViewModel
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean
import com.brarotia.core.user.UserRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.isSuccess

class SplashViewModel(
    private val userRepo: UserRepo,
    private val configApi: HomeRepository,
    private val splashEntityRepo: SplashEntityRepo
) : BaseViewModel() {

    /**
     * onFetchSplash receives null when no entry can be shown, and each path calls it from
     * Dispatchers.Main.
     */
    fun fetchSplash(onFetchSplash: (SplashEntity?) -> Unit) {
        launchOnIO(
            block = {
                val response = configApi.getSplashConfig()
                if (!response.isSuccess()) {
                    withContext(Dispatchers.Main) {
                        onFetchSplash.invoke(null)
                    }
                    return@launchOnIO
                }

                splashEntityRepo.clearAllSplashEntity()

                val entities = response.content?.splashItem?.map {
                    // Copies each splash item field by field; a null to_url becomes an empty
                    // string.
                    SplashEntity(
                        it.image.url_pattern,
                        it.image.original_width,
                        it.image.original_height,
                        it.start_time,
                        it.end_time,
                        it.show_time_second,
                        it.to_url.orEmpty(),
                        it.name
                    )
                }
                    ?: mutableListOf()

                DeviceSettings.setSplashTimeOut(response.content?.load_timeout_ms ?: 500)
                DeviceSettings.setSplashIntervalSecond(
                    response.content?.min_interval_second ?: 60 * 60)
                if (entities.isNotEmpty()) {
                    // Saving is skipped for an empty list, but the earlier clear already ran, so
                    // an empty or missing item list leaves nothing stored. A missing timeout falls
                    // back to 500 and a missing interval to 3600 seconds.
                    splashEntityRepo.saveSplashEntities(entities)
                }
                val resultSplash = splashEntityRepo.run { // 删除过期的广告，获取有效的广告，取其中一条显示
                    clearExpiredSplashEntity()
                    val splashEntities = getAllSplashEntity()
                    // start_time is compared with epoch milliseconds, so entries that have not
                    // started yet are dropped. With three stored entries where one starts
                    // tomorrow, one of the other two is chosen at random.
                    splashEntities.filter { System.currentTimeMillis() >= it.start_time }
                        .let { validSplashEntities ->
                            if (validSplashEntities.isNotEmpty()) {
                                validSplashEntities.random()
                            } else {
                                null
                            }
                        }
                }

                withContext(Dispatchers.Main) {
                    onFetchSplash.invoke(resultSplash)
                }
            }
        ) {
            // Repeats the selection above without any network call.
            val resultSplash = splashEntityRepo.run {
                clearExpiredSplashEntity()
                val splashEntities = getAllSplashEntity()
                splashEntities.filter { System.currentTimeMillis() >= it.start_time }
                    .let { validSplashEntities ->
                        if (validSplashEntities.isNotEmpty()) {
                            validSplashEntities.random()
                        } else {
                            null
                        }
                    }
            }
            withContext(Dispatchers.Main) {
                onFetchSplash.invoke(resultSplash)
            }
        }
    }

    /**
     * Returns the user repository's LiveData unchanged.
     */
    fun getUserInfoLiveData(): LiveData<Resource<UserInfoBean>> {
        return userRepo.getUserInfoLiveData()
    }
}
