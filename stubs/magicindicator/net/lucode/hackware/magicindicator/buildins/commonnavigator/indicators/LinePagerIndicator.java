/* Part of the MagicIndicator stand-in: a rounded line under the selected tab. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import navigator.PageIndicator;
import tab.MomentTab;

public class LinePagerIndicator extends View implements PageIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private int xOffset;
    private int yOffset;
    private int lineWidth;
    private int lineHeight = 6;
    private int roundRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<MomentTab> tabs = new ArrayList<>();
    private int selected;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public int getXOffset() { return xOffset; }
    public void setXOffset(int xOffset) { this.xOffset = xOffset; }
    public int getYOffset() { return yOffset; }
    public void setYOffset(int yOffset) { this.yOffset = yOffset; }
    public int getLineWidth() { return lineWidth; }
    public void setLineWidth(int lineWidth) { this.lineWidth = lineWidth; }
    public int getLineHeight() { return lineHeight; }
    public void setLineHeight(int lineHeight) { this.lineHeight = lineHeight; }
    public int getRoundRadius() { return roundRadius; }
    public void setRoundRadius(int roundRadius) { this.roundRadius = roundRadius; }

    /**
     * Only the first colour is used, while the library blends through the list as pages change.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) paint.setColor(colors[0]);
        invalidate();
    }

    @Override
    public void setTabs(List<MomentTab> tabs) {
        this.tabs = tabs;
        invalidate();
    }

    /**
     * This is empty, unlike the library, which slides the line between tabs during a drag; here
     * the line jumps when onPageSelected is called.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selected < 0 || selected >= tabs.size()) return;
        MomentTab tab = tabs.get(selected);
        float left = tab.left + xOffset;
        float right = tab.right - xOffset;
        // MODE_WRAP_CONTENT is drawn like the edge mode here, while the library fits the line to
        // the title's content.
        if (mode == MODE_EXACTLY) {
            float center = (tab.left + tab.right) / 2f;
            left = center - lineWidth / 2f;
            right = center + lineWidth / 2f;
        }
        int height = Math.max(lineHeight, 1);
        float bottom = getHeight() - yOffset;
        canvas.drawRoundRect(new RectF(left, bottom - height, right, bottom), roundRadius, roundRadius, paint);
    }
}
