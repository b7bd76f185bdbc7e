/* Stand-in for an HMS entity (Huawei Mobile Services, not served here): the fields the app and HMSAgent use. */
package com.huawei.hms.support.api.entity.pay;

public class ProductDetail {
    public String productNo;
    public String productName;
    public String productDesc;
    public String price;

    public String getProductNo() {
        return productNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getPrice() {
        return price;
    }
}
