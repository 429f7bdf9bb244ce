/*
 * Deletes a feed item by ID through the repository matching its modelType, then removes it from
 * the view model's list.
 */
package com.brarotia.club.module.home.viewmodel

import com.brarotia.club.module.club.bean.MomentBeanInterface

suspend fun HomeViewModel.deleteMoment(momentId: Int) {
    if (momentId > 0) {
        // A null list skips both branches; no match makes first throw before any call.
        val momentModel = itemsLiveData.value?.first {
            it is MomentBeanInterface && it.momentID == momentId
        }
        if ((momentModel as? MomentBeanInterface)?.modelType == "post") {
            momentRepo.deleteContent(momentId)
            this.removeMoment(momentId)
        } else if ((momentModel as? MomentBeanInterface)?.modelType == "moment") {
            feedRepo.deleteMoment(momentId.toString())
            this.removeMoment(momentId)
        }
    }
}
