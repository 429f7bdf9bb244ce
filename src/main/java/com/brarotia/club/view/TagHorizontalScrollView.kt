/*
 * A horizontal scroll view with no behaviour of its own; the two shorter constructors chain to the
 * three-argument one with null attributes and style 0.
 */
package com.brarotia.club.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class TagHorizontalScrollView : HorizontalScrollView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
