/*
 * Declares one enum type with four constants: HOME, CLUB, ARTIST and COLLECT.
 */
package com.brarotia.club.module.feed.event

enum class ENTRANCE_TYPE {
    HOME, CLUB, ARTIST, COLLECT
}
