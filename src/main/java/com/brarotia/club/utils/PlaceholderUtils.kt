/*
 * Declares an empty class with no members, state or behavior.
 */
package com.brarotia.club.utils

class PlaceholderUtils
