/*
 * Shows a bottom popup whose content area hosts a ScanQRCodeFragment. The constructor only keeps
 * the callback; once the A() hook runs, it creates the fragment, links it to this popup and to the
 * callback, and places it in the layout's container. The popup's height is capped at nine tenths
 * of the screen.
 */
package com.brarotia.club.module.scan.dialog;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.brarotia.club.R;
import com.brarotia.club.module.scan.ScanQRCodeFragment;

import java.util.ArrayList;
import java.util.List;

import wendu.dsbridge.CompletionHandler;

@SuppressLint("ViewConstructor")
public class ScanQRCodeBottomDialog extends BottomPopupView {
    FragmentContainerView fragmentContainer;
    CompletionHandler<String> callback;

    public ScanQRCodeBottomDialog(@NonNull Context context, CompletionHandler<String> callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void A() {
        super.A();
        // findViewById searches this popup's view tree, so the layout from getImplLayoutId must
        // contain R.id.container, or the getId() call below fails on null.
        fragmentContainer = findViewById(R.id.container);
        // The cast requires the popup's context to be a FragmentActivity; any other context throws
        // ClassCastException here.
        FragmentActivity activity = (FragmentActivity) getContext();
        ScanQRCodeFragment fragment = new ScanQRCodeFragment();
        fragment.setPopup(this);
        fragment.setResultCallback(callback);
        // replace() removes any fragment already in the container before adding this one, and
        // commit() schedules the transaction rather than running it at once.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(fragmentContainer.getId(), fragment)
                .commit();
    }

    @Override
    protected void B() {
        super.B();
    }

    @Override
    protected void D() {
        super.D();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_scan_qrcode;
    }

    @Override
    protected List<String> getInternalFragmentNames() {
        return new ArrayList<>();
    }

    @Override
    protected int getMaxHeight() {
        // The product is truncated toward zero, so a 2000-pixel screen gives 1800.
        int maxHeight = (int) (com.blankj.utilcode.util.ScreenUtils.getScreenHeight() * .9f);
        return maxHeight;
    }
}
