/*
 * Keeps a stack of live activities, fed by application lifecycle callbacks, so that the newest
 * created activity that has not yet been destroyed can be reported as the current page. register
 * must run before any callback or getCurrentPageName call, because it creates the stack they
 * share. When printLog is enabled, creation and destruction also record page-track packages on
 * channel -3.
 */
package com.quarevio.andlib.blackbox;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

class ActivityTracker {
    static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Pushing on creation keeps the newest live activity on top, while removal on destroy
            // may take an entry from anywhere in the stack.
            activityStack.push(activity);
            logLifecycle(FLAG_CREATED, activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityStack.remove(activity);
            logLifecycle(FLAG_DESTROY, activity);
        }
    }

    private static Stack<Activity> activityStack;

    synchronized static String getCurrentPageName() {
        // An empty stack and a null top both give an empty name, never null.
        if (activityStack.isEmpty()) {
            return "";
        }
        Activity top = activityStack.peek();
        if (top != null) {
            return top.getClass().getName();
        } else {
            return "";
        }
    }

    static void register(Application application) {
        activityStack = new Stack<>();
        application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
    }

    private static void logLifecycle(int flag, Activity activity) {
        // Returns before anything is recorded when printLog is false; the builder defaults it to
        // true.
        if (BlackBox.getConfig().isPrintLog() == false)
            return;
        // channel -3：页面跟踪日志
        switch (flag) {
            case FLAG_CREATED:
                BlackBox.record(new DataPackage("==>创建页面 : " + activity.getClass().getName()).setChannel(-3));
                break;
            case FLAG_DESTROY:
                BlackBox.record(new DataPackage("销毁页面==> : " + activity.getClass().getName()).setChannel(-3));
                break;
        }

    }

    private static final int FLAG_CREATED = 10;
    private static final int FLAG_DESTROY = 20;

}
