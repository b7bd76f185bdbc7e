package com.myapp.sdkproxy;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.cylaza.sdk.SdkClient;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * The game's way in to the channel SDK: holds the one channel client and forwards to it, and
 * keeps the app's settings (app info).
 */
public class SdkProxy
{
    // The app-info name under which the pay policy JSON is held, if any.
    public static final String PAY_POLICIES = "pay.policies";

    private static final ISdkClient client = new SdkClient();
    private static final Map<String, String> appInfo = new HashMap<String, String>();
    private static Context context;

    public static void onCreate(Application application)
    {
        context = application;
        client.onCreate(application);
    }

    public static void init(Activity activity)
    {
        client.init(activity);
    }

    public static void onCreate(Activity activity)
    {
        client.onCreate(activity);
    }

    public static void onNewIntent(Intent intent)
    {
        client.onNewIntent(intent);
    }

    public static void onDestroy()
    {
        client.onDestroy();
    }

    public static void onPause(Activity activity)
    {
        client.onPause(activity);
    }

    public static void onResume(Activity activity)
    {
        client.onResume(activity);
    }

    public static void onStop()
    {
        client.onStop();
    }

    public static void pay(Activity activity, String iapId, PayOrder order, OnPayListener listener)
    {
        client.pay(activity, iapId, order, listener);
    }

    public static void check_pay(Activity activity, String iapId, PayOrder order, OnPayListener listener)
    {
        client.check_pay(activity, iapId, order, listener);
    }

    public static void onExit(Activity activity, OnExitListener listener)
    {
        client.onExit(activity, listener);
    }

    public static boolean isMusicEnable(Activity activity)
    {
        return client.isMusicEnable(activity);
    }

    public static void onMoreGame(Activity activity)
    {
        client.onMoreGame(activity);
    }

    /**
     * The value last set under name, else the text of the asset name in the assets folder dir
     * ("." is the assets root), else "".
     */
    public static String getAppInfo(String dir, String name)
    {
        String value = appInfo.get(name);
        if (value != null)
            return value;
        try (InputStream in = context.getAssets().open(".".equals(dir) ? name : dir + "/" + name))
        {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        catch (Exception e)
        {
            return "";
        }
    }

    public static void setAppInfo(String name, String value)
    {
        appInfo.put(name, value);
    }

    public static String getPayPolicies(Activity activity)
    {
        return getAppInfo(".", PAY_POLICIES);
    }
}
