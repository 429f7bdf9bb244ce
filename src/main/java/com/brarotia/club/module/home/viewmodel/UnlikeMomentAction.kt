package com.brarotia.club.module.home.viewmodel

import com.brarotia.club.module.club.bean.MomentBeanInterface

suspend fun unlikeMomentAction(momentID: Int, model: HomeViewModel) {
    if (momentID > 0) {
        // Throws NoSuchElementException when the list holds no matching moment
        val likePostOrMoment = ((model.itemsLiveData.value as? List<*>)
            ?.first { (it is MomentBeanInterface) && it.momentID == momentID } as? MomentBeanInterface)
            ?.modelType

        // Posts use unlikePost and moments use unlikeMoment; any other type, or no list, changes nothing.
        if (likePostOrMoment == "post") {
            model.goodRepo.unlikePost(momentID.toString())
            model.updateLikeState(momentID)
        } else if (likePostOrMoment == "moment") {
            model.goodRepo.unlikeMoment(momentID.toString())
            model.updateLikeState(momentID)
        }
    }
}
