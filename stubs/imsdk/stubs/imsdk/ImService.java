/*
 * Stand-in for the Tencent IM service, whose SDK (com.tencent.imsdk) loads native code that fails on a JVM: the IM
 * service of this process, in memory. It keeps one secret key an SDKAppID (made on first use, as the console would
 * issue it), signs user signatures with it for the app's backend (genUserSig, what the backend's signing library
 * does) and checks them at login; keeps the groups that the backend creates and dismisses, their members and the
 * signed-in clients; and delivers each group message to every other member's client. One V2TIMManager is one
 * client: V2TIMManager.getInstance() is this process's, newClient() another device's.
 */
package stubs.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ImService {
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_NOT_GROUP_MEMBER = 10007;
    public static final int ERR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_USER_SIG_EXPIRED = 70001;
    public static final int ERR_USER_SIG_INVALID = 70003;

    /** What the service tells a signed-in client. */
    public interface Client {
        void receive(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData);

        void kickedOffline();

        void sigExpired();

        void groupDismissed(String groupID);
    }

    /** A refused call, with the SDK's error code. */
    public static final class Refusal extends RuntimeException {
        public final int code;

        Refusal(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private static final class Session {
        final String userID;
        final String sig;
        String nickName = "";
        String faceUrl = "";

        Session(String userID, String sig) {
            this.userID = userID;
            this.sig = sig;
        }
    }

    private static final Map<Integer, byte[]> keys = new HashMap<>();
    private static final Map<Client, Session> sessions = new HashMap<>();
    private static final Map<String, Set<Client>> groups = new LinkedHashMap<>();
    private static long lastMsgID;

    private ImService() {
    }

    /** Another device's client in this process. */
    public static V2TIMManager newClient() {
        return new V2TIMManager() {
        };
    }

    /** The user signature for [userID] of the app [sdkAppID], valid for [expireSeconds]. */
    public static synchronized String genUserSig(int sdkAppID, String userID, long expireSeconds) {
        long expireAt = System.currentTimeMillis() / 1000 + expireSeconds;
        String payload = userID + "\n" + sdkAppID + "\n" + expireAt;
        String signed = payload + "\n" + hmac(sdkAppID, payload);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(signed.getBytes(StandardCharsets.UTF_8));
    }

    private static String hmac(int sdkAppID, String payload) {
        byte[] key = keys.get(sdkAppID);
        if (key == null) {
            key = new byte[32];
            new SecureRandom().nextBytes(key);
            keys.put(sdkAppID, key);
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(payload.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs [client] in as [userID]; the same user's client elsewhere is kicked offline. */
    public static synchronized void login(Client client, int sdkAppID, String userID, String userSig) {
        if (sdkAppID <= 0) throw new Refusal(ERR_SDK_NOT_INITIALIZED, "the SDK is not initialized");
        if (userID == null || userID.isEmpty() || userSig == null) {
            throw new Refusal(ERR_INVALID_PARAMETERS, "userID or userSig is empty");
        }
        String[] parts;
        try {
            parts = new String(Base64.getUrlDecoder().decode(userSig), StandardCharsets.UTF_8).split("\n");
        } catch (IllegalArgumentException e) {
            parts = new String[0];
        }
        String payload = parts.length == 4 ? parts[0] + "\n" + parts[1] + "\n" + parts[2] : "";
        if (parts.length != 4 || !parts[0].equals(userID) || !parts[1].equals(String.valueOf(sdkAppID))
                || !keys.containsKey(sdkAppID)
                || !MessageDigest.isEqual(parts[3].getBytes(), hmac(sdkAppID, payload).getBytes())) {
            throw new Refusal(ERR_USER_SIG_INVALID, "userSig is invalid");
        }
        long expiresIn = Long.parseLong(parts[2]) * 1000 - System.currentTimeMillis();
        if (expiresIn <= 0) throw new Refusal(ERR_USER_SIG_EXPIRED, "userSig is expired");
        logout(client);
        for (Client other : new ArrayList<>(sessions.keySet())) {
            if (sessions.get(other).userID.equals(userID)) {
                logout(other);
                other.kickedOffline();
            }
        }
        Session session = new Session(userID, userSig);
        sessions.put(client, session);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            synchronized (ImService.class) {
                if (sessions.get(client) != session) return;
                logout(client);
            }
            client.sigExpired();
        }, expiresIn);
    }

    public static synchronized void logout(Client client) {
        sessions.remove(client);
        for (Set<Client> members : groups.values()) members.remove(client);
    }

    /** The signed-in user of [client], or null. */
    public static synchronized String userOf(Client client) {
        Session session = sessions.get(client);
        return session == null ? null : session.userID;
    }

    public static synchronized void setSelfInfo(Client client, String nickName, String faceUrl) {
        Session session = session(client);
        session.nickName = nickName == null ? "" : nickName;
        session.faceUrl = faceUrl == null ? "" : faceUrl;
    }

    /** The backend creates a live room's group; creating it again changes nothing. */
    public static synchronized void createGroup(String groupID) {
        if (!groups.containsKey(groupID)) groups.put(groupID, new LinkedHashSet<>());
    }

    /** The backend dismisses a group: each member is told and the group is gone. */
    public static void dismissGroup(String groupID) {
        Set<Client> members;
        synchronized (ImService.class) {
            members = groups.remove(groupID);
        }
        if (members != null) for (Client member : members) member.groupDismissed(groupID);
    }

    public static synchronized void joinGroup(Client client, String groupID) {
        session(client);
        group(groupID).add(client);
    }

    public static synchronized void quitGroup(Client client, String groupID) {
        session(client);
        if (!group(groupID).remove(client)) throw new Refusal(ERR_NOT_GROUP_MEMBER, "not a member of " + groupID);
    }

    public static synchronized int onlineMemberCount(Client client, String groupID) {
        session(client);
        return group(groupID).size();
    }

    /** Sends [customData] to [groupID]: every other member's client receives it. */
    public static V2TIMMessage sendGroupCustomMessage(Client client, String groupID, byte[] customData) {
        List<Client> others;
        V2TIMGroupMemberInfo sender;
        String msgID;
        synchronized (ImService.class) {
            Session session = session(client);
            Set<Client> members = group(groupID);
            if (!members.contains(client)) throw new Refusal(ERR_NOT_GROUP_MEMBER, "not a member of " + groupID);
            sender = new V2TIMGroupMemberInfo(session.userID, session.nickName, session.faceUrl);
            msgID = groupID + "-" + (++lastMsgID);
            others = new ArrayList<>(members);
            others.remove(client);
        }
        for (Client other : others) other.receive(msgID, groupID, sender, customData);
        return new V2TIMMessage(msgID, sender);
    }

    private static Session session(Client client) {
        Session session = sessions.get(client);
        if (session == null) throw new Refusal(ERR_SDK_NOT_LOGGED_IN, "not logged in");
        return session;
    }

    private static Set<Client> group(String groupID) {
        Set<Client> members = groups.get(groupID);
        if (members == null) throw new Refusal(ERR_GROUP_NOT_FOUND, "group " + groupID + " does not exist");
        return members;
    }
}
