/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry serves: a popup is a view laid over the
 * activity's content, dimming what lies under it. Only the members this app calls, under the names
 * it calls them: x(), onCreate() and A() when the content is made, D() each time it shows, B() and
 * onDestroy() when it goes (the content is made again on the next show), show() to show,
 * dismiss() to dismiss, isShow() whether it is showing. It is a LifecycleOwner, resumed while shown.
 * Its options (a) hold the corner radius (n) that a popup's own background may take.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class BasePopupView extends FrameLayout implements LifecycleOwner {
    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    boolean dismissOnBackPressed = true;
    boolean dismissOnTouchOutside = true;
    private final FrameLayout contentContainer;
    private boolean created;
    private boolean showing;
    protected final PopupInfo a = new PopupInfo();

    public BasePopupView(Context context) {
        super(context);
        a.n = 15 * context.getResources().getDisplayMetrics().density;
        setBackgroundColor(0x80000000);
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, contentGravity()));
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) dismiss();
        });
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == android.view.KeyEvent.ACTION_UP && dismissOnBackPressed) {
                return onBackPressed();
            }
            return false;
        });
    }

    /** Where the content sits on screen. */
    protected int contentGravity() {
        return Gravity.CENTER;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** The content has been made: set it up here (onCreate() and A() follow). */
    protected void x() {
    }

    /** The content has been made: look up its views here (the library's own name; A() follows). */
    protected void onCreate() {
    }

    /** The content has been made: look up its views here. */
    protected void A() {
    }

    /** Back was pressed while the popup shows: it closes. */
    protected boolean onBackPressed() {
        dismiss();
        return true;
    }

    /** The popup has been shown. */
    protected void D() {
    }

    /** The popup has been dismissed. */
    protected void B() {
    }

    /** The popup has gone (the library's own name; B() comes first). */
    protected void onDestroy() {
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = activityOf(getContext());
        if (activity == null) return this;
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0 && contentContainer.getChildCount() == 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, true);
            }
            int height = getPopupHeight() > 0 ? getPopupHeight() : getMaxHeight();
            if (height > 0) contentContainer.getLayoutParams().height = height;
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
            x();
            onCreate();
            A();
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        requestFocus();
        showing = true;
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
        D();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        B();
        onDestroy();
        removeInternalFragments();
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        lifecycleRegistry = new LifecycleRegistry(this);
        contentContainer.removeAllViews();
        created = false;
    }

    /** The simple class names of the fragments this popup hosts: they are removed when it is dismissed. */
    protected List<String> getInternalFragmentNames() {
        return null;
    }

    private void removeInternalFragments() {
        List<String> names = getInternalFragmentNames();
        if (names == null || !(activityOf(getContext()) instanceof FragmentActivity)) return;
        FragmentManager manager = ((FragmentActivity) activityOf(getContext())).getSupportFragmentManager();
        for (Fragment fragment : manager.getFragments()) {
            if (names.contains(fragment.getClass().getSimpleName())) {
                manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
    }

    public void dismissWith(Runnable after) {
        dismiss();
        if (after != null) after.run();
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    protected View getPopupImplView() {
        return contentContainer.getChildCount() > 0 ? contentContainer.getChildAt(0) : null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
