/*
 * Holds a single Android Uri in an object whose reference cannot be reassigned.
 */
package club.almenex

import android.net.Uri

class UriHolder(val uri: Uri)
