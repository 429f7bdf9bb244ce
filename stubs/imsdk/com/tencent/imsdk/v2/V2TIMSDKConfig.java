/* Stand-in for the Tencent IM SDK (see stubs/imsdk/stubs/imsdk/ImService.java): the SDK's settings; only the log level is set. */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
