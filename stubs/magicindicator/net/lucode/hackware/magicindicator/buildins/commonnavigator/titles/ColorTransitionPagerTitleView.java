/*
 * Part of the MagicIndicator stand-in: a tab title whose colour moves from normal to selected as its page is entered.
 * b() and d() are the entering and leaving steps under the names the app's titles override.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.ColorUtils;

import navigator.TabItemView;

public class ColorTransitionPagerTitleView extends AppCompatTextView implements TabItemView {
    private int normalColor;
    private int selectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(24, 0, 24, 0);
    }

    public int getNormalColor() { return normalColor; }
    public void setNormalColor(int normalColor) { this.normalColor = normalColor; }
    public int getSelectedColor() { return selectedColor; }
    public void setSelectedColor(int selectedColor) { this.selectedColor = selectedColor; }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        b(index, totalCount, enterPercent, leftToRight);
    }

    public void b(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ColorUtils.blendARGB(normalColor, selectedColor, enterPercent));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        d(index, totalCount, leavePercent, leftToRight);
    }

    public void d(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ColorUtils.blendARGB(selectedColor, normalColor, leavePercent));
    }
}
