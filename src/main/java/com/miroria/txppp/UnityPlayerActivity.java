/*
 * Hosts the Unity player as the content view and shows a splash image over it until HideSplash
 * removes it. It forwards lifecycle, memory, configuration, focus and input events to the player.
 * The SDK proxy is set up at creation and is told about new intents, pause, resume, stop and
 * destroy.
 */
package com.miroria.txppp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ImageView;

import com.myapp.sdkproxy.SdkProxy;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity
{
    protected UnityPlayer mUnityPlayer;
    private ImageView bgView = null;

    protected void onCreate(Bundle bundle)
    {
        // The no-title feature must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // 加载启动图
        int resId = getResources().getIdentifier("__splash", "drawable", getPackageName());
        // getIdentifier returns 0 when no drawable named "__splash" exists, so in that case no
        // splash view is added.
        if(resId > 0)
        {
            bgView = new ImageView(this);
            bgView.setBackgroundResource(resId);
            mUnityPlayer.addView(bgView);
        }
        // 初始化SdkProxy
        SdkProxy.init(this);
        SdkProxy.onCreate(this);
    }

    //隐藏启动图
    public void HideSplash(){
        // 在主线程执行
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            // Posting to the main looper lets HideSplash be called from any thread, since views
            // may only change on the UI thread. Nulling bgView makes repeated calls do nothing.
            public void run() {
                if(bgView != null) {
                    mUnityPlayer.removeView(bgView);
                    bgView = null;
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // setIntent makes later getIntent calls return this intent instead of the one that started
        // the activity.
        setIntent(intent);
        SdkProxy.onNewIntent(intent);
     }

    protected void onDestroy()
    {
        mUnityPlayer.destroy();
        super.onDestroy();
        SdkProxy.onDestroy();
    }

    protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        SdkProxy.onPause(this);
    }

    protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        SdkProxy.onResume(this);
    }

    protected void onStart()
    {
        super.onStart();
        mUnityPlayer.start();
    }

    protected void onStop()
    {
        super.onStop();
        mUnityPlayer.stop();
        SdkProxy.onStop();
    }

    public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only the critical running level is treated as low memory; the player ignores other trim
        // levels.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events, which carry repeated keys or character strings, go straight to
        // the player. All other events take normal dispatch, which reaches onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
}
