/* Stand-in for an HMS entity (Huawei Mobile Services, not served here): the fields the app and HMSAgent use. */
package com.huawei.hms.support.api.entity.pay;

/** productNos: product numbers separated by "|". */
public class ProductDetailRequest {
    public String merchantId;
    public String applicationID;
    public String requestId;
    public String productNos;
}
