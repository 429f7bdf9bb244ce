/* Stand-in for XPopup's list popup (see core/BasePopupView): one row a choice; a tap dismisses it and tells the listener. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    public CenterListPopupView(Context context, CharSequence title, String[] data, OnSelectListener listener) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        if (title != null && title.length() > 0) list.addView(row(context, title));
        for (int i = 0; i < data.length; i++) {
            int position = i;
            TextView row = row(context, data[i]);
            row.setOnClickListener(v -> {
                // Dismisses before the listener hears of the choice, and on every tap. XPopup
                // calls the listener first, then dismisses only when autoDismiss is on.
                dismiss();
                if (listener != null) listener.onSelect(position, data[position]);
            });
            list.addView(row);
        }
        ((ViewGroup) getChildAt(0)).addView(list,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static TextView row(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFF222222);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 36, 32, 36);
        return view;
    }
}
