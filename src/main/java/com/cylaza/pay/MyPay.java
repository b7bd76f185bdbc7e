/*
 * Connects a game to the Huawei mobile services agent for login, push and in-app payment, and
 * reports payment outcomes through MyListener. The public init reads the "huawei" section of the
 * fee config into static merchant settings and product numbers. It then connects on the UI thread,
 * logs in and caches product details in batches. pay checks the configured provider, records the
 * pay code in the "huawei_pay" preferences and logs in if needed. It then starts a product-number
 * payment when the order code maps to a cached product, or an amount-based payment otherwise.
 * Unconfirmed or unverified results go through checkOrder, and afterPay clears the stored ids once
 * an outcome is final, so check_pay can later re-query an interrupted payment.
 */
package com.cylaza.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import com.cylaza.sdk.MyListener;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.GetProductDetailsHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.android.hms.agent.pay.handler.ProductPayHandler;
import com.huawei.android.hms.agent.push.handler.EnableReceiveNotifyMsgHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.entity.pay.ProductDetail;
import com.huawei.hms.support.api.entity.pay.ProductDetailRequest;
import com.huawei.hms.support.api.entity.pay.ProductFailObject;
import com.huawei.hms.support.api.entity.pay.ProductPayRequest;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.huawei.hms.support.api.pay.ProductDetailResult;
import com.huawei.hms.support.api.pay.ProductPayResultInfo;
import com.myapp.sdkproxy.PayOrder;
import com.myapp.sdkproxy.SdkProxy;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static, so every activity shares one login state, one set of merchant settings and
 * one product cache.
 */
public class MyPay {

	private static final String TAG = "MyPay";

	/**
	 * cpId is sent as the merchant id in every product query, pay request and order query, and
	 * appId as the application id.
	 */
	private static String cpId;
	private static String appId;

	private static String payId;
	/**
	 * privateKey signs outgoing pay and order requests, while publicKey verifies the signatures on
	 * returned results.
	 */
	private static String privateKey;
	private static String publicKey;
	private static String merchantName;
	/**
	 * Product numbers collected from the paycode map by the public init; each call appends, so
	 * calling it twice repeats entries.
	 */
	private static List<String> productNoArr = new ArrayList<String>();
	/**
	 * Filled asynchronously by getProductDetails and keyed by product number; startPay uses
	 * product-number payment only for numbers present here, so a pay made before the query returns
	 * falls back to amount payment.
	 */
	private static Map<String , ProductDetail> productDetails = new HashMap<String, ProductDetail>();

	/**
	 * 0 means no login attempted, 1 means the last login failed and 2 means it succeeded;
	 * huaweiPay branches on these values.
	 */
	public static int loginState = 0;
	/**
	 * While this is true, pay returns without calling any listener.
	 */
	private static boolean running = false;

	public static MyListener myListener;

