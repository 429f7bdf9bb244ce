/*
 * Stand-in for the zhpan indicator (com.zhpan.indicator, which no registry serves): a row of sliders, one per
 * page of a ViewPager2, the current page's in the checked colour. Members under the names this app calls:
 * f slider colours, h slider width, g slider height, e style, c gap, setupWithViewPager.
 */
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = 0x4DFFFFFF;
    private int checkedColor = 0xFFFFFFFF;
    private float sliderWidth = 20f;
    private int sliderHeight = 6;
    private int gap = 4;
    private int style;
    private int pageCount;
    private int current;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView f(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public IndicatorView h(float sliderWidth) {
        this.sliderWidth = sliderWidth;
        return this;
    }

    public IndicatorView g(int sliderHeight) {
        this.sliderHeight = sliderHeight;
        return this;
    }

    public IndicatorView e(int style) {
        this.style = style;
        return this;
    }

    public IndicatorView c(int gap) {
        this.gap = gap;
        return this;
    }

    public void setupWithViewPager(ViewPager2 pager) {
        pageCount = pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
        current = pager.getCurrentItem();
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        setVisibility(pageCount > 1 ? VISIBLE : GONE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == current ? checkedColor : normalColor);
            float left = i * (sliderWidth + gap);
            canvas.drawRoundRect(new RectF(left, 0, left + sliderWidth, sliderHeight), sliderHeight / 2f, sliderHeight / 2f, paint);
        }
    }
}
