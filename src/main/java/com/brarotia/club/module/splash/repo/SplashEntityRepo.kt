package com.brarotia.club.module.splash.repo

import app.db.SplashDao
import com.brarotia.core.db.SplashEntity

class SplashEntityRepo(private val networkService: SplashDao) {
    suspend fun clearAllSplashEntity() {
        networkService.deleteSplashEntities(
            *getAllSplashEntity().toTypedArray()
        )
    }
    suspend fun clearExpiredSplashEntity() {
        val timestamp = System.currentTimeMillis()
        // Only entities whose end_time is strictly before now are removed. One ending in this
        // exact millisecond is kept.
        val entities = getAllSplashEntity().filter {
            it.end_time < timestamp
        }
        if (entities.isEmpty()) return
        networkService.deleteSplashEntities(
            *entities.toTypedArray()
        )
    }

    suspend fun getAllSplashEntity(): List<SplashEntity> {
        // A null result becomes an empty list, so callers never receive null.
        return networkService.getAllSplashEntities() ?: mutableListOf()
    }

    suspend fun saveSplashEntities(
        entities: List<SplashEntity>,
    ) {
        networkService.insertSplashEntities(*entities.toTypedArray())
    }

}
