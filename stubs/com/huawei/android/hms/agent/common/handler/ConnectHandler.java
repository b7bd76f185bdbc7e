/* Stand-in for an HMS Agent handler (Huawei Mobile Services, not served here); see HMSAgent. */
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
