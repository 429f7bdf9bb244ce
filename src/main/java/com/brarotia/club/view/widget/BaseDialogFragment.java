/*
 * Base class for the app's dialogs: a subclass gives a layout and a bindView, and the rest is set
 * up here. onCreateDialog builds a CancelableDialog with the dim amount and gravity from the
 * overridable getters, and registers this fragment as its cancel listener and guard. onCreateView
 * inflates the layout, and onViewCreated reports the arguments to DialogLogger before bindView
 * runs. onStart sizes the window as a fraction of the screen width. show removes the fragment and
 * then adds it again, committing both steps with state loss allowed. Dismissal runs the optional
 * DismissCallback and then reports to DialogLogger.
 */
package com.brarotia.club.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarotia.club.R;

import dialog.SafeDialogFragment;

/**
 * 基础对话框类<br>
 * 用于对SafeDialogFragment 能做些更方便的处理。<br>
 * 通过重写一些方法可以自定义显示效果，当然默认的已经够用了
 */
public abstract class BaseDialogFragment extends SafeDialogFragment implements
        CancelableDialog.CancelListener, CancelableDialog.CancelGuard {

    public interface DismissCallback {
        void onDismiss();
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    /**
     * Fraction of the screen width used for the window; see onStart.
     */
    protected float getWidthRatio() {
        return 0.8f;
    }

    protected float getWindowAlpha() {
        return 1f;
    }

    protected float getDimAmount() {
        return 0.8f;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Default tag for showDialog; the identity hash gives two live instances of the same class
     * different tags.
     */
    public String getDialogTag() {
        return "dialog_" + identityHash();
    }

    protected String identityHash() {
        return Integer.toHexString(System.identityHashCode(this));
    }

    private DismissCallback dismissCallback;
    private boolean touchCancelable = true;

    public BaseDialogFragment() {
        super();
    }

    @Override
    public int getTheme() {
        return R.style.ViewsBaseDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title area and applies the same theme that onCreateDialog passes to the
        // dialog.
        setStyle(STYLE_NO_TITLE, getTheme());
    }


    @CallSuper
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new CancelableDialog(getActivity(), getTheme());
        Window window = dialog.getWindow();
        window.setDimAmount(getDimAmount());
        // Overrides the gravity that the CancelableDialog constructor read from the theme.
        window.setGravity(getGravity());
        ((CancelableDialog) dialog).setCancelListener(this);
        ((CancelableDialog) dialog).setCancelGuard(this);
        return dialog;
    }

    @Override
    public boolean canCancel() {
        return true;
    }

    @Override
    public boolean isTouchCancelable() {
        return touchCancelable;
    }

    @Override
    public void onCancel2() {
    }

    @Override
    public void dismiss() {
        // Skips the dismiss when the fragment is not attached; dismissAllowingStateLoss also works
        // after the host has saved its state.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
        DialogLogger.notifyDismissed(logTag());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any failure here, such as a null activity or dialog, is only printed, and the window
        // keeps the size its theme gives it.
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a 1080 px wide screen with the default 0.8 ratio gives a window 864 px
            // wide.
            params.width = (int) (metrics.widthPixels * getWidthRatio());
            params.alpha = getWindowAlpha();
            window.setAttributes(params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the view itself.
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are reported before bindView, so they are logged even if binding fails.
        DialogLogger.notifyArguments(getArguments(), logTag());
        bindView(view);
    }

    /**
     * 先移除旧的再添加，允许状态丢失时提交
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // The remove is committed before the add, so show can be called again on the same
        // instance; any exception goes to DialogLogger instead of the caller.
        try {
            FragmentTransaction removeTransaction = manager.beginTransaction();
            removeTransaction.remove(this);
            removeTransaction.commitAllowingStateLoss();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            DialogLogger.notifyError(logTag(), e);
        }
    }

    @Deprecated
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // This overload forwards to the superclass and so skips the remove-then-add and the error
        // reporting above.
        return super.show(transaction, tag);
    }

    public void showDialog(FragmentManager manager) {
        this.show(manager, getDialogTag());
    }

    private String logTag() {
        // Class name plus identity hash, so log entries from different instances of one class can
        // be told apart.
        return this.getClass().getName() + "_" + identityHash();
    }
}
