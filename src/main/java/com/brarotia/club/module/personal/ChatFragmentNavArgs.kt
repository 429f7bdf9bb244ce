/*
 * Supplies a fragment's argument bundle on each call and throws IllegalStateException when the
 * fragment has no arguments set.
 */
package com.brarotia.club.module.personal

import android.os.Bundle
import androidx.fragment.app.Fragment

class ChatFragmentNavArgs(private val thisNavArgs: Fragment) : () -> Bundle {
    override operator fun invoke(): Bundle = thisNavArgs.arguments
        ?: throw IllegalStateException("Fragment $thisNavArgs has null arguments")
}
