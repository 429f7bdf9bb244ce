/*
 * A pager title view that adds styling and a scale change on top of its parent's color transition.
 * Each of the two overridden callbacks calls the parent first, sets the background and typeface,
 * and then sets both scale axes by linear interpolation between minScale and 1.0 using the
 * percentage it receives.
 */
package com.brarotia.club.module.club.view;

import android.content.Context;
import android.graphics.Typeface;

import com.brarotia.club.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * @Desc: 带缩放效果的 title
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    // Selected look: tab background, bold text, scale grows from minScale to 1.
    @Override
    public void b(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.b(index, totalCount, leavePercent, leftToRight);

        setBackgroundResource(R.drawable.layer_list_tab_selected);
        setTypeface(Typeface.DEFAULT_BOLD);

        // With minScale 0.75 and leavePercent 0.5 this gives 0.75 + 0.25 * 0.5 = 0.875; at 0 the
        // result is 0.75, and at 1 it is 1.0.
        setScaleX(minScale + (1.0f - minScale) * leavePercent);
        setScaleY(minScale + (1.0f - minScale) * leavePercent);
    }

    // Unselected look: no background, normal text, scale shrinks from 1 to minScale.
    @Override
    public void d(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.d(index, totalCount, enterPercent, leftToRight);

        setBackground(null);
        setTypeface(Typeface.DEFAULT);
        // This is the mirror of the formula above: enterPercent 0.5 gives 1.0 - 0.25 * 0.5 =
        // 0.875, and 1 gives 0.75.
        setScaleX(1.0f + (minScale - 1.0f) * enterPercent);
        setScaleY(1.0f + (minScale - 1.0f) * enterPercent);
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * The value is only stored; it takes effect the next time either callback runs, and the
     * current scale is left as it is.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
