/*
 * Stand-in for HMS's push receiver (Huawei Mobile Services, not served here): a BroadcastReceiver
 * that hands what HMSAgent's push stand-in broadcasts (a token, a message, an event) to onToken,
 * onPushMsg and onEvent. Its own onPushMsg and onEvent are the base handling: they log.
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.nio.charset.StandardCharsets;

public abstract class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_TOKEN = "com.huawei.hms.support.api.push.TOKEN";
    public static final String ACTION_MESSAGE = "com.huawei.hms.support.api.push.MESSAGE";
    public static final String ACTION_EVENT = "com.huawei.hms.support.api.push.EVENT";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_EVENT = "event";
    private static final String TAG = "PushReceiver";

    public enum Event {
        NOTIFICATION_OPENED
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String action = intent.getAction();
        if (ACTION_TOKEN.equals(action)) {
            onToken(context, extras.getString(EXTRA_TOKEN), extras);
        } else if (ACTION_MESSAGE.equals(action)) {
            onPushMsg(context, extras.getByteArray(EXTRA_MESSAGE), extras);
        } else if (ACTION_EVENT.equals(action)) {
            onEvent(context, Event.valueOf(extras.getString(EXTRA_EVENT)), extras);
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        Log.i(TAG, "push message: " + new String(msg, StandardCharsets.UTF_8));
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
        Log.i(TAG, "push event: " + event);
    }
}
