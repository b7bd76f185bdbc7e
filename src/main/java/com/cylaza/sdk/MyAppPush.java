/*
 * Keeps a static activity and main-thread handler set by init, then parses the proxy's app info as
 * JSON and reads its "huawei" object; the lifecycle hooks have empty bodies.
 */
package com.cylaza.sdk;

import android.app.Activity;
import android.os.Handler;

import com.myapp.sdkproxy.SdkProxy;

import org.json.JSONObject;

public class MyAppPush
{
    private static final String TAG = "MyAppPush";

    private static Activity _activity;
    private static Handler _handler;

    public static void init(Activity activity)
    {
        _activity = activity;
        _handler = new Handler(activity.getMainLooper());

        try
        {
            // Parse or lookup errors, such as an absent "huawei" key, are caught and printed, and
            // the fields set above stay assigned.
            JSONObject config = new JSONObject(SdkProxy.getAppInfo(".", "config.ability.fee"));
            JSONObject huawei = config.getJSONObject("huawei");

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onCreate(Activity activity)
    {
    }


    public static void onPause(Activity activity)
    {
    }


    public static void onResume(Activity activity)
    {
    }

    public static void onDestroy(){
        onDestroy(_activity);
    }

    public static void onDestroy(Activity activity)
    {
    }
}
