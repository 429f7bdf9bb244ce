package com.brarotia.club.module.personal

object ChatInputDismissed : (String) -> Unit {
    override operator fun invoke(p1: String) {
    }
}
