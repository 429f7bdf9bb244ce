/*
 * Holds a badge's icon and numeric id; serializing it also serializes Icon.
 */
package com.brarotia.club.module.topic.response

import java.io.Serializable

data class Badge(val icon: Icon,
                 val id: Int) : Serializable
