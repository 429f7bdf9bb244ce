/*
 * Stand-in for XPopup's confirm popup (see core/BasePopupView): shows the app's layout, fills the views it names
 * tv_title, tv_content, tv_cancel and tv_confirm, and on a button press dismisses itself, then tells the listener.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final int layoutId;
    private final CharSequence title;
    private final CharSequence content;
    private final CharSequence cancelText;
    private final CharSequence confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean hideCancel;

    public ConfirmPopupView(Context context, int layoutId, CharSequence title, CharSequence content,
                            CharSequence cancelText, CharSequence confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean hideCancel) {
        super(context);
        this.layoutId = layoutId;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.hideCancel = hideCancel;
    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    @Override
    protected void A() {
        TextView titleView = text("tv_title", title);
        if (titleView != null && (title == null || title.length() == 0)) titleView.setVisibility(View.GONE);
        text("tv_content", content);
        TextView cancel = text("tv_cancel", cancelText);
        if (cancel != null) {
            if (hideCancel) cancel.setVisibility(View.GONE);
            // Both buttons dismiss before telling their listener. XPopup calls the listener first,
            // and on confirm dismisses only when autoDismiss is on.
            cancel.setOnClickListener(v -> {
                dismiss();
                if (cancelListener != null) cancelListener.onCancel();
            });
        }
        TextView confirm = text("tv_confirm", confirmText);
        if (confirm != null) {
            confirm.setOnClickListener(v -> {
                dismiss();
                if (confirmListener != null) confirmListener.onConfirm();
            });
        }
    }

    /** The layout is the app's, so its views are found by name. */
    private TextView text(String name, CharSequence value) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        TextView view = id == 0 ? null : findViewById(id);
        if (view != null && value != null) view.setText(value);
        return view;
    }
}
