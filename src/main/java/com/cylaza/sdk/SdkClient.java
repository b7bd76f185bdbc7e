/*
 * Adapts the proxy's ISdkClient to this package. Application creation goes to MyApplication for
 * HMS setup, activity lifecycle and init go to MyApp, and the remaining hooks fall back to the
 * base class. Exit and payment requests wrap the proxy's listener in a MyListener, so results flow
 * back from MyApp or MyAppPay through this adapter to the proxy. Each wrapper leaves empty the
 * callbacks that don't belong to its flow.
 */
package com.cylaza.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.myapp.sdkproxy.ISdkClient;
import com.myapp.sdkproxy.OnExitListener;
import com.myapp.sdkproxy.OnPayListener;
import com.myapp.sdkproxy.PayOrder;

public class SdkClient extends ISdkClient
{
    @Override
    public void onCreate(Application application)
    {
        // Application creation triggers HMS agent initialization through MyApplication.
        MyApplication.onCreate(application);
    }

    @Override
    public void attachBaseContext(Application application, Context base)
    {
        // Only the base-class behaviour runs for this hook and for the other overrides that just
        // call super.
        super.attachBaseContext(application, base);
    }

    @Override
    public void onCreate(Activity activity)
    {
        MyApp.onCreate(activity);
    }

    @Override
    public void onPause(Activity activity)
    {
        MyApp.onPause(activity);
    }

    @Override
    public void onResume(Activity activity)
    {
        MyApp.onResume(activity);
    }

    @Override
    public void onDestroy()
    {
        MyApp.onDestroy();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onRestart()
    {
        super.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActive(Activity activity)
    {
        super.onActive(activity);
    }

    @Override
    public void init(Activity activity)
    {
        MyApp.init(activity);
    }

    @Override
    public boolean isMusicEnable(Activity activity)
    {
        return super.isMusicEnable(activity);
    }

    @Override
    public void onMoreGame(Activity activity)
    {
        super.onMoreGame(activity);
    }

    @Override
    public void onExit(Activity activity, OnExitListener listener)
    {
        // Only the two exit callbacks reach the proxy listener; pay callbacks fired during exit
        // are ignored. The captured listener must stay effectively final for the anonymous class
        // to use it.
        MyApp.onExit(activity, new MyListener() {
            @Override
            public void onPaySuccess() {

            }

            @Override
            public void onPayFailure(String payResult, String payMsg) {

            }

            @Override
            public void onPayCanceled() {

            }

            @Override
            public void onExitConfirm() {
                listener.onExitConfirm();
            }

            @Override
            public void onExitCancel() {
                listener.onExitCancel();
            }
        });
    }

    @Override
    public void pay(Activity activity, String iapId, PayOrder order, OnPayListener listener)
    {
        MyAppPay.pay(activity, iapId, order, new MyListener() {
            @Override
            public void onPaySuccess() {
                listener.onPaySuccess();
            }

            @Override
            public void onPayFailure(String payResult, String payMsg) {
                // The proxy listener takes a numeric code, so every failure reports -1 and folds
                // the result into the message. For example, payMsg "timeout" with payResult "E1"
                // becomes "timeout[E1]", and a null in either part prints as "null".
                listener.onPayFailure(-1, payMsg+"["+payResult+"]");
            }

            @Override
            public void onPayCanceled() {
                listener.onPayCanceled();
            }

            // Exit callbacks are ignored for a pay request.
            @Override
            public void onExitConfirm() {

            }

            @Override
            public void onExitCancel() {

            }
        });
    }
    @Override
    public void check_pay(Activity activity, String iapId, PayOrder order, OnPayListener listener)
    {
        // Same relay as pay, but routed through MyAppPay.check_pay; failures are likewise reported
        // as -1 with the result in brackets.
        MyAppPay.check_pay(activity, iapId, order, new MyListener() {
            @Override
            public void onPaySuccess() {
                listener.onPaySuccess();
            }

            @Override
            public void onPayFailure(String payResult, String payMsg) {
                listener.onPayFailure(-1, payMsg+"["+payResult+"]");
            }

            @Override
            public void onPayCanceled() {
                listener.onPayCanceled();
            }

            @Override
            public void onExitConfirm() {

            }

            @Override
            public void onExitCancel() {

            }
        });
    }

}
