package com.brarotia.club.module.personal

object ChatFragmentShowAddCommentUI3 : (String) -> Unit {
    override operator fun invoke(p1: String) {
    }
}
