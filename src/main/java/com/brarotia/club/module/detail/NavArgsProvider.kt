/*
 * Supplies the fragment's arguments on demand and throws IllegalStateException when the fragment
 * has none.
 */
package com.brarotia.club.module.detail

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsProvider(private val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
