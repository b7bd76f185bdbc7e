/*
 * Receives push-service callbacks: a delivered token is only written to the error log, while
 * events and push messages go unchanged to the PushReceiver base class, whose result onPushMsg
 * returns.
 */
package com.cylaza.pay;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;

/**
 * 自定义接收华为消息服务的业务
 */
public class MyReceiver extends PushReceiver {
    private static String TAG = "MyReceiver";

    /**
     * 当收到token时，回调该接口
     */
    @Override
    public void onToken(Context ctx, String token, Bundle ext) {
        Log.e( TAG, token);

    }

    /**
     * 收到事件时回调该接口
     */
    @Override
    public void onEvent(Context ctx, Event event, Bundle extras) {
        super.onEvent(ctx, event, extras);

    }

    /**
     * 在收到华为推送服务器来的消息时，会回调该接口
     */
    @Override
    public boolean onPushMsg(Context ctx, byte[] msgBytes, Bundle ext) {
        return super.onPushMsg(ctx, msgBytes, ext);
    }

}
