package com.myapp.sdkproxy;

import android.app.Application;

/**
 * The app's Application: hands itself to the channel client through SdkProxy.
 */
public class SdkApplication extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        SdkProxy.onCreate(this);
    }
}
