/* Stand-in for the Tencent IM SDK (see stubs/imsdk/stubs/imsdk/ImService.java): a sent group message. */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final String msgID;
    private final V2TIMGroupMemberInfo sender;

    public V2TIMMessage(String msgID, V2TIMGroupMemberInfo sender) {
        this.msgID = msgID;
        this.sender = sender;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getNickName() {
        return sender.getNickName();
    }

    public String getFaceUrl() {
        return sender.getFaceUrl();
    }
}
