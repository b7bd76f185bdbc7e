/* Stand-in for an HMS Agent handler (Huawei Mobile Services, not served here); see HMSAgent. */
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.ProductPayResultInfo;

public interface ProductPayHandler {
    void onResult(int rstCode, ProductPayResultInfo payInfo);
}
