package com.myapp.sdkproxy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * A channel client, driven by SdkProxy. The calls a channel may leave alone have default bodies.
 */
public abstract class ISdkClient
{
    public abstract void onCreate(Application application);

    public void attachBaseContext(Application application, Context base)
    {
    }

    public abstract void onCreate(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onDestroy();

    public void onStop()
    {
    }

    public void onRestart()
    {
    }

    public void onNewIntent(Intent intent)
    {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }

    public void onActive(Activity activity)
    {
    }

    public abstract void init(Activity activity);

    // Music is on unless a channel turns it off.
    public boolean isMusicEnable(Activity activity)
    {
        return true;
    }

    // No channel page of more games to show.
    public void onMoreGame(Activity activity)
    {
    }

    public abstract void onExit(Activity activity, OnExitListener listener);

    public abstract void pay(Activity activity, String iapId, PayOrder order, OnPayListener listener);

    public abstract void check_pay(Activity activity, String iapId, PayOrder order, OnPayListener listener);
}
