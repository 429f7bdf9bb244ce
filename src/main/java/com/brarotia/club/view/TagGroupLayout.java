/*
 * Lays out tag views left to right and wraps them onto new rows when the content width runs out.
 * onMeasure measures every child and counts rows with computeLineCount, which also records the
 * tallest child as lineHeight, then sizes its height from that count. onLayout walks the children
 * again with the same wrap rule, stores x,y pairs in childPositions and places each child at the
 * uniform row height. Each tag view's tag is its list index, and the shared click listener applies
 * the selection mode; click listeners bind only to views that were already added.
 */
package com.brarotia.club.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.brarotia.club.R;
import com.brarotia.club.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import utils.ScreenUtils;

/**
 * 标签Layout
 */
public class TagGroupLayout extends ViewGroup {
    /**
     * 子View垂直间的间距
     */
    private int lineSpacing;
    /**
     * 子View水平间的间距
     */
    private int itemSpacing;
    /**
     * 一行的高度
     */
    private int lineHeight;
    /**
     * 靠左、居中、靠右对齐
     */
    private int alignment = 3;
    /**
     * 最多的显示行数
     */
    private int maxLines = 0;
    /**
     * 最多多少个标签
     */
    private int maxCount = 0;
    /**
     * 所有的子view
     */
    private List<View> childViews = new ArrayList<>();
    /**
     * 记录子View的位置 横坐标 纵坐标 横坐标 纵坐标 横坐标 纵坐标 横坐标 纵坐标...
     */
    private int[] childPositions;
    /**
     * 这个是标签的点击模式，0为单选，1为可选多个
     */
    private int selectMode = 0;
    /**
     * 子View的点击事件
     */
    private final OnClickListener itemClickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Without a registered listener, selection is left unchanged and only the analytics
            // call runs.
            if (onTagsItemClickListener != null) {
                // Mode 0 is single choice: the clicked view becomes selected and all others are
                // cleared. Any other mode toggles the clicked view.
                if (selectMode == 0) {
                    for (View childView : childViews) {
                        childView.setSelected(v == childView);
                    }
                } else {
                    v.setSelected(!v.isSelected());
                }
                // The view tag must be an Integer index, as set by setStringTags and setTags.
                int pos = (int) v.getTag();
                String title = v instanceof TextView ? ((TextView) v).getText().toString() : "";
                onTagsItemClickListener.onItemClick(v, pos, title);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    private ItemClickListener onTagsItemClickListener;

    public TagGroupLayout(Context context) {
        this(context, null);
    }

    public TagGroupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Spacings default to 10dp in pixels; maxLines stays 0, meaning no limit, when the
        // attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagGroupLayout, defStyleAttr, 0);
        lineSpacing = (int) typedArray.getDimension(2, ScreenUtils.dpToPx(context, 10));
        itemSpacing = (int) typedArray.getDimension(0, ScreenUtils.dpToPx(context, 10));
        maxLines = typedArray.getInt(1, maxLines);
        typedArray.recycle();
    }

