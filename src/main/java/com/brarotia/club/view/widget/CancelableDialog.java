/*
 * Dialog that sends back presses and outside touches through an optional CancelGuard, and tells a
 * CancelListener about every cancel before the platform cancel runs. The constructor reads the
 * window gravity from the theme. An outside touch counts only on ACTION_DOWN beyond the window
 * edges plus the touch slop. setCancelable and setCanceledOnTouchOutside do nothing, so the guard
 * decides both cases.
 */
package com.brarotia.club.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * 可以方便的实现ON BACK PRESSED和ON TOUCH OUTSIDE  事件。
 */
public class CancelableDialog extends Dialog {

    public interface CancelListener {
        void onCancel2();
    }

    public interface CancelGuard {
        boolean canCancel();

        boolean isTouchCancelable();
    }

    private CancelListener cancelListener;
    private CancelGuard guard;

    public CancelableDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // ATTRS holds only android:gravity, so index 0 is that attribute; a theme without it gets
        // CENTER.
        TypedArray typedArray = context.obtainStyledAttributes(themeResId, ATTRS);
        int gravity = typedArray.getInt(0, Gravity.CENTER);
        getWindow().setGravity(gravity);
        typedArray.recycle();
    }

    /**
     * Coordinates are relative to the dialog window. With a decor width of 800 and a slop of 16, x
     * = 816 still counts as inside and x = 817 as outside. A null window counts as outside.
     */
    private boolean isOutsideTouch(Context context, @NonNull MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final Window window = getWindow();
        if (window == null)
            return true;
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    private boolean shouldCancelOnTouch(Context context, @NonNull MotionEvent event) {
        // A guard that refuses touch cancelling returns false before the event is looked at.
        if (guard != null && !guard.isTouchCancelable())
            return false;
        // peekDecorView does not create the decor view, so no touch cancels the dialog before its
        // view exists.
        return event.getAction() == MotionEvent.ACTION_DOWN && isOutsideTouch(context, event)
                && (getWindow() == null || getWindow().peekDecorView() != null);
    }

    @Override
    public void cancel() {
        // Every cancel path, whether back, outside touch or a direct call, reaches the listener
        // before super.cancel.
        if (cancelListener != null) {
            cancelListener.onCancel2();
        }
        super.cancel();
    }

    @Override
    public void onBackPressed() {
        // With no guard set, back always cancels.
        if (guard == null || guard.canCancel()) {
            cancel();
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (isShowing() && shouldCancelOnTouch(getContext(), event)) {
            cancel();
            // Returning true consumes the touch that cancelled the dialog.
            return true;
        }
        return false;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setCancelGuard(CancelGuard guard) {
        this.guard = guard;
    }

    private static final int[] ATTRS = new int[]{android.R.attr.gravity};

    @Deprecated
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
    }

    @Deprecated
    @Override
    public void setCancelable(boolean cancelable) {
    }
}
