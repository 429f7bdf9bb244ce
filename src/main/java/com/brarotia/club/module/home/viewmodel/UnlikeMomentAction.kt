package com.brarotia.club.module.home.viewmodel

import com.brarotia.club.module.club.bean.MomentBeanInterface

suspend fun unlikeMomentAction(momentID: Int, model: HomeViewModel) {
    if (momentID > 0) {
        // Throws NoSuchElementException when the list holds no matching moment
        val likePostOrMoment = ((model.itemsLiveData.value as? List<*>)
            ?.first { (it is MomentBeanInterface) && it.momentID == momentID } as? MomentBeanInterface)
            ?.modelType

        // Posts use cancelVote and moments use unpin; any other type, or no list, changes nothing.
        if (likePostOrMoment == "post") {
            model.goodRepo.cancelVote(momentID.toString())
            model.updateLikeState(momentID)
        } else if (likePostOrMoment == "moment") {
            model.goodRepo.unpin(momentID.toString())
            model.updateLikeState(momentID)
        }
    }
}
