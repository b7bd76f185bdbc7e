/*
 * Runs in-app payment through the HMS agent. init parses the "huawei" block of the fee config into
 * merchant ids, keys and product numbers; onCreate connects the agent, logs in and prefetches
 * product details; pay sends an order either to a product-number payment or to an amount-based
 * payment. All state is static and shared: loginState decides whether pay must log in first,
 * productDetails caches fetched products, and the "huawei_pay" preferences hold the payId and
 * reqId of the payment in flight. A payment result is accepted only after its signature checks
 * against publicKey; otherwise checkOrder resolves it and clears the stored ids once the order is
 * settled, and check_pay replays that query for an unfinished payment. init(Activity) must run
 * before any request is built, since every request carries cpId and appId and is signed with
 * privateKey.
 */
package com.cylaza.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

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
 * @describe 华为pay接入 
 */
public class MyAppPay {
	private static final String TAG = "MyAppPay";
	/**
	 * These stay null until init(Activity) has parsed the "huawei" block of the fee config.
	 */
	private static String cpId;
	private static String appId;
	private static String payId;
	private static String privateKey;
	private static String publicKey;
	private static String merchantName;
	/**
	 * Filled from the values of the paycode object. The connect handler in init(Activity,
	 * JSONObject, LoginCallback) requests their details in batches of 20.
	 */
	private static List<String> productNoArr = new ArrayList<String>();
	/**
	 * Keyed by product number and filled by both product-detail requests. startPay pays at once
	 * when the paycode is already here and fetches the details first otherwise.
	 */
	private static Map<String, ProductDetail> productDetails = new HashMap<String, ProductDetail>();
	public interface LoginCallback { 
		public void onLogin(int state); 
	}
	/**
	 * huaweiPay branches on this value: 0 runs the full connect-and-login, 1 retries only the
	 * login, and any other value pays at once.
	 */
	public static int loginState = 0; //0：未登录 1：登录失败 2：登录成功
	private static boolean running = false;
	private enum CALLBACK	{  SUCCESS, CANCELED, FAILURE }
	/**
	 * Set by pay after the payment has been started. The result handlers use the listener they
	 * captured, not this field.
	 */
	public static MyListener myListener = null;
	
