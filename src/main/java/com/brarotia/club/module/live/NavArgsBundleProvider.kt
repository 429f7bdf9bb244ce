/*
 * Returns the fragment's arguments Bundle on each call; when arguments are null, error() throws
 * IllegalStateException naming the fragment.
 */
package com.brarotia.club.module.live

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class NavArgsBundleProvider(
    private val fragment: Fragment
) : Lambda<Bundle>(0), Function0<Bundle> {
    override fun invoke(): Bundle = fragment.arguments ?: error("Fragment $fragment has null arguments")
}
