/*
 * One interaction count and a flag for whether it is public.
 */
package com.brarotia.core.user

import java.io.Serializable

data class InteractionsItem(
    val count: Int,
    val is_public: Boolean,
):Serializable