	/**
	 * Each parsing step stops on its own failure. If the config string is not JSON, the method
	 * returns with nothing set; if the huawei object is missing, the empty catch leaves every
	 * field as it was.
	 */
	public static void init(Activity activity){
		JSONObject jsonPayInfo = null;
		try {
			jsonPayInfo = new JSONObject(SdkProxy.getAppInfo(".", "config.ability.fee"));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		JSONObject jsonSubInfo = null;
		try {
			jsonSubInfo = jsonPayInfo.getJSONObject("huawei");
			
			cpId = jsonSubInfo.optString("cpid", "");
			appId = jsonSubInfo.optString("appid", "");
			payId = jsonSubInfo.optString("payid", "");
			privateKey = jsonSubInfo.optString("privatekey", "");
			publicKey = jsonSubInfo.optString("publickey", "");
			merchantName = jsonSubInfo.optString("merchantName", "");
			
	        //**********产品编号管理**********
			if(jsonSubInfo.isNull("paycode") == false){
				JSONObject jsonSubPayCodeInfo = jsonSubInfo.optJSONObject("paycode");
				Iterator<String> itr = jsonSubPayCodeInfo.keys();  
				while(itr.hasNext()) { 
				  String key = itr.next();  
				  String productNo = jsonSubPayCodeInfo.optString(key, "");
				  if(productNo.length()>0){
					  productNoArr.add(productNo);
				  }
				}
			}
		}
		catch (Exception e1) {
		}
	}
	
	public static void onCreate(Activity activity){
		
		// Connects and logs in without a callback, so the login outcome shows only through
		// loginState.
		init(activity, null, null);
	}
	public static void onDestroy(Activity activity){
		
	}
	public static void onResume(Activity activity){
		
	}
	public static void onPause(Activity activity){
		
	}
	
	public static void pay(final Activity activity, final String payId, final PayOrder payOrder, final MyListener myListener) {
		// While running is true, the payment is dropped without any listener call.
		if(running){
			return;
		}
		
		// The provider stored by MyApp.init is the fallback. A non-empty policies string replaces
		// it with its own ability field, which may be empty, and only the exact value "huawei"
		// goes on to pay; anything else reports code -1 at once.
		String ability = SdkProxy.getAppInfo(".", "provider");
		try {
			String policies = SdkProxy.getPayPolicies(activity);
			if(policies != null && policies.length()>0){
				ability = new JSONObject(policies).optString("ability", "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if ("huawei".equals(ability)) {
			// payId is persisted before the payment starts, so check_pay can later tell that a
			// payment is still unresolved.
			beforePay(activity,payId);
			huaweiPay(activity,payOrder, myListener);
			MyAppPay.myListener = myListener;
		} else {
			// 莫有开通
			myListener.onPayFailure("-1", "暂未开通");
		}
	}
	
	private static void beforePay(Activity activity, String payId) {
		final SharedPreferences prefs = activity.getSharedPreferences("huawei_pay", Context.MODE_PRIVATE);
		// 存储payId
		prefs.edit().putString("payId",payId).commit();
	}

	/**
	 * Removing both keys marks the payment as settled, after which check_pay answers "not exist".
	 */
	private static void afterPay(Activity activity) {
		final SharedPreferences prefs = activity.getSharedPreferences("huawei_pay", Context.MODE_PRIVATE);
		// 清除payId和reqId
		prefs.edit().remove("payId").remove("reqId").commit();
	}

	/**
	 * Called right before the agent payment call. commit writes the id to disk, so checkOrder can
	 * still query it after a restart.
	 */
	private static void beforeHuaweiPay(Activity activity, String reqId) {
		// 存储reqId 
		final SharedPreferences prefs = activity.getSharedPreferences("huawei_pay", Context.MODE_PRIVATE);
		prefs.edit().putString("reqId",reqId).commit();
	}

	public static void check_pay(Activity activity,final String payId,PayOrder payOrder, MyListener myListener) {
		final SharedPreferences prefs = activity.getSharedPreferences("huawei_pay", Context.MODE_PRIVATE);
		// Only the presence of payId is tested. The stored reqId is then queried through
		// checkOrder, which reports to the listener passed here.
		if (prefs.contains("payId")) { // 如果payId不存在，则说明游戏已经进行了支付回调了
			String reqId = prefs.getString("reqId", "");
			checkOrder(activity,reqId, myListener);
		} else {
			myListener.onPayFailure("-1", "not exist");
		}
	}
	
	private static void huaweiPay(final Activity activity, final PayOrder order, final MyListener listener) {
		Log.e(TAG, "huawei loginState:" + loginState);
		// Every branch reaches startPay only when login reports state 2. A failed login reports
		// code 1 instead.
		if(loginState == 1) {
			login(1, activity, new LoginCallback() {
				@Override
				public void onLogin(int state) {
					if(2 == state) {
						startPay(activity, order, listener);
					}
					else {
						listener.onPayFailure("1", "登录失败");
					}
				}
			});
		}
		else if(loginState == 0) {
			try {
				// A config that does not parse reports -1 here. Otherwise the agent connects, and
				// this callback runs once the login started inside the connect handler has
				// finished.
				init(activity, new JSONObject(SdkProxy.getAppInfo(".", "config.ability.fee")), new LoginCallback() {
					@Override
					public void onLogin(int state) {
						if(2 == state) {
							startPay(activity, order, listener);
						}
						else {
							listener.onPayFailure("1", "登录失败");
						}
					}
				});
			} catch (JSONException e1) {
				e1.printStackTrace();
				listener.onPayFailure("-1", "支付失败");
			}
		}
		else {
			startPay(activity, order, listener);
		}
	}

	private static PayReq createPayReq(int amount, String title, String body) {
		PayReq payReq = new PayReq();
		SimpleDateFormat dtFmtObj = new SimpleDateFormat("yyyyMMddhhmmssSSS");
		SecureRandom random = new SecureRandom();
		// The request id is a timestamp followed by a random number folded into 0..99999 and
		// zero-padded to five digits. For example, nextInt giving -1200005 leaves -5, which is
		// flipped to 5 and formatted as "00005".
		int i = random.nextInt()%100000;
		if(i < 0){
			i = -i;
		}
		String reqId = String.format("%s%05d", dtFmtObj.format(new Date()),i);
		// The amount is in cents and becomes a two-decimal string, so 1999 turns into "19.99".
		String price = formatPrice(amount);
		payReq.productName = title;
		payReq.productDesc = body;
		payReq.merchantId = cpId;
		payReq.applicationID = appId;
		payReq.amount = price;
		payReq.requestId = reqId;
		payReq.country = "CN";
		payReq.currency = "CNY";
		payReq.sdkChannel = 1;
		payReq.urlVer = "2";
		payReq.merchantName = merchantName;
		payReq.serviceCatalog = "X6";
		payReq.extReserved = "";
		// 生成签名信息
		payReq.sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(payReq),privateKey);
		return payReq;
	}

	/**
	 * Uses the same id scheme and signing as createPayReq, but carries a product number instead of
	 * an amount, title and currency.
	 */
	private static ProductPayRequest createProductPayReq(String productNo) {
		ProductPayRequest req = new ProductPayRequest();
		SimpleDateFormat dtFmtObj = new SimpleDateFormat("yyyyMMddhhmmssSSS");
		SecureRandom random = new SecureRandom();
		int i = random.nextInt()%100000;
		if(i < 0){
			i = -i;
		}
		String reqId = String.format("%s%05d", dtFmtObj.format(new Date()),i);
		req.merchantId = cpId;
		req.applicationID = appId;
		req.productNo = productNo;
		req.requestId = reqId;
		req.sdkChannel = 1;
		req.urlVer = "2";
		req.merchantName = merchantName;
		req.serviceCatalog = "X6";
		req.extReserved = "";
		// 生成签名信息
		req.sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(req),privateKey);
		return req;
	}
	
	private static void startPay(final Activity activity, final PayOrder order, final MyListener listener) {
		try {
			Log.e(TAG, "华为");
			// The config is re-read on every payment. order.getCode() is looked up among the
			// paycode keys, and a non-empty product number selects the product-payment path.
			JSONObject jsonPayInfo = new JSONObject(SdkProxy.getAppInfo(".", "config.ability.fee"));
			JSONObject jsonSubInfo = jsonPayInfo.getJSONObject("huawei");
			
			String paycode = "";
			if(jsonSubInfo.isNull("paycode") == false){
				JSONObject jsonSubPayCodeInfo = jsonSubInfo.optJSONObject("paycode");
				paycode = jsonSubPayCodeInfo.optString(order.getCode(), "");
			}
			if(paycode.length()>0){
				if(productDetails.containsKey(paycode) == false){
					getProductDetailAndPay(activity, paycode, listener);
				}
				else{
					productPay(activity, paycode, listener);
				}
			}
			else{
				// 直接华为支付
				final PayReq payReq = createPayReq(order.getAmount(), order.getName(), order.getDesc());
				beforeHuaweiPay(activity,payReq.requestId); // 存储支付请求ID
				HMSAgent.Pay.pay(payReq, new PayHandler() {
					@Override
					public void onResult(int rstCode, PayResultInfo payInfo) {
						// A success is accepted only after its signature verifies against
						// publicKey. afterPay then clears the stored ids.
						if (rstCode == 0 && payInfo != null) { // 支付成功
							boolean checkSign = PaySignUtil.checkSign(payInfo, publicKey);
							Log.e(TAG, "game pay: onResult: pay success and checksign=" + checkSign);
							if(checkSign) {
								afterPay(activity);
								listener.onPaySuccess();
							}
							else { // 验证签名失败，主动查单
								checkOrder(activity,payReq.requestId, listener);
							}
						} else if(rstCode == -1005 || 
								rstCode == 30002 || 
								rstCode == 30005) { // 主要是支付过程中的错误
							// 支付结果未确定，采用主动查询订单的方式进行处理
							checkOrder(activity,payReq.requestId, listener);
						} else {
							// 其他支付失败返回码处理
							Log.e(TAG, "game pay: onResult: pay fail=" + rstCode);
							// The code is passed through as the failure code. The stored payId and
							// reqId stay, so check_pay can still query this request.
							listener.onPayFailure(String.valueOf(rstCode), "支付失败");
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a missing or malformed config, reports -1.
			listener.onPayFailure("-1", "支付失败");
		}
	}

	private static void checkOrder(final Activity activity, String reqId, final MyListener listener) {
		Log.e(TAG, "华为 checkOrder " + reqId);
		try {
			// Queries the order by request id, and the query is signed with privateKey like the
			// payment requests.
			final OrderRequest req = new OrderRequest();
			req.setRequestId(reqId);
			req.setTime(String.valueOf(System.currentTimeMillis()));
			req.setKeyType("1");
			req.setMerchantId(cpId);
			
			// 生成签名流程，由于规定必须填入到签名的字段，所以需要传到签名方法中
			req.sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(req),privateKey);
			
			HMSAgent.Pay.getOrderDetail(req, new GetOrderHandler() {
				@Override
				public void onResult(int rstCode, OrderResult result) {
					// The result is used only when its return code equals rstCode. A null result
					// or a mismatch reports a failed query and keeps the stored ids.
					if (result != null && result.getReturnCode() == rstCode) {
						if(rstCode == 0) {
							// The stored ids are cleared before the signature check, so a
							// signature failure is final and check_pay will not query this order
							// again.
							afterPay(activity);
							
							// 验证签名
							if (PaySignUtil.checkSign(result, publicKey)) {
								listener.onPaySuccess();
							} else {
								listener.onPayFailure("-1", "验证签名失败，支付失败");
							}						
						}
						else if(rstCode == 30012 || 
								rstCode == 30013 || 
								rstCode == 30002){
							// These codes and 30005 below keep the stored ids, which leaves the
							// order open for a later check_pay.
							listener.onPayFailure("-1", "支付超时");
						}
						else if(rstCode == 30005){
							listener.onPayFailure("-1", "网络失败");
						}
						else{
							// 其他支付失败返回码处理
							afterPay(activity);
							// All other codes settle the order as failed and clear the stored ids.
							listener.onPayFailure("-1", "支付失败");
						}
					}
					else{
						listener.onPayFailure("-1", "查询订单失败");
					}
				}
			});
		} catch (Exception e) {
			// A failure while building or signing the query only prints a trace, and the listener
			// is not called.
			e.printStackTrace();
		}
	}
	
	private static String formatPrice(int priceCent) {
		// Locale.US forces a dot as the decimal separator. For example, 5 cents gives "0.05" and
		// 100 gives "1.00".
		DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
		return df.format(priceCent / 100f);
	}
	
	public static String getSignData(Map<String, String> params) {
		StringBuffer sb = new StringBuffer();

		// Builds the string to sign: keys in natural string order, the sign key and null values
		// skipped, pairs joined with &. For example, {b=2, sign=x, a=1} gives "a=1&b=2".
		List<String> keys = new ArrayList<String>(params.keySet());
		// key排序
		Collections.sort(keys);

		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			if ("sign".equals(key)) {
				continue;
			}
			String value = params.get(key);
			if (value == null) {
				continue;
			}
			// The ampersand goes only between written pairs, so skipped keys never leave a leading
			// or doubled separator.
			sb.append((sb.length() == 0 ? "" : "&") + key + "=" + value);
		}

		return sb.toString();
	}
	
		//********************************************************
		//**************回调接口***************************************
		//********************************************************
		private static void callback(final Activity activity, final MyListener myListener, final CALLBACK cbType, final String code, final String description){
			// Results are delivered on the UI thread, and a null listener is ignored. Any type
			// other than SUCCESS or CANCELED becomes onPayFailure with the given code and
			// description.
			if(myListener == null)
				return;

			activity.runOnUiThread(new Runnable() {
				public void run() {
					switch (cbType) {
					case SUCCESS:
						myListener.onPaySuccess();
						break;
					case CANCELED:
						myListener.onPayCanceled();
						break;
					default:
						myListener.onPayFailure(code, description);
						break;
					}	
				}
			});
		}
		
	
		//********************************************************
		//**************初始化华为SDK**************************************
		//********************************************************
		private static void init(final Activity activity, final JSONObject json, final LoginCallback callback) {
			
			// The connect handler runs its steps whatever the connect result is. The update check,
			// push token and notification switch only log their outcomes, and the login and
			// product prefetch start in the same handler without waiting for them.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					try {
						HMSAgent.connect(activity, new ConnectHandler() {
							
							@Override
							public void onConnect(int rst) {
								HMSAgent.checkUpdate(activity, new CheckUpdateHandler() {
									@Override
									public void onResult(int rst) {
									} 
								});
								
								HMSAgent.Push.getToken(new GetTokenHandler() { // 获取token
									@Override
									public void onResult(int rst) {
										Log.e(TAG, "get token: end" + rst);  
									}
								});
								
								HMSAgent.Push.enableReceiveNotifyMsg(true, new EnableReceiveNotifyMsgHandler() {
									@Override
									public void onResult(int rst) {
										Log.e(TAG, "enableReceiveNotifyMsg:end code=" + rst);
									}
								});	
								
								//游戏登录
								login(0, activity, callback);
								
								// 获取商品信息，每20个商品编号合并为一次请求
								String products = "";
								// Product numbers are joined with | and sent 20 per request. With
								// 45 numbers, requests go out at i=19, 39 and 44 carrying 20, 20
								// and 5 numbers, and an empty list sends none.
								for(int i=0; i<MyAppPay.productNoArr.size(); i++){
									if(products.length()>0){
										products = products + "|";
									}
									products = products + MyAppPay.productNoArr.get(i);
									
									if(i%20==19 || i==MyAppPay.productNoArr.size()-1){
										if(products.length()>0){
											getProductDetails(activity, products);
											products = "";
										} 
									}
								}
							}
						});
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		
		private static void productPay(final Activity activity, final String productCode, final MyListener myListener) {
			//华为支付
			try {
				
				// Results are handled as in the direct payment in startPay. An exception while
				// building the request only prints a trace, so the listener is not called.
				final ProductPayRequest payReq = createProductPayReq(productCode);
				beforeHuaweiPay(activity,payReq.requestId); // 存储支付请求ID
				
				HMSAgent.Pay.productPay(payReq, new ProductPayHandler() {
					@Override
					public void onResult(int rstCode, ProductPayResultInfo payInfo) {
						if (rstCode == 0 && payInfo != null) { // 支付成功
							boolean checkSign = PaySignUtil.checkSign(payInfo, publicKey);
							Log.e(TAG, "PMS pay: onResult: pay success and checksign=" + checkSign + "\n");
							if(checkSign) {
								afterPay(activity);
								myListener.onPaySuccess();
							}
							else { // 验证签名失败，主动查单
								checkOrder(activity,payReq.requestId, myListener);
							}
						} else if(rstCode == -1005 || 
								rstCode == 30002 || 
								rstCode == 30005) { // 主要是支付过程中的错误
							// 支付结果未确定，采用主动查询订单的方式进行处理
							Log.e(TAG, "PMS pay: onResult: need wait for result, rstcode=" + rstCode + "\n");
							checkOrder(activity,payReq.requestId, myListener);
						} else {
							// 其他支付失败返回码处理
							Log.e(TAG, "PMS pay: onResult: pay fail=" + rstCode + "\n");
							myListener.onPayFailure(String.valueOf(rstCode), "支付失败");
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		private static void getProductDetailAndPay(final Activity activity, final String productCode, final MyListener myListener) {
			Log.e(TAG, "getProductDetails: begin");
			// Fetches details for one product number, caches whatever comes back, and then pays
			// it. A null result or a null product list reports failure instead of paying.
			ProductDetailRequest request = new ProductDetailRequest();
			SimpleDateFormat dtFmtObj = new SimpleDateFormat("yyyyMMddhhmmssSSS");
			SecureRandom random = new SecureRandom();
			int i = random.nextInt()%100000;
			if(i < 0){
				i = -i;
			}
			String requestId = String.format("%s%05d", dtFmtObj.format(new Date()),i);
			
			request.merchantId = cpId;
			request.applicationID = appId;
			request.requestId = requestId;
			request.productNos = productCode;
			
			HMSAgent.Pay.getProductDetails(request, new GetProductDetailsHandler() {
				@Override
				public void onResult(int retCode, ProductDetailResult productResult) {
					if (productResult != null) {
						Log.e(TAG, "getProductDetails: getRequestId=" + productResult.getRequestId() + " rstCode=" + retCode);
						List<ProductDetail> productList = productResult.getProductList();
						if(productList != null){
							for (int i = 0; i < productList.size(); i++) {
								ProductDetail oneProduct = productList.get(i);
								productDetails.put(oneProduct.getProductNo(), oneProduct);
								Log.e(TAG, "getProductDetails: No=" + oneProduct.getProductNo() + "\n Title=" + oneProduct.getProductName() + "\n Desc=" + oneProduct.getProductDesc() + "\n Price=" + oneProduct.getPrice() + "\n");
							}
							// Payment goes ahead whenever a list came back, even if productCode is
							// not in it.
							productPay(activity, productCode, myListener);
						}
						else{
							myListener.onPayFailure("-1", "getProductDetails: error=" + retCode);
						}
						
						// Failed products are only logged and do not change the outcome already
						// reported above.
						List<ProductFailObject> productFailObjects = productResult.getFailList();
						if(productFailObjects != null){
							for (int i = 0; i < productFailObjects.size(); i++) {
								ProductFailObject oneFailProduct = productFailObjects.get(i);
								Log.e(TAG, "getProductDetailsFail: No=" + oneFailProduct.getProductNo() + "  rstCode=" + oneFailProduct.getCode() + "  msg=" + oneFailProduct.getMsg() + "\n");
							}
						}
					} else {
						Log.e(TAG, "getProductDetails: error=" + retCode + "\n");
						myListener.onPayFailure("-1", "getProductDetails: error=" + retCode);
					}
				}
			});
		}
		
		private static void getProductDetails(final Activity activity, String productCode) {
			Log.e(TAG, "getProductDetails: begin");
			// Prefetch used by the connect handler. It sends the same request as
			// getProductDetailAndPay with a |-joined list, but it only fills productDetails and
			// logs, reporting to no listener.
			ProductDetailRequest request = new ProductDetailRequest();
			SimpleDateFormat dtFmtObj = new SimpleDateFormat("yyyyMMddhhmmssSSS");
			SecureRandom random = new SecureRandom();
			int i = random.nextInt()%100000;
			if(i < 0){
				i = -i;
			}
			String requestId = String.format("%s%05d", dtFmtObj.format(new Date()),i);
			
			request.merchantId = cpId;
			request.applicationID = appId;
			request.requestId = requestId;
			request.productNos = productCode;
			
			HMSAgent.Pay.getProductDetails(request, new GetProductDetailsHandler() {
				@Override
				public void onResult(int retCode, ProductDetailResult productResult) {
					if (productResult != null) {
						Log.e(TAG, "getProductDetails: getRequestId=" + productResult.getRequestId() + " rstCode=" + retCode);
						List<ProductDetail> productList = productResult.getProductList();
						if(productList != null){
							for (int i = 0; i < productList.size(); i++) {
								ProductDetail oneProduct = productList.get(i);
								productDetails.put(oneProduct.getProductNo(), oneProduct);
								Log.e(TAG, "getProductDetails: No=" + oneProduct.getProductNo() + "\n Title=" + oneProduct.getProductName() + "\n Desc=" + oneProduct.getProductDesc() + "\n Price=" + oneProduct.getPrice() + "\n");
							}
						}
						List<ProductFailObject> productFailObjects = productResult.getFailList();
						if(productFailObjects != null){
							for (int i = 0; i < productFailObjects.size(); i++) {
								ProductFailObject oneFailProduct = productFailObjects.get(i);
								Log.e(TAG, "getProductDetailsFail: No=" + oneFailProduct.getProductNo() + "  rstCode=" + oneFailProduct.getCode() + "  msg=" + oneFailProduct.getMsg() + "\n");
							}
						}
					} else {
						Log.e(TAG, "getProductDetails: error=" + retCode + "\n");
					}
				}
			});
		}
		
		//********************************************************
		//**************华为用户登录**************************************
		//********************************************************
		private static void login(final int authType, final Activity activity, final LoginCallback callback) {
			Log.e(TAG, "huawei login");
			// The handler sets loginState before invoking the callback, so the next huaweiPay call
			// sees the outcome even when the callback is null.
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Log.e(TAG, "huawei login-run");
					HMSAgent.Game.login(new LoginHandler() {
						@Override
						public void onResult(int rstCode, GameUserData userData) {
							// Success needs both code 0 and user data. Anything else, including
							// code 0 with null data, sets state 1.
							if(rstCode == 0 && userData != null) {
								loginState = 2;
								if(callback!=null){
									callback.onLogin(2); 
								}
							}
							else {
								loginState = 1; //处于登录失败状态，需要重新登录
								if(callback!=null) {
									callback.onLogin(1);
								}
							}
						}

						// On an account switch the same login runs again with the same callback,
						// so that callback can be invoked more than once.
						@Override
						public void onChange() {
							//切换账号
							login(authType, activity, callback);
						}
					}, 1);
				}
			});
			
		}
}