	public static void init(Activity activity) {
		try {
			JSONObject jsonConfig = new JSONObject(SdkProxy.getAppInfo(".","config.ability.fee"));

			JSONObject jsonBody = jsonConfig;
			// A missing or malformed "huawei" section is swallowed here, leaving the static
			// settings unchanged, but the SDK connection below still runs.
			try {
				jsonBody = jsonConfig.getJSONObject("huawei");

				cpId = jsonBody.optString("cpid", "");
				appId = jsonBody.optString("appid", "");
				payId = jsonBody.optString("payid", "");
				privateKey = jsonBody.optString("privatekey", "");
				publicKey = jsonBody.optString("publickey", "");
				merchantName = jsonBody.optString("merchantName", "");
				
				if (!jsonBody.isNull("paycode")) {
					JSONObject paycode = jsonBody.optJSONObject("paycode");
					Iterator<String> keys = paycode.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						String productNo = paycode.optString(key, "");
						if (productNo.length() > 0) {
							productNoArr.add(productNo);
						}
					}
				}
			} catch (Exception e) {
			}
			
			// Connects and logs in with no callback, so the login outcome is only recorded in
			// loginState.
			init(activity, jsonConfig, null);
			
			// Without a policy the provider defaults to "huawei"; a policy lacking an ability
			// field yields an empty string, which leaves the stored provider untouched.
			String policy = SdkProxy.getPayPolicies(activity);
			String ability = "huawei";
			if (policy != null && policy.length() != 0) {
				JSONObject policyJson = new JSONObject(policy);
				ability = policyJson.optString("ability", "");
			}
			if (ability != null && ability.length() > 0) {
				SdkProxy.setAppInfo("provider", ability);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void init(final Activity activity, final JSONObject jsonObj,
			final LoginCallback callback) {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					HMSAgent.connect(activity, new ConnectHandler() {
						@Override
						public void onConnect(int rst) {
							// Everything in onConnect runs whatever result code the connection
							// reports.
							HMSAgent.checkUpdate(activity, new CheckUpdateHandler() {

								@Override
								public void onResult(int rst) {
								}
							});
							
							HMSAgent.Push.getToken(new GetTokenHandler() {
								@Override
								public void onResult(int rst) {
									Log.e( TAG, "get token: end" + rst);
								}
							});
							
							HMSAgent.Push.enableReceiveNotifyMsg(true, new EnableReceiveNotifyMsgHandler() {
								
								@Override
								public void onResult(int rst) {
									Log.e( TAG, "enableReceiveNotifyMsg:end code=" + rst);
								}
							});

							// The callback receives the login outcome; the public init passes null
							// here.
							MyPay.login(0, activity, callback);
							// 商品编号用"|"拼接，每20个查询一次
							String productNos = "";
							// Worked example: with 45 product numbers, queries go out after
							// indexes 19, 39 and 44, carrying 20, 20 and 5 numbers joined by "|".
							for (int i = 0; i < productNoArr.size(); i++) {
								if (productNos.length() > 0) {
									productNos = productNos + "|";
								}
								productNos = productNos + productNoArr.get(i);
								if ((i % 20 == 19 || i == productNoArr.size() - 1) && productNos.length() > 0) {
									getProductDetails(activity, productNos);
									productNos = "";
								}
							}

						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	private static void login(final int authenticate_type, final Activity activity, final LoginCallback callback) {

		Log.e( TAG, "huawei login");
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.e( TAG, "huawei login-run");
				HMSAgent.Game.login(new LoginHandler() {
					@Override
					public void onResult(int retCode, GameUserData userData) {
						// Only a zero code with user data counts as success (state 2); anything
						// else records state 1, so the next pay retries login.
						if (retCode == 0 && userData != null) {
							userData.getIsAuth().intValue();
							loginState = 2;
							if (callback != null)
								callback.onLogin(loginState);
						} else {
							loginState = 1;
							if (callback != null)
								callback.onLogin(loginState);
						}
					}

					@Override
					public void onChange() {
						// 帐号切换时重新登录
						login(authenticate_type, activity, callback);
					}
				}, 1);
			}
		});

	}

	private static void getProductDetails(Activity activity , String productNos) {
		Log.e( TAG, "getProductDetails: begin");
		ProductDetailRequest req = new ProductDetailRequest();

		SimpleDateFormat sdf_for_requestid = new SimpleDateFormat("yyyyMMddhhmmssSSS");
		SecureRandom srandom = new SecureRandom();
		// nextInt() % 100000 lies in -99999..99999 and the sign is dropped, so the suffix is
		// 0..99999; %05d pads it, so -1234 becomes "01234" after the time stamp.
		int rndnum = srandom.nextInt() % 100000;
		if (rndnum < 0) {
			rndnum = -rndnum;
		}
		String requestId = String.format("%s%05d", sdf_for_requestid.format(new Date()), rndnum);

		req.merchantId = MyPay.cpId;
		req.applicationID = MyPay.appId;
		req.requestId = requestId;
		req.productNos = productNos;

		HMSAgent.Pay.getProductDetails(req, new GetProductDetailsHandler() {

			@Override
			public void onResult(int rst, ProductDetailResult productDetailRsp) {
				if (null != productDetailRsp) {
					Log.e( TAG, "getProductDetails: getRequestId=" + productDetailRsp.getRequestId() + " rstCode=" + rst);

					List<ProductDetail> productList = productDetailRsp.getProductList();
					if (null != productList) {
						for (int i = 0; i < productList.size(); i++) {

							ProductDetail product = productList.get(i);
							// A later response for the same number overwrites the earlier entry.
							productDetails.put(product.getProductNo(), product);

							Log.e( TAG, "getProductDetails: No=" + product.getProductNo() + "\n Title=" + product.getProductName() + "\n Desc=" + product.getProductDesc() + "\n Price="
									+ product.getPrice() + "\n");
						}
					}

					// Failed numbers are only logged, so they stay out of the cache and pay uses
					// amount payment for them.
					List<ProductFailObject> failList = productDetailRsp.getFailList();
					if (null != failList) {
						for (int i = 0; i < failList.size(); i++) {
							ProductFailObject failProduct = failList.get(i);
							Log.e( TAG, "getProductDetailsFail: No=" + failProduct.getProductNo() + "  rstCode=" + failProduct.getCode() + "  msg=" + failProduct.getMsg() + "\n");
						}
					}

				} else {
					Log.e( TAG, "getProductDetails: error=" + rst + "\n");
				}

			}

		});
	}

	/**
	 * Verifies the UTF-8 bytes of content against sign with the embedded key string; any exception
	 * yields false instead of propagating.
	 */
	protected static boolean checkSign(String content, String sign) {
		try {
			String sb = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAmKLBMs2vXosqSR2rojMzioTRVt8oc1ox2uKjyZt6bHUK0u+OpantyFYwF3w1d0U3mCF6rGUnEADzXiX/2/RgLQDEXRD22er31ep3yevtL/r0qcO8GMDzy3RJexdLB6z20voNM551yhKhB18qyFesiPhcPKBQM5dnAOdZLSaLYHzQkQKANy9fYFJlLDo11I3AxefCBuoG+g7ilti5qgpbkm6rK2lLGWOeJMrF+Hu+cxd9H2y3cXWXxkwWM1OZZTgTq3Frlsv1fgkrByJotDpRe8SwkiVuRycR0AHsFfIsuZCFwZML16EGnHqm2jLJXMKIBgkZTzL8Z+201RmOheV4AQIDAQAB";
			return RSAUtil.verify(content.getBytes("UTF-8"), sb, sign);
		} catch (Exception e) {
			return false;
		}
	}

	public static void onDestroy() {
	}

	public static void onDestroy(Activity activity) {
	}

	/**
	 * Hides the floating window while paused; onResume shows it again.
	 */
	public static void onPause(Activity activity) {
		HMSAgent.Game.hideFloatWindow(activity);
	}

	public static void onResume(Activity activity) {
		HMSAgent.Game.showFloatWindow(activity);
	}

	public static boolean isMusicEnable(Activity activity) {
		// Always reports music as enabled.
		return true;
	}

	public static void onMoreGame(final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
			}
		});
	}

