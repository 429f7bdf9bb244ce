/*
 * Stateless, shared (String) -> Unit callback whose body does nothing with the content it
 * receives.
 */
package com.brarotia.club.module.personal

object ChatInputDismissed : (String) -> Unit {
    override operator fun invoke(content: String) {
    }
}
