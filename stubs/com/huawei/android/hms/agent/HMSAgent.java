/*
 * Stand-in for the HMS Agent (Huawei Mobile Services: connect, update check, game sign-in,
 * billing, push), which no registry reached here serves. These services are not rebuilt: the
 * calls are answered here, on this device. Billing answers UNPAID unless a test's own call to
 * Pay.payWith sets it to pay; nothing in the app does.
 */
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.GetProductDetailsHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.android.hms.agent.pay.handler.ProductPayHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNotifyMsgHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.entity.pay.ProductDetail;
import com.huawei.hms.support.api.entity.pay.ProductDetailRequest;
import com.huawei.hms.support.api.entity.pay.ProductPayRequest;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.huawei.hms.support.api.pay.ProductDetailResult;
import com.huawei.hms.support.api.pay.ProductPayResultInfo;
import com.huawei.hms.support.api.push.PushReceiver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class HMSAgent {
    public static final int NOT_INITIALISED = -1000;
    private static final String TAG = "HMSAgent";

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        handler.onConnect(application != null ? 0 : NOT_INITIALISED);
    }

    public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
        handler.onResult(0);
    }

    public static final class Game {
        private static boolean floatWindowShown;

        /** Signs in a local player. */
        public static void login(LoginHandler handler, int forceLogin) {
            handler.onResult(0, new GameUserData(1));
        }

        public static void showFloatWindow(Activity activity) {
            floatWindowShown = true;
        }

        public static void hideFloatWindow(Activity activity) {
            floatWindowShown = false;
        }

        public static boolean isFloatWindowShown() {
            return floatWindowShown;
        }
    }

    public static final class Push {
        /** Answers, then sends the app a new token by broadcast. */
        public static void getToken(GetTokenHandler handler) {
            handler.onResult(0);
            application.sendBroadcast(new Intent(PushReceiver.ACTION_TOKEN).setPackage(application.getPackageName())
                    .putExtra(PushReceiver.EXTRA_TOKEN, UUID.randomUUID().toString()));
        }

        public static void enableReceiveNotifyMsg(boolean enable, EnableReceiveNotifyMsgHandler handler) {
            handler.onResult(0);
        }
    }

    public static final class Pay {
        /** The code of a pay, and of an order, that is not paid. */
        public static final int UNPAID = 30000;

        private static String payKey;
        private static final Set<String> paidRequests = new HashSet<String>();

        /** For a test's own call only: pays from now on, signing with privateKey; null for unpaid. */
        public static void payWith(String privateKey) {
            payKey = privateKey;
        }

        public static void getProductDetails(ProductDetailRequest request, GetProductDetailsHandler handler) {
            ProductDetailResult result = new ProductDetailResult();
            result.requestId = request.requestId;
            result.productList = new ArrayList<ProductDetail>();
            for (String productNo : request.productNos.split("\\|")) {
                ProductDetail detail = new ProductDetail();
                detail.productNo = productNo;
                result.productList.add(detail);
            }
            handler.onResult(0, result);
        }

        public static void pay(PayReq request, PayHandler handler) {
            Log.i(TAG, "pay " + PaySignUtil.getStringForSign(request));
            if (payKey == null) {
                handler.onResult(UNPAID, null);
                return;
            }
            PayResultInfo result = new PayResultInfo();
            result.amount = request.amount;
            result.requestId = request.requestId;
            result.orderID = paid(request.requestId);
            result.sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(result), payKey);
            handler.onResult(0, result);
        }

        public static void productPay(ProductPayRequest request, ProductPayHandler handler) {
            Log.i(TAG, "productPay " + PaySignUtil.getStringForSign(request));
            if (payKey == null) {
                handler.onResult(UNPAID, null);
                return;
            }
            ProductPayResultInfo result = new ProductPayResultInfo();
            result.productNo = request.productNo;
            result.requestId = request.requestId;
            result.orderID = paid(request.requestId);
            result.sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(result), payKey);
            handler.onResult(0, result);
        }

        public static void getOrderDetail(OrderRequest request, GetOrderHandler handler) {
            OrderResult result = new OrderResult();
            result.requestId = request.requestId;
            if (payKey != null && paidRequests.contains(request.requestId)) {
                result.orderID = paid(request.requestId);
                result.sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(result), payKey);
            } else {
                result.returnCode = UNPAID;
            }
            handler.onResult(result.returnCode, result);
        }

        /** Marks the request paid; answers its order id. */
        private static String paid(String requestId) {
            paidRequests.add(requestId);
            return "order-" + requestId;
        }
    }
}
