/*
 * Push receiver that logs each token it receives at error level. It passes events and push
 * messages straight to the base receiver, returning the base result for messages.
 */
package com.cylaza.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;

public class MyReceiver extends PushReceiver
{
    private static String TAG = "MyReceiver";

    @Override
    public void onToken(Context context, String token, Bundle extras)
    {
        Log.e(TAG, token);
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras)
    {
        super.onEvent(context, event, extras);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle)
    {
        return super.onPushMsg(context, msg, bundle);
    }
}
