/*
 * Lazily yields a fragment's arguments bundle, failing loudly when none were set.
 */
package com.brarotia.club.module.detail

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Supplies the fragment's navigation arguments.
 */
public class FragmentArgumentsAction(
    private val fragment: Fragment,
) : () -> Bundle {
    /**
     * Throws IllegalStateException when the arguments are null.
     */
    override fun invoke(): Bundle = fragment.arguments
        ?: error("Fragment $fragment has null arguments")
}
