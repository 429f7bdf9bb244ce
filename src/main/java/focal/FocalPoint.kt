package focal

/** A point that the user tapped on the preview, in preview pixels, to focus and meter on. */
data class FocalPoint(val x: Float, val y: Float)
