/* Stand-in for an HMS entity (Huawei Mobile Services, not served here): the fields the app and HMSAgent use. */
package com.huawei.hms.support.api.entity.pay;

public class ProductFailObject {
    public String productNo;
    public int code;
    public String msg;

    public String getProductNo() {
        return productNo;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
