/*
 * Application-level startup hook that initializes the HMS agent with the given application.
 */
package com.cylaza.sdk;

import android.app.Application;

import com.huawei.android.hms.agent.HMSAgent;

public class MyApplication
{
    public static void onCreate(Application application)
    {
        HMSAgent.init(application);
    }
}
