/* Part of the ShapeView stand-in: the direction of a gradient fill. */
package com.hjq.shape.drawable;

import android.graphics.drawable.GradientDrawable;

public enum ShapeGradientOrientation {
    TOP_TO_BOTTOM(GradientDrawable.Orientation.TOP_BOTTOM),
    LEFT_TO_RIGHT(GradientDrawable.Orientation.LEFT_RIGHT);

    public final GradientDrawable.Orientation orientation;

    ShapeGradientOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
    }
}
