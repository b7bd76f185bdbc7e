package com.miroria.txppp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.cylaza.sdk.MyAppPay;
import com.huawei.android.hms.agent.HMSAgent;
import com.myapp.sdkproxy.SdkProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest
{
    @Test
    public void startLaysSplashOverUnityAndSignsIn()
    {
        SdkProxy.setAppInfo("config.ability.fee", null);
        UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);

        assertEquals(1, activity.mUnityPlayer.getChildCount());
        assertTrue(activity.mUnityPlayer.getChildAt(0) instanceof ImageView);
        assertEquals(2, MyAppPay.loginState);
        assertFalse(activity.mUnityPlayer.isPaused());
    }

    @Test
    public void productDetailsAreAskedInGroupsOfTwenty() throws Exception
    {
        StringBuilder paycode = new StringBuilder();
        for (int i = 0; i < 21; i++)
            paycode.append(i == 0 ? "" : ",").append("\"g").append(i).append("\":\"group-").append(i).append('"');
        SdkProxy.setAppInfo("config.ability.fee", "{\"huawei\":{\"paycode\":{" + paycode + "}}}");
        ShadowLog.clear();
        Robolectric.setupActivity(UnityPlayerActivity.class);

        // Earlier starts in this process may have added product numbers too, so every group but
        // the last must hold 20 and the last 1 to 20.
        List<Integer> groups = new ArrayList<Integer>();
        int asked = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyAppPay"))
        {
            if (item.msg.startsWith("getProductDetails: getRequestId="))
                groups.add(0);
            else if (item.msg.startsWith("getProductDetails: No="))
            {
                groups.set(groups.size() - 1, groups.get(groups.size() - 1) + 1);
                asked += item.msg.startsWith("getProductDetails: No=group-") ? 1 : 0;
            }
        }
        assertEquals(21, asked);
        for (int i = 0; i < groups.size() - 1; i++)
            assertEquals(20, (int) groups.get(i));
        int last = groups.get(groups.size() - 1);
        assertTrue(last >= 1 && last <= 20);
        SdkProxy.setAppInfo("config.ability.fee", null);
    }

    @Test
    public void hideSplashRemovesItOnceAndRepeatsHarmlessly()
    {
        UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);

        activity.HideSplash();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.mUnityPlayer.getChildCount());
        activity.HideSplash();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.mUnityPlayer.getChildCount());
    }

    @Test
    public void lifecycleAndInputReachUnityAndTheFloatWindow()
    {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();

        controller.pause();
        assertTrue(activity.mUnityPlayer.isPaused());
        assertFalse(HMSAgent.Game.isFloatWindowShown());
        controller.resume();
        assertFalse(activity.mUnityPlayer.isPaused());
        assertTrue(HMSAgent.Game.isFloatWindowShown());

        long now = SystemClock.uptimeMillis();
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        controller.pause().stop().destroy();
    }
}
