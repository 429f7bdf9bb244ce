/* Stand-in for the Tencent IM SDK (see V2TIMManager): the group calls of a client. */
package com.tencent.imsdk.v2;

import stubs.imsdk.ImService;

public class V2TIMGroupManager {
    private final V2TIMManager manager;

    V2TIMGroupManager(V2TIMManager manager) {
        this.manager = manager;
    }

    /** The number of members of [groupID] who are signed in. */
    public void getGroupOnlineMemberCount(String groupID, V2TIMValueCallback<Integer> callback) {
        V2TIMManager.call(callback, () -> ImService.onlineMemberCount(manager.client, groupID));
    }
}
