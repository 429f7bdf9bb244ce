/*
 * Shows a centered popup with an optional message title and a cancel button. Clicking cancel calls
 * the registered listener, dismisses the popup and reports the click to Sensors analytics, in that
 * order. After x finds the views, the title update is posted to the UI thread and animated with a
 * fade and a bounds change. B clears and hides the title.
 */
package com.brarotia.club.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.lxj.xpopup.XPopup;
import utils.ScreenUtils;

import com.lxj.xpopup.core.CenterPopupView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.brarotia.club.R;

public class LoadingCancelablePopupView extends CenterPopupView {

    private CharSequence message;

    private TextView titleView, cancelButton;

    /**
     * Interface used to allow the creator/hoster of a {@link LoadingCancelablePopupView} to
     * be notified when it is cancelled.
     */
    public interface CancelListener {
        /**
         * This method is called by the {@link LoadingCancelablePopupView} when the cancel button is clicked.
         */
        void onCancel();
    }

    /**
     * Optional; when it is null, cancel still dismisses the popup.
     */
    private CancelListener cancelListener;

    public LoadingCancelablePopupView(@NonNull Context context, int v) {
        super(context);
        this.v = v;
        J();
    }

    @SensorsDataInstrumented
    private void onCancelClick(View v) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void updateMessage() {
        // Fades the title in or out while surrounding bounds animate, using XPopup's popup
        // animation duration so both motions match.
        TransitionManager.beginDelayedTransition(u,
                new TransitionSet().setDuration(XPopup.getAnimationDuration()).addTransition(new Fade()).addTransition(new ChangeBounds()));

        // A null or empty message hides the title with GONE, so it takes no space.
        if (message != null && message.length() != 0) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(message);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    @Override
    protected void B() {
        super.B();
        // titleView stays null until x has looked it up, so there is nothing to reset before then.
        if (titleView == null)
            return;
        titleView.setText("");
        titleView.setVisibility(GONE);
    }

    protected void scheduleMessageUpdate() {
        // Does nothing before x has found the title; post runs updateMessage later on the UI
        // thread instead of inside the current call.
        if (titleView != null) post(this::updateMessage);
    }

    @Override
    protected void x() {
        super.x();
        titleView = findViewById(R.id.tv_title);
        cancelButton = findViewById(R.id.cancel_button);
        getPopupImplView().setElevation(10);
        // Default background only when no custom layout id was given
        if (v == 0)
            getPopupImplView().setBackground(ScreenUtils.createRoundedDrawable(Color.parseColor("#CF000000"), a.n));
        // titleView has just been assigned, so this call always posts the update.
        scheduleMessageUpdate();
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_loading_cancelable;
    }

    public void setCallback(CancelListener callback) {
        this.cancelListener = callback;
    }
}