    /**
     * The 24dp-high params set here stay in place when addTagView adds the view, because addView
     * without params keeps a child's existing layout params.
     */
    public static TextView createTagView(Context context, String s) {
        TextView textView = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(context, 24));
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        int padding = ScreenUtils.dpToPx(context, 10);
        textView.setPadding(padding, 0, padding, 0);
        textView.setBackground(loadDrawable(context, R.drawable.drawable_solid_radius_dp12));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(AppCompatResources.getColorStateList(context, R.color.selector_relation_channels));
        textView.setText(s);
        return textView;
    }

    private static Drawable loadDrawable(Context context, @DrawableRes int res) {
        return context.getResources().getDrawable(res);
    }

    /**
     * 计算出一共是几行，同时记录一行的高度
     */
    private int computeLineCount(int cCount) {

        // This reads the measured width, so it must run after onMeasure has set a measured size.
        int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // 保存每一行要显示的View的宽度之和（包含View间的间距）
        int currentLineWidth = 0;
        // 总共多少行
        int totalLineCount = 1;

        for (int i = 0; i < cCount; i++) {

            View child = getChildAt(i);
            int childViewWidth = child.getMeasuredWidth();
            int childViewHeight = child.getMeasuredHeight();
            // Each child is counted with one trailing spacing; the check below subtracts it, so
            // the last item on a row needs no gap.
            int childTotalWidth = childViewWidth + itemSpacing;

            // lineHeight ends as the tallest child overall, and onLayout gives every row that
            // height.
            lineHeight = (i == 0 ? childViewHeight : Math.max(lineHeight, childViewHeight));

            currentLineWidth += childTotalWidth;

            // Example: content width 300, spacing 10, three 100px children give running totals
            // 110, 220 and 330. The third total gives 320 > 300, so a second row starts, holding
            // 110.
            if (currentLineWidth - itemSpacing > contentWidth) {

                totalLineCount++;
                //重设行宽
                currentLineWidth = childTotalWidth;
            }
        }
        // A positive maxLines replaces the counted rows, so the height covers exactly that many
        // rows whatever the tags need.
        return maxLines > 0 ? maxLines : totalLineCount;
    }

    /**
     * 限制可显示的数组
     */
    private <T> List<T> limitToMaxCount(@NonNull List<T> list) {
        final int size = list.size();

        // Zero or a negative value means unlimited; a limit below the size returns a subList view
        // of the first maxCount items.
        if (maxCount <= 0 || maxCount >= size) {
            return list;
        }

        return list.subList(0, maxCount);
    }

    private void bindClickListeners() {
        for (View childView : childViews) {
            childView.setOnClickListener(itemClickListener);
        }
    }

    public void addTagView(View tagView) {
        if (tagView == null) {
            return;
        }
        // addView keeps the view's own layout params, or uses default ones if it has none, and
        // requests a layout pass itself.
        addView(tagView);
        childViews.add(tagView);
        postInvalidate();
    }

    public void setStringTags(List<String> tags) {
        setStringTags(tags, null);
    }

    public void setStringTags(List<String> originalTags, ItemViewFactory<String> factory) {
        // Null or empty input leaves the existing tags in place. With a factory, each string is
        // passed as both the label and the item.
        if (originalTags == null || originalTags.size() == 0) {
            return;
        }

        List<String> tags = limitToMaxCount(originalTags);

        final int tagsSize = tags.size();
        for (int i = 0; i < tagsSize; i++) {
            final View tagView;
            if (factory == null) {
                tagView = createTagView(getContext(), tags.get(i));
            } else {
                tagView = factory.createView(getContext(), i, tags.get(i), tags.get(i));
            }
            tagView.setTag(i);

            addTagView(tagView);
        }
    }

    /**
     * Tags are appended to any existing ones, and indices restart at 0 on each call, so use
     * clearTags to replace the set.
     */
    public <T> void setTags(@NonNull List<T> originalTags, ItemViewFactory<T> itemViewFactory, @NonNull LabelFormatter<T> labelFormatter) {
        if (originalTags.size() == 0) {
            return;
        }

        List<T> tags = limitToMaxCount(originalTags);

        int tagsSize = tags.size();
        for (int i = 0; i < tagsSize; i++) {
            final String tag = labelFormatter.format(tags.get(i));

            final View tagView;
            if (itemViewFactory == null) {
                tagView = createTagView(getContext(), tag);
            } else {
                tagView = itemViewFactory.createView(getContext(), i, tag, tags.get(i));
            }
            tagView.setTag(i);
            addTagView(tagView);
        }
    }

    public void clearTags() {
        removeAllViews();
        childViews.clear();
    }

    /**
     * @param left   左
     * @param top    上
     * @param right  右
     * @param bottom 下
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        final int childCount = getChildCount();
        // With no children nothing is placed, and childPositions keeps its previous array.
        if (childCount <= 0) {
            return;
        }

        // 一行的最大宽度空间：控件的宽度-左间距-右间距
        int contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // 靠右对齐的初始x
        int rightChildX = getMeasuredWidth() - getPaddingRight();
        // 初始左上角Y
        int childY = getPaddingTop();
        // 初始左上角X
        int childX = getPaddingLeft();
        // 记录所有子View的位置
        childPositions = new int[childCount * 2];//分别表示 横坐标 纵坐标

        // lastN holds the index where the current row began; only the centred branch uses it.
        for (int i = 0, lastN = 0; i < childCount; i++) {
            View child = getChildAt(i);

            // 跳过不可见的子View
            if (child.getVisibility() == GONE) {
                continue;
            }

            int childViewWidth = child.getMeasuredWidth();
            // alignment starts at 3, the value of Gravity.LEFT, so the final branch runs by
            // default.
            if (alignment == Gravity.RIGHT) {
                // Children fill leftwards from the right edge; a child that would cross the left
                // padding starts a new row at the right edge.
                if (rightChildX - childViewWidth < getPaddingLeft()) {
                    rightChildX = getMeasuredWidth() - getPaddingRight();
                    childY += (lineHeight + lineSpacing);
                }
                childPositions[i * 2] = rightChildX - childViewWidth;
                childPositions[i * 2 + 1] = childY;

                rightChildX = rightChildX - childViewWidth - itemSpacing;
            } else if (alignment == Gravity.CENTER) {
                if (childX + childViewWidth - getPaddingLeft() > contentWidth) {
                    // When a row overflows, the previous row moves right by half its unused width.
                    // Example: width 320, right padding 10, last child at x 200 and 60 wide gives
                    // a gap of 50, so each child on that row moves 25.
                    int gap = getMeasuredWidth() - childPositions[(i - 1) * 2] - getChildAt(i - 1).getMeasuredWidth() - getPaddingRight();
                    int lastLineCount = i - lastN;
                    // 上一行的View整体右移剩余宽度的一半，使其居中
                    for (int k = 0; k < lastLineCount; k++) {
                        int lineLastChildIndex = i - 1 - k;
                        childPositions[(lineLastChildIndex) * 2] += gap / 2;
                    }
                    lastN = i;
                    childX = getPaddingLeft();
                    childY += lineHeight + lineSpacing;
                }

                childPositions[i * 2] = childX;
                childPositions[i * 2 + 1] = childY;
                childX += childViewWidth + itemSpacing;

                // The final row never overflows, so it is centred here once its last child has
                // been placed.
                if (i == childCount - 1) {
                    int gap = getMeasuredWidth() - childPositions[i * 2] - child.getMeasuredWidth() - getPaddingRight();
                    // 最后一行居中
                    for (int k = lastN; k < childCount; k++) {
                        childPositions[k * 2] += gap / 2;
                    }
                }

            } else {
                // Same wrap rule as computeLineCount, so the rows placed here match the counted
                // height unless maxLines overrides it.
                if (childX + childViewWidth - getPaddingLeft() > contentWidth) {
                    childX = getPaddingLeft();
                    childY += lineHeight + lineSpacing;
                }
                childPositions[i * 2] = childX;
                childPositions[i * 2 + 1] = childY;
                childX += childViewWidth + itemSpacing;
            }
        }
        // Each child is placed from its stored pair, with its bottom at top plus lineHeight, so
        // every child gets the full row height.
        for (int i = 0; i < childPositions.length / 2; i++) {
            View child = getChildAt(i);
            child.layout(childPositions[i * 2], childPositions[i * 2 + 1], childPositions[i * 2] + child.getMeasuredWidth(), childPositions[i * 2 + 1] + lineHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a provisional measured size, which computeLineCount reads for the
        // content width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Children are measured before the row count, because computeLineCount uses their measured
        // sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();

        //测量所有view的行数
        int lineCount = childCount == 0 ? 0 : computeLineCount(childCount);

        int selfWidth;
        int selfHeight;

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        selfHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (modeWidth == MeasureSpec.UNSPECIFIED) {
            // 宽度未指定时使用默认宽度
            int ipdw = DisplayUtils.dpToPx(800f);
            // With an unspecified mode, getDefaultSize returns the 800dp width unchanged.
            selfWidth = getDefaultSize(ipdw, widthMeasureSpec);
            // super.onMeasure gave only the minimum width, so the rows are counted again at this one.
            setMeasuredDimension(selfWidth, getMeasuredHeight());
            lineCount = childCount == 0 ? 0 : computeLineCount(childCount);
        }

        //选定布局高度
        if (childCount == 0) {
            setMeasuredDimension(0, 0);
        } else if (modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.UNSPECIFIED){
            // Example: two rows, lineHeight 24, lineSpacing 10 and no padding give 34*2-10 = 58,
            // because spacing appears only between rows.
            setMeasuredDimension(selfWidth, (lineSpacing + lineHeight) * lineCount - lineSpacing + getPaddingTop() + getPaddingBottom());
        } else {
            // An exact height is used as given, whatever the rows need.
            setMeasuredDimension(selfWidth, selfHeight);
        }
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // Only a redraw is requested; the new limit changes the height at the next measure pass.
        postInvalidate();
    }

    public void setOnTagsItemClickListener(ItemClickListener onTagsItemClickListener) {
        this.onTagsItemClickListener = onTagsItemClickListener;
        // Binds only to tags already added, so call this after setStringTags or setTags.
        bindClickListeners();
    }

    @NonNull
    public List<View> getChildViews() {
        // The field itself is returned, not a copy.
        return childViews;
    }

    public void setMaxCount(int maxCount) {
        // Applies only to tags added later through setStringTags or setTags.
        this.maxCount = maxCount;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }
}
