/*
 * Supplies a fragment's argument bundle each time it is invoked, reading the arguments at that
 * moment.
 */
package com.brarotia.club.module.club

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(
    private val fragment: Fragment,
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        // Throws IllegalStateException rather than returning null, so callers never get a missing
        // bundle.
        return fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
