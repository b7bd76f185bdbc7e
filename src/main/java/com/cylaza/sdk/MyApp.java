/*
 * Static entry point the game calls into. init picks the payment provider and starts the pay and
 * push modules, and each lifecycle method forwards its event to both. onExit asks the player to
 * confirm quitting. init must run first, because it records the activity that the no-argument
 * onDestroy reuses.
 */
package com.cylaza.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.huawei.android.hms.agent.HMSAgent;
import com.myapp.sdkproxy.SdkProxy;

import org.json.JSONObject;

public class MyApp {
	private static final String TAG = "MyApp";
	
	private static Activity _activity = null;

	//返回：true开启  false关闭
	public static boolean isMusicEnable(Activity activity){
		return true;
	}
	public static void init(Activity activity){
		_activity = activity;
		
		String ability = "";
		try {
			// The provider comes from the "ability" field of the pay policies JSON, and null or
			// empty policies default to "huawei". A malformed policies string jumps to the catch,
			// so no provider is stored, but the pay and push modules below are still initialised.
			String policies = SdkProxy.getPayPolicies(activity);
			if(policies != null && policies.length()>0){
				ability = new JSONObject(policies).optString("ability", "");
			}
			else{
				ability = "huawei";
			}
			
			// An empty ability, for example when the field is absent from the policies, is not
			// stored.
			if(ability != null && ability.length()>0)
				SdkProxy.setAppInfo("provider", ability);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		MyAppPay.init(activity);
		MyAppPush.init(activity);
	}
	public static void onCreate(Activity activity){	
		MyAppPay.onCreate(activity);
		MyAppPush.onCreate(activity);
	}
	public static void onPause(Activity activity){
		// The float window is hidden while paused and shown again in onResume, each time before
		// the pay and push modules get the event.
		HMSAgent.Game.hideFloatWindow(activity);
		MyAppPay.onPause(activity);
		MyAppPush.onPause(activity);
	}
	public static void onResume(Activity activity){
		HMSAgent.Game.showFloatWindow(activity);
		MyAppPay.onResume(activity);
		MyAppPush.onResume(activity);
	}
	public static void onDestroy(Activity activity){
		MyAppPay.onDestroy(activity);
		MyAppPush.onDestroy(activity);
	}
	public static void onDestroy() {
		// Reuses the activity saved by init, which is null if init never ran.
		onDestroy(_activity);	
	}
	
	
	//********************************************************
	//**************更多游戏（暂无实现）***************************************
	//********************************************************
	public static void onMoreGame(final Activity activity) {

		activity.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}
	
	//********************************************************
	//**************游戏退出接口***************************************
	//********************************************************
	public static void onExit(final Activity activity, final MyListener myListener) {
		
		// The dialog is built on the UI thread, so onExit may be called from any thread. Each tap
		// gives the listener exactly one of onExitCancel or onExitConfirm.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				//对话框样式
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("提示");
				builder.setMessage("是否退出游戏？");
				//设置取消
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						myListener.onExitCancel();
					}
				});
				//设置确定
				builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						myListener.onExitConfirm();
					}
				});
				
				builder.show();
			}
		});
	}
	
}
