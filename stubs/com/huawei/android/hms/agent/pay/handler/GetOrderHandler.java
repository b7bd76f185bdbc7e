/* Stand-in for an HMS Agent handler (Huawei Mobile Services, not served here); see HMSAgent. */
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.OrderResult;

public interface GetOrderHandler {
    void onResult(int rstCode, OrderResult result);
}
