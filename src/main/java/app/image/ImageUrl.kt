package app.image

/** The URL pattern of an image at the given size (see buildResizedUrl). */
fun String.imageUrl(width: Int, height: Int): String = buildResizedUrl(this, width, height)
