/* Stand-in for an HMS entity (Huawei Mobile Services, not served here): the fields the app and HMSAgent use. */
package com.huawei.hms.support.api.pay;

public class OrderResult {
    public int returnCode;
    public String requestId;
    public String orderID;
    public String sign;

    public int getReturnCode() {
        return returnCode;
    }
}
