/*
 * Uncollects a feed item by ID: finds it in the view model's current item list, calls the post or
 * moment uncollect request chosen by its modelType, then updates its collect state.
 */
package com.brarotia.club.module.home.viewmodel

import com.brarotia.club.module.club.bean.MomentBeanInterface

suspend fun uncollectMomentAction(momentID: Int, model: HomeViewModel) {
    // IDs of zero or below do nothing.
    if (momentID > 0) {
        // Throws NoSuchElementException when the list holds no matching moment
        val uncollectPostOrMoment = ((model.itemsLiveData.value as? List<*>)
            ?.first { (it is MomentBeanInterface) && it.momentID == momentID } as? MomentBeanInterface)
            ?.modelType

        // A null list or any other modelType skips both calls.
        if (uncollectPostOrMoment == "post") {
            model.feedActionRepo.uncollectPost(momentID.toString())
            model.updateCollectState(momentID)
        } else if (uncollectPostOrMoment == "moment") {
            model.feedActionRepo.uncollectMoment(momentID.toString(), "0")
            model.updateCollectState(momentID)
        }
    }
}
