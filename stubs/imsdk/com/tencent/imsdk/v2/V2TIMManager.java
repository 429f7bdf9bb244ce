/*
 * Stand-in for the Tencent IM SDK's entry point (the served SDK's native code can't load on a JVM). One
 * V2TIMManager is one client of the IM service stand-in stubs.imsdk.ImService, which does the work; getInstance()
 * is this process's client. Results and events come on the main thread, as the SDK gives them.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.imsdk.ImService;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager(INSTANCE);

    private int sdkAppID;
    private V2TIMSDKListener sdkListener;
    private V2TIMGroupListener groupListener;
    private final List<V2TIMSimpleMsgListener> msgListeners = new CopyOnWriteArrayList<>();

    final ImService.Client client = new ImService.Client() {
        @Override
        public void receive(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            post(() -> {
                for (V2TIMSimpleMsgListener l : msgListeners) l.onRecvGroupCustomMessage(msgID, groupID, sender, customData);
            });
        }

        @Override
        public void kickedOffline() {
            post(() -> {
                if (sdkListener != null) sdkListener.onKickedOffline();
            });
        }

        @Override
        public void sigExpired() {
            post(() -> {
                if (sdkListener != null) sdkListener.onUserSigExpired();
            });
        }

        @Override
        public void groupDismissed(String groupID) {
            post(() -> {
                if (groupListener != null) groupListener.onGroupDismissed(groupID, null);
            });
        }
    };

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Runs [call] on the service; [callback] hears its result on the main thread. */
    static <T> void call(V2TIMValueCallback<T> callback, java.util.concurrent.Callable<T> call) {
        try {
            // The service call runs on the caller's thread and finishes before this returns,
            // unlike the SDK, which works in the background; only the callback is posted to the
            // main thread.
            T value = call.call();
            if (callback != null) post(() -> callback.onSuccess(value));
        } catch (ImService.Refusal r) {
            if (callback != null) post(() -> callback.onError(r.code, r.getMessage()));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void call(V2TIMCallback callback, Runnable action) {
        call(callback == null ? null : new V2TIMValueCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        }, () -> {
            action.run();
            return null;
        });
    }

    /** Starts the SDK for the app [sdkAppID]; false for an id that is no app's (0 or less). */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (sdkAppID <= 0) return false;
        this.sdkAppID = sdkAppID;
        this.sdkListener = listener;
        // The connection events come at once with no connection made, and the context and config
        // are ignored, unlike the SDK, which reports onConnectSuccess only after it reaches the
        // server.
        post(() -> {
            if (listener != null) {
                listener.onConnecting();
                listener.onConnectSuccess();
            }
        });
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        call(callback, () -> ImService.login(client, sdkAppID, userID, userSig));
    }

    public void logout(V2TIMCallback callback) {
        call(callback, () -> ImService.logout(client));
    }

    public int getLoginStatus() {
        // Login completes within the call, so LOGINING is never returned here, unlike the SDK,
        // which reports it while a login is in progress.
        return ImService.userOf(client) == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        call(callback, () -> {
            ImService.setSelfInfo(client, info.getNickName(), info.getFaceUrl());
            post(() -> {
                if (sdkListener != null) sdkListener.onSelfInfoUpdated(info);
            });
        });
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        call(callback, () -> ImService.joinGroup(client, groupID));
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        call(callback, () -> ImService.quitGroup(client, groupID));
    }

    public void setGroupListener(V2TIMGroupListener listener) {
        groupListener = listener;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (!msgListeners.contains(listener)) msgListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        msgListeners.remove(listener);
    }

    /** Sends [customData] to the group [groupID]; every other member hears it. Returns the message's id. */
    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority,
                                         V2TIMValueCallback<V2TIMMessage> callback) {
        String[] id = new String[1];
        call(callback, () -> {
            V2TIMMessage message = ImService.sendGroupCustomMessage(client, groupID, customData);
            id[0] = message.getMsgID();
            return message;
        });
        return id[0];
    }
}
