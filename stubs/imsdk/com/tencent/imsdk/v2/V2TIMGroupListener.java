/* Stand-in for the Tencent IM SDK (see stubs/imsdk/stubs/imsdk/ImService.java): group events of the client. */
package com.tencent.imsdk.v2;

public abstract class V2TIMGroupListener {
    /** The group was dismissed (by the app's backend when a live ends); [opUser] is null then. */
    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
    }
}
