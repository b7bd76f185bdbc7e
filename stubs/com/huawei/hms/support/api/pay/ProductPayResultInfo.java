/* Stand-in for an HMS entity (Huawei Mobile Services, not served here): the fields the app and HMSAgent use. */
package com.huawei.hms.support.api.pay;

public class ProductPayResultInfo {
    public String productNo;
    public String requestId;
    public String orderID;
    public String sign;
}
