/* Part of the ShapeView stand-in: a AppCompatTextView whose background is built by its ShapeDrawableBuilder. */
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.builder.TextColorBuilder;

public class ShapeTextView extends androidx.appcompat.widget.AppCompatTextView {
    private final ShapeDrawableBuilder shapeDrawableBuilder = new ShapeDrawableBuilder(this);

    public ShapeTextView(Context context) {
        super(context);
    }

    /**
     * This stub ignores shape attributes in attrs; the library's view reads and applies them.
     */
    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        return shapeDrawableBuilder;
    }

    private final TextColorBuilder textColorBuilder = new TextColorBuilder(this);

    public TextColorBuilder getTextColorBuilder() {
        return textColorBuilder;
    }
}
