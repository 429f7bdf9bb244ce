/*
 * Shows tag views in one horizontal row and reports clicks on them. setTags trims the input to
 * maxCount, builds one view per item through the optional factory or the default text tag, stores
 * the item's index as the view tag and appends the view through addTagView. addTagView spaces
 * every item but the first by itemSpacing. childViews mirrors the added views for the click
 * listener, which updates selection according to selectMode and passes the index and text to the
 * registered ItemClickListener, so the listener must be registered after the tags are added.
 */
package com.brarotia.club.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.brarotia.club.R;

import java.util.ArrayList;
import java.util.List;

import utils.ScreenUtils;

/**
 * 只有一行
 */
public class SingleLineTagGroupLayout extends LinearLayout {
    /**
     * 子View垂直间的间距
     */
    private int lineSpacing;
    /**
     * 子View水平间的间距
     */
    private int itemSpacing;
    private int defaultRows = 3;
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
            // Selection changes only while a listener is registered; with none, a click is just
            // passed on to the analytics tracker.
            if (onTagsItemClickListener != null) {
                // Mode 0 selects only the clicked view and clears every other one; any other value
                // toggles the clicked view alone.
                if (selectMode == 0) {
                    for (View childView : childViews) {
                        childView.setSelected(v == childView);
                    }
                } else {
                    v.setSelected(!v.isSelected());
                }
                // The cast needs the view tag to be an Integer; setTags sets it to the item's
                // index in the trimmed list.
                int pos = (int) v.getTag();
                // Views that are not TextViews report an empty title.
                String title = v instanceof TextView ? ((TextView) v).getText().toString() : "";
                onTagsItemClickListener.onItemClick(v, pos, title);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
    private ItemClickListener onTagsItemClickListener;

    public SingleLineTagGroupLayout(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor also comes through here, so both of these constructors set
     * horizontal orientation after the attributes are read.
     */
    public SingleLineTagGroupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setOrientation(HORIZONTAL);
    }

    public SingleLineTagGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The styleable shared with TagGroupLayout is read; both spacings default to 10dp in
        // pixels, and maxLines keeps 0 when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagGroupLayout, defStyleAttr, 0);
        lineSpacing = (int) typedArray.getDimension(2, ScreenUtils.dpToPx(context, 10));
        itemSpacing = (int) typedArray.getDimension(0, ScreenUtils.dpToPx(context, 10));
        maxLines = typedArray.getInt(1, maxLines);
        typedArray.recycle();
    }

    /**
     * Builds the default tag: a centred 12sp label with 10dp side padding, a rounded background
     * and a color state list, so selected tags can change color. The 24dp height set here is
     * replaced when addTagView adds the view with its own wrap-content params.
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
     * 限制可显示的数组
     */
    private <T> List<T> limitToMaxCount(@NonNull List<T> list) {
        final int size = list.size();

        // A maxCount of zero or less means no limit. For example, maxCount 3 with 5 items returns
        // the first 3 as a subList view of the input.
        if (maxCount <= 0 || maxCount >= size) {
            return list;
        }

        return list.subList(0, maxCount);
    }

    private void bindClickListeners() {
        // Only views already added get the listener, so tags added after
        // setOnTagsItemClickListener report no clicks until it is called again.
        for (View childView : childViews) {
            childView.setOnClickListener(itemClickListener);
        }
    }

    public void addTagView(View tagView, int index) {
        if (tagView == null) {
            return;
        }
        final LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Only the item at index 0 has no left margin, so n items are separated by n-1 gaps of
        // itemSpacing.
        if (index != 0) {
            layoutParams.leftMargin = itemSpacing;
        }
        addView(tagView, layoutParams);
        childViews.add(tagView);
        postInvalidate();
        requestLayout();
    }

    /**
     * Existing tags are kept. Call clearTags first to replace them, otherwise the new indices,
     * which start at 0, repeat the old ones.
     */
    public <T> void setTags(@NonNull List<T> originalTags, ItemViewFactory<T> itemViewFactory, @NonNull LabelFormatter<T> labelFormatter) {
        // An empty list leaves the current tags untouched.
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
            addTagView(tagView, i);
        }
    }

    public void clearTags() {
        removeAllViews();
        // childViews is cleared together with the children, so later clicks and bindings see only
        // new tags.
        childViews.clear();
    }


    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        postInvalidate();
    }

    public void setOnTagsItemClickListener(ItemClickListener onTagsItemClickListener) {
        this.onTagsItemClickListener = onTagsItemClickListener;
        bindClickListeners();
    }

    @NonNull
    public List<View> getChildViews() {
        // The field itself is returned, so changes made through it affect click handling.
        return childViews;
    }

    public void setMaxCount(int maxCount) {
        // Only setTags reads this value, so it must be set before the tags are added.
        this.maxCount = maxCount;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }
}