	/**
	 * Both buttons call the listener, so it must not be null; closing the dialog with the back key
	 * calls neither method.
	 */
	public static void onExit(final Activity activity, final MyListener listener) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("提示");
				builder.setMessage("是否退出游戏？");
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onExitCancel();
					}
				});
				builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.onExitConfirm();
					}
				});
				builder.show();
			}
		});
	}

	public static void pay(Activity activity, final String code, PayOrder order, final MyListener myListener) {
		if (running) {
			return;
		}

		// The stored provider is the default; a non-empty policy overrides it with its ability
		// field, and an empty or absent ability there rejects the payment.
		String ability_config = SdkProxy.getAppInfo(".", "provider");
		try {
			String policy = SdkProxy.getPayPolicies(activity);
			if(policy != null && policy.length() > 0 ){
				JSONObject policyJson = new JSONObject(policy);
				ability_config = policyJson.optString("ability", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// beforePay records the code before the request starts, so check_pay can find an
		// interrupted payment; the listener is stored only after the request has been started.
		if ("huawei".equals(ability_config)) {
			beforePay(activity, code);
			huaweiPay(activity, order, myListener);
			MyPay.myListener = myListener;
		} else {
			myListener.onPayFailure("-1", "暂未开通");
		}

	}

	private static void beforePay(Activity activity, String code) {
		// In "huawei_pay", payId holds the game's pay code and reqId the request id of the pending
		// request; commit writes synchronously.
		SharedPreferences settings = activity.getSharedPreferences("huawei_pay", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("payId", code);
		editor.commit();
	}

	private static void afterPay(Activity activity) {
		// Clears both keys once an outcome is final, after which check_pay reports "not exist".
		SharedPreferences settings = activity.getSharedPreferences("huawei_pay", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove("payId");
		editor.remove("reqId");
		editor.commit();
	}

	private static void beforeHuaweiPay(Activity activity, String requestId) {
		SharedPreferences settings = activity.getSharedPreferences("huawei_pay", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("reqId", requestId);
		editor.commit();
	}

	/**
	 * Re-queries only when payId is stored; if reqId was never written the query uses an empty
	 * request id. The code and order arguments are not read.
	 */
	public static void check_pay(Activity activity, String code, PayOrder order, final MyListener myListener) {
		SharedPreferences settings = activity.getSharedPreferences("huawei_pay", Activity.MODE_PRIVATE);
		if (settings.contains("payId")) {
			checkOrder(activity, settings.getString("reqId", ""), myListener);
		} else {
			myListener.onPayFailure("-1", "not exist");
		}
	}

	private static void huaweiPay(final Activity activity, final PayOrder order, final MyListener myPayListener) {
		Log.e( TAG, "huawei loginState:" + loginState);
		// After a failed login this retries login alone, with no attempt yet it reruns the full
		// connect and login, and in state 2 it pays at once; both login paths start the payment
		// only on result 2.
		if (loginState == 1) {
			login(1, activity, new LoginCallback() {

				@Override
				public void onLogin(int result) {
					if (2 == result) {
						startPay(activity, order, myPayListener);
					} else {
						myPayListener.onPayFailure("1", "登录失败");
					}
				}
			});
		} else if (loginState == 0) {
			try {
				// A config string that is not valid JSON fails the payment here, before any
				// connection is made.
				init(activity, new JSONObject(SdkProxy.getAppInfo(".",
						"config.ability.fee")), new LoginCallback() {

					@Override
					public void onLogin(int result) {
						if (2 == result) {

							startPay(activity, order, myPayListener);
						} else {
							myPayListener.onPayFailure("1", "登录失败");
						}

					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
				myPayListener.onPayFailure("-1", "支付失败");
			}
		} else {
			startPay(activity, order, myPayListener);

		}
	}

	/**
	 * fee is in fen and becomes a yuan string through formatPrice; the signature is computed last,
	 * from the fully filled request.
	 */
	private static PayReq createPayReq(int fee, String name, String desc) {
		PayReq req = new PayReq();

		SimpleDateFormat sdf_for_requestid = new SimpleDateFormat("yyyyMMddhhmmssSSS");
		SecureRandom srandom = new SecureRandom();
		int rndnum = srandom.nextInt() % 100000;
		if (rndnum < 0) {
			rndnum = -rndnum;
		}
		String requestId = String.format("%s%05d", sdf_for_requestid.format(new Date()), rndnum);

		String amount = formatPrice(fee);

		req.productName = name;
		req.productDesc = desc;
		req.merchantId = MyPay.cpId;
		req.applicationID = MyPay.appId;
		req.amount = amount;
		req.requestId = requestId;
		req.country = "CN";
		req.currency = "CNY";
		req.sdkChannel = 1;
		req.urlVer = "2";
		req.merchantName = MyPay.merchantName;
		// 支付请求的服务目录
		req.serviceCatalog = "X6";
		req.extReserved = "";
		req.sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(req), MyPay.privateKey);

		return req;
	}

	/**
	 * Uses the same request id scheme and signing as createPayReq, but the price is fixed by the
	 * product number rather than an amount.
	 */
	private static ProductPayRequest createProductPayReq(String productNo) {
		ProductPayRequest req = new ProductPayRequest();

		SimpleDateFormat sdf_for_requestid = new SimpleDateFormat("yyyyMMddhhmmssSSS");

		SecureRandom srandom = new SecureRandom();
		int rndnum = srandom.nextInt() % 100000;
		if (rndnum < 0) {
			rndnum = -rndnum;
		}

		String requestId = String.format("%s%05d", sdf_for_requestid.format(new Date()), rndnum);

		req.merchantId = MyPay.cpId;
		req.applicationID = MyPay.appId;
		req.productNo = productNo;
		req.requestId = requestId;
		req.sdkChannel = 1;
		req.urlVer = "2";
		req.merchantName = MyPay.merchantName;
		// 支付请求的服务目录
		req.serviceCatalog = "X6";
		req.extReserved = "";
		req.sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(req), MyPay.privateKey);

		return req;
	}

	private static void startPay(final Activity activity,
			final PayOrder order, final MyListener listener) {
		try {
			Log.e( TAG, "华为");
			JSONObject jsonConfig = new JSONObject(SdkProxy.getAppInfo(".",
					"config.ability.fee"));
			
			// Re-reads the paycode map for every payment; a missing "huawei" section throws and is
			// reported as a failure by the catch below.
			JSONObject jsonBody = jsonConfig.getJSONObject("huawei");
			String productNo = "";
			if (!jsonBody.isNull("paycode")) {
				JSONObject paycode = jsonBody.optJSONObject("paycode");
				productNo = paycode.optString(order.getCode(), "");
			}
			// Amount payment is chosen when the order code has no product number or that number's
			// details were never cached.
			if (productNo.length() < 1 || ! productDetails.containsKey(productNo)) {
				final PayReq req = createPayReq(order.getAmount(), order.getName(), order.getDesc());
				// The request id is persisted before sending, so check_pay can query it if no
				// result ever arrives.
				beforeHuaweiPay(activity, req.requestId);
				HMSAgent.Pay.pay(req, new PayHandler() {
					@Override
					public void onResult(int rstCode, PayResultInfo payInfo) {
						// A success whose signature fails verification is not rejected outright
						// but re-checked through the order query.
						if (rstCode == 0 && payInfo != null) {
							boolean result = PaySignUtil.checkSign(payInfo, MyPay.publicKey);
							Log.e( TAG, "game pay: onResult: pay success and checksign=" + result);
							if (result) {
								afterPay(activity);
								listener.onPaySuccess();
							} else {
								checkOrder(activity, req.requestId, listener);
							}
						} else if (rstCode == -1005 || rstCode == 30002 || rstCode == 30005) {
							/** 支付结果待确认，查询订单 */
							checkOrder(activity, req.requestId, listener);
						} else {
							Log.e( TAG, "game pay: onResult: pay fail=" + rstCode);
							listener.onPayFailure(String.valueOf(rstCode), "支付失败");
						}
					}
				});
				
			} else {
				final ProductPayRequest req = createProductPayReq(productNo);
				beforeHuaweiPay(activity, req.requestId);
				HMSAgent.Pay.productPay(req, new ProductPayHandler() {

					@Override
					public void onResult(int rstCode, ProductPayResultInfo payInfo) {
						// Handles the result the same way as the amount payment: a verified
						// success, a re-query for pending codes or a bad signature, otherwise a
						// failure carrying the code.
						if (rstCode == 0 && payInfo != null) {
							boolean result = PaySignUtil.checkSign(payInfo, MyPay.publicKey);
							Log.e( TAG, "PMS pay: onResult: pay success and checksign=" + result + "\n");
							if (result) {
								// 验签成功，支付成功
								MyPay.afterPay(activity);
								listener.onPaySuccess();
							} else {
								checkOrder(activity, req.requestId, listener);
							}
						} else if (rstCode == -1005 || rstCode == 30002
								|| rstCode == 30005) {
							Log.e( TAG, "PMS pay: onResult: need wait for result, rstcode=" + rstCode + "\n");
							checkOrder(activity, req.requestId, listener);
						} else {
							Log.e( TAG, "PMS pay: onResult: pay fail=" + rstCode + "\n");
							listener.onPayFailure(String.valueOf(rstCode), "支付失败");
						}

					}
				});
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception while preparing either request ends in a "-1" failure, so the listener
			// always hears back.
			listener.onPayFailure("-1", "支付失败");
		}
	}

	private static void checkOrder(final Activity activity, String requestId, final MyListener myListener) {
		Log.e( TAG, "华为 checkOrder " + requestId);
		try {
			// The query is keyed by the request id persisted earlier, stamped with the current
			// time in milliseconds and signed with the private key.
			OrderRequest req = new OrderRequest();
			req.setRequestId(requestId);// 发起支付请求传入的requestId
			req.setTime(String.valueOf(System.currentTimeMillis()));
			req.setKeyType("1");
			req.setMerchantId(MyPay.cpId);
			req.sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(req), MyPay.privateKey);
			HMSAgent.Pay.getOrderDetail(req, new GetOrderHandler() {

				@Override
				public void onResult(int rtnCode, OrderResult orderResult) {
					// A missing result, or a callback code that differs from the result's own
					// code, fails without clearing the stored ids, so check_pay can retry.
					if (orderResult == null || orderResult.getReturnCode() != rtnCode) {
						myListener.onPayFailure("-1", "查询订单失败");
						return;
					}

					if (rtnCode == 0) {
						boolean result = PaySignUtil.checkSign(orderResult, MyPay.publicKey);
						if (result) {
							// 验签成功，支付成功
							myListener.onPaySuccess();
							// Success calls the listener before clearing the stored ids; a bad
							// signature clears them first and then reports failure.
							MyPay.afterPay(activity);
						} else {
							MyPay.afterPay(activity);
							myListener.onPayFailure("-1", "验证签名失败，支付失败");
						}

					} else if (rtnCode == 30012 || rtnCode == 30013 || rtnCode == 30002) {
						// These codes are final, so the stored ids are cleared.
						MyPay.afterPay(activity);
						myListener.onPayFailure("-1", "支付超时");
					} else if (rtnCode == 30005) {
						// A network failure keeps the stored ids for a later check_pay.
						myListener.onPayFailure("-1", "网络失败");
					} else {
						MyPay.afterPay(activity);
						myListener.onPayFailure("-1", "支付失败");
					}

				}
			});
		} catch (Exception e) {
			// An exception while building or signing the query is only printed, and the listener
			// receives no callback.
			e.printStackTrace();
		}
	}

	private static String formatPrice(int fen) {
		// Converts fen to yuan with two decimals and a dot separator on any device locale: 600
		// gives "6.00" and 5 gives "0.05".
		DecimalFormat decimalFormat = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
		return decimalFormat.format(fen / 100.0f);// format 返回的是字符串
	}

	/**
	 * Joins the non-null entries other than "sign" as key=value in sorted key order with "&":
	 * {b=2, a=1, sign=x} gives "a=1&b=2".
	 */
	public static String getSignData(Map<String, String> params) {
		StringBuffer content = new StringBuffer();
		List<String> keys = new ArrayList<String>(params.keySet());
		Collections.sort(keys);
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			if ("sign".equals(key)) {
				continue;
			}
			String value = params.get(key);
			if (value != null) {
				content.append((content.length() == 0 ? "" : "&") + key + "=" + value);
			}
		}
		return content.toString();
	}

	private enum CALLBACK {
		SUCCESS, CANCELED, FAILURE
	}

	/**
	 * Posts the outcome to the UI thread; a null listener makes it a no-op, and any value other
	 * than SUCCESS or CANCELED is reported as a failure with code and msg.
	 */
	private static void callback(final Activity activity, final MyListener listener, final CALLBACK cb,
			final String code, final String msg) {
		if (listener == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				switch (cb) {
				case SUCCESS:
					listener.onPaySuccess();
					break;
				case CANCELED:
					listener.onPayCanceled();
					break;
				default:
					listener.onPayFailure(code, msg);
					break;
				}
			}
		});
	}

	/**
	 * login passes 2 on success and 1 on failure.
	 */
	public interface LoginCallback {
		public void onLogin(int result);
	}
}
