/* Part of the ShapeView stand-in: a text view's colour, set with g and applied with c. */
package com.hjq.shape.builder;

import android.widget.TextView;

public class TextColorBuilder {
    private final TextView view;
    private int color;

    public TextColorBuilder(TextView view) {
        this.view = view;
        this.color = view.getCurrentTextColor();
    }

    public TextColorBuilder g(int color) {
        this.color = color;
        return this;
    }

    public void c() {
        view.setTextColor(color);
    }
}
