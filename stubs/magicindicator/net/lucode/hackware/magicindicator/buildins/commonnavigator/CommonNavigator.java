/*
 * Part of the MagicIndicator stand-in: lays the adapter's tabs out in a row that scrolls sideways, with the
 * indicator over them, marks the selected page's tab and, following the pager, scrolls it into view.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import navigator.PageIndicator;
import navigator.TabItemView;
import navigator.TabNavigatorAdapter;
import tab.MomentTab;

public class CommonNavigator extends FrameLayout {
    private TabNavigatorAdapter adapter;
    private float scrollPivotX = 0.5f;
    private boolean followTouch = true;
    private boolean enablePivotScroll;
    private boolean reselectWhenLayout = true;
    private final HorizontalScrollView scroll;
    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;
    private PageIndicator indicator;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        indicatorContainer = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scroll.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TabNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TabNavigatorAdapter adapter) {
        this.adapter = adapter;
        onAttachToMagicIndicator();
    }

    public float getScrollPivotX() {
        return scrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public boolean isFollowTouch() {
        return followTouch;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public boolean isEnablePivotScroll() {
        return enablePivotScroll;
    }

    /**
     * This is only stored and nothing here reads it, whereas the library uses it to centre the
     * selected tab when followTouch is off.
     */
    public void setEnablePivotScroll(boolean enablePivotScroll) {
        this.enablePivotScroll = enablePivotScroll;
    }

    public boolean isReselectWhenLayout() {
        return reselectWhenLayout;
    }

    public void setReselectWhenLayout(boolean reselectWhenLayout) {
        this.reselectWhenLayout = reselectWhenLayout;
    }

    public void onAttachToMagicIndicator() {
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        indicator = null;
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            TabItemView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                titleContainer.addView((View) title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(selected);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator == null) return;
        List<MomentTab> tabs = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            MomentTab tab = new MomentTab();
            tab.left = child.getLeft();
            tab.top = child.getTop();
            tab.right = child.getRight();
            tab.bottom = child.getBottom();
            tabs.add(tab);
        }
        indicator.setTabs(tabs);
        // The library reselects on layout when its scroll state is idle, and then reselects the
        // tabs as well; here only a changed layout triggers it, and only the indicator is
        // reselected.
        if (reselectWhenLayout && changed) {
            indicator.onPageSelected(selected);
            onPageScrolled(selected, 0f, 0);
        }
    }

    /**
     * Unlike the library, whose helper blends the tab colours through onEnter and onLeave while a
     * page is dragged, this only moves the strip and the indicator, so titles change colour all at
     * once in onPageSelected.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!followTouch || position >= titleContainer.getChildCount()) return;
        // The strip scrolls so that the page's tab sits at scrollPivotX of its width.
        View tab = titleContainer.getChildAt(position);
        scroll.scrollTo((int) (tab.getLeft() + tab.getWidth() * (0.5f + positionOffset) - scroll.getWidth() * scrollPivotX), 0);
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        int count = titleContainer.getChildCount();
        boolean leftToRight = position >= selected;
        selected = position;
        for (int i = 0; i < count; i++) {
            TabItemView title = (TabItemView) titleContainer.getChildAt(i);
            if (i == position) {
                title.onSelected(i, count);
                title.onEnter(i, count, 1f, leftToRight);
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, leftToRight);
            }
        }
        if (indicator != null) indicator.onPageSelected(position);
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }
}
