/* Stand-in for an HMS Agent handler (Huawei Mobile Services, not served here); see HMSAgent. */
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.ProductDetailResult;

public interface GetProductDetailsHandler {
    void onResult(int rstCode, ProductDetailResult result);
}
