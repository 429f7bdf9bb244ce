/*
 * Likes the item in the model's list that matches momentID, picking the repository call by its
 * modelType, then updates the model's like state.
 */
package com.brarotia.club.module.home.viewmodel

import com.brarotia.club.module.club.bean.MomentBeanInterface

suspend fun runLikeAction(momentID: Int, model: HomeViewModel) {
    // IDs of zero or below return at once.
    if (momentID <= 0) return

    // Throws NoSuchElementException when the list has no matching item
    val momentInterface = model.itemsLiveData.value?.first { item ->
        item is MomentBeanInterface && item.momentID == momentID
    } as? MomentBeanInterface

    // A null list or any other modelType leaves both repository and state untouched.
    if (momentInterface?.modelType == "post") {
        model.goodRepo.likePost(momentID.toString())
        model.updateLikeState(momentID)
    } else if (momentInterface?.modelType == "moment") {
        model.goodRepo.likeMoment(momentID.toString())
        model.updateLikeState(momentID)
    }
}
