/*
 * Part of the ShapeView stand-in (com.hjq.shape, which no registry serves): builds a view's background, a
 * solid or gradient fill with an optional gradient stroke, under the member names this app calls:
 * k solid colour, l gradient fill colours, n gradient orientation, o stroke colours, e apply to the view.
 */
package com.hjq.shape.builder;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.hjq.shape.drawable.ShapeGradientOrientation;

public class ShapeDrawableBuilder {
    private final View view;
    private int[] fillColors = {0};
    private int[] strokeColors;
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;

    public ShapeDrawableBuilder(View view) {
        this.view = view;
    }

    public ShapeDrawableBuilder k(int color) {
        fillColors = new int[]{color};
        return this;
    }

    public ShapeDrawableBuilder l(int startColor, int endColor) {
        fillColors = new int[]{startColor, endColor};
        return this;
    }

    public ShapeDrawableBuilder n(ShapeGradientOrientation orientation) {
        this.orientation = orientation.orientation;
        return this;
    }

    public ShapeDrawableBuilder o(int startColor, int endColor) {
        strokeColors = new int[]{startColor, endColor};
        return this;
    }

    public void e() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(orientation);
        if (fillColors.length == 1) drawable.setColor(fillColors[0]);
        else drawable.setColors(fillColors);
        drawable.setCornerRadius(view.getHeight() / 2f);
        if (strokeColors != null) drawable.setStroke(2, strokeColors[1]);
        view.setBackground(drawable);
    }
}
