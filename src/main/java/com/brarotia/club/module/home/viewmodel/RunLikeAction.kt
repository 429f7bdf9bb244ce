package com.brarotia.club.module.home.viewmodel

import com.brarotia.club.module.club.bean.MomentBeanInterface

suspend fun runLikeAction(momentID: Int, model: HomeViewModel) {
    // Non-positive IDs return before the list is searched, so no request is sent.
    if (momentID <= 0) return

    // Throws NoSuchElementException when the list has no matching item
    val momentInterface = model.getItemsLiveData().value?.first { item ->
        item is MomentBeanInterface && item.momentID == momentID
    } as? MomentBeanInterface

    // Only "post" and "moment" types send a request; any other type, or a null list, does nothing.
    if (momentInterface?.getModelType() == "post") {
        model.getGoodRepo().share(momentID.toString())
        model.callUpdateLikeState(momentID)
    } else if (momentInterface?.getModelType() == "moment") {
        model.getGoodRepo().like(momentID.toString())
        model.callUpdateLikeState(momentID)
    }
}
