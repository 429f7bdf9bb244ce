/*
 * Closes the dialog by itself after a delay. onStart posts a runnable on a main-thread handler
 * that calls dismiss after delayMillis, which is 2000 ms unless changed. onDismiss removes that
 * runnable so a dialog closed early gets no second dismiss. The fragment also observes the host
 * activity's lifecycle, so destroying the host removes the pending runnable and dismisses at once.
 */
package com.brarotia.club.view.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 倒计时关闭的dialog
 */
public abstract class BaseCounterCloseDialogFragment extends BaseDialogFragment implements LifecycleObserver {

    private final long defaultDelayMillis = 2000;
    private long delayMillis = defaultDelayMillis;
    /**
     * Main-looper handler, so the delayed dismiss always runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean cancelable = true;

    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    @Override
    public boolean canCancel() {
        // Back presses cancel the dialog only while this flag is true; the flag starts true.
        return cancelable;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ComponentActivity activity = getActivity();
        if (activity != null) {
            // Registered here so the ON_DESTROY callback below fires when the host activity is
            // destroyed.
            activity.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        handler.removeCallbacks(dismissRunnable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onHostLifeDestroy(LifecycleOwner owner) {
        handler.removeCallbacks(dismissRunnable);
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The delay counts from the moment the dialog starts, not from when show was called.
        handler.postDelayed(dismissRunnable, delayMillis);
    }
}
