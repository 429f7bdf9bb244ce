/*
 * Deletes a moment through the view model's moment repository, passing its id as a string, and
 * only when the id is positive.
 */
package com.brarotia.club.module.comment

import kotlinx.coroutines.CoroutineScope

class DeleteMomentAction(
    private val momentId: Int, private val model: CommentViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (momentId > 0) {
            model.momentRepo.deleteMoment(momentId.toString())
        }
    }
}
