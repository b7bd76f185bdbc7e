package com.myapp.sdkproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.cylaza.pay.MyPay;
import com.cylaza.sdk.MyAppPay;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.hms.support.api.push.PushReceiver;
import com.miroria.txppp.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SdkProxyTest
{
    private static final KeyPair keys = keyPair();
    private static final String PRIVATE_KEY = Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded());

    private final List<String> answers = new ArrayList<String>();
    private final OnPayListener payListener = new OnPayListener()
    {
        public void onPaySuccess()
        {
            answers.add("success");
        }

        public void onPayFailure(int code, String msg)
        {
            answers.add(code + " " + msg);
        }

        public void onPayCanceled()
        {
            answers.add("canceled");
        }
    };

    private static KeyPair keyPair()
    {
        try
        {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static String feeConfig(String paycode)
    {
        return "{\"huawei\":{\"cpid\":\"cp1\",\"appid\":\"app1\",\"merchantName\":\"m\",\"privatekey\":\"" + PRIVATE_KEY
                + "\",\"publickey\":\"" + Base64.getEncoder().encodeToString(keys.getPublic().getEncoded())
                + "\",\"paycode\":{" + paycode + "}}}";
    }

    private static UnityPlayerActivity start()
    {
        SdkProxy.setAppInfo("config.ability.fee", feeConfig(""));
        return Robolectric.setupActivity(UnityPlayerActivity.class);
    }

    @After
    public void reset()
    {
        HMSAgent.Pay.payWith(null);
        SdkProxy.setAppInfo("config.ability.fee", null);
        SdkProxy.setAppInfo(SdkProxy.PAY_POLICIES, null);
    }

    @Test
    public void unpaidPayFailsAndCheckPayFindsTheFailedOrder()
    {
        UnityPlayerActivity activity = start();
        PayOrder order = new PayOrder("gold", 150, "Gold", "100 gold");

        SdkProxy.pay(activity, "iap1", order, payListener);
        SdkProxy.check_pay(activity, "iap1", order, payListener);
        SdkProxy.check_pay(activity, "iap1", order, payListener);

        assertEquals(List.of("-1 支付失败[" + HMSAgent.Pay.UNPAID + "]", "-1 支付失败[-1]", "-1 not exist[-1]"), answers);
    }

    @Test
    public void paidDirectPaySucceedsWithAmountInYuanAndLeavesNothingToCheck()
    {
        UnityPlayerActivity activity = start();
        HMSAgent.Pay.payWith(PRIVATE_KEY);
        Locale.setDefault(Locale.GERMANY);
        PayOrder order = new PayOrder("gold", 150, "Gold", "100 gold");

        SdkProxy.pay(activity, "iap1", order, payListener);
        SdkProxy.check_pay(activity, "iap1", order, payListener);

        assertEquals(List.of("success", "-1 not exist[-1]"), answers);
        assertTrue(ShadowLog.getLogsForTag("HMSAgent").get(0).msg.contains("amount=1.50&"));
    }

    @Test
    public void productPayFetchesUnknownDetailsFirst()
    {
        UnityPlayerActivity activity = start();
        HMSAgent.Pay.payWith(PRIVATE_KEY);
        SdkProxy.setAppInfo("config.ability.fee", feeConfig("\"gem\":\"late-product\""));

        SdkProxy.pay(activity, "iap2", new PayOrder("gem", 600, "Gem", "gem"), payListener);

        assertEquals(List.of("success"), answers);
        assertTrue(ShadowLog.getLogsForTag("HMSAgent").get(0).msg.contains("productNo=late-product&"));
    }

    @Test
    public void payWithoutTheHuaweiFeeSectionFails()
    {
        UnityPlayerActivity activity = start();
        SdkProxy.setAppInfo("config.ability.fee", "{}");

        SdkProxy.pay(activity, "iap1", new PayOrder("gold", 150, "Gold", "100 gold"), payListener);

        assertEquals(List.of("-1 支付失败[-1]"), answers);
    }

    @Test
    public void payWithAPolicyOtherThanHuaweiIsNotOpen()
    {
        UnityPlayerActivity activity = start();
        SdkProxy.setAppInfo(SdkProxy.PAY_POLICIES, "{\"ability\":\"other\"}");

        SdkProxy.pay(activity, "iap1", new PayOrder("gold", 150, "Gold", "100 gold"), payListener);

        assertEquals(List.of("-1 暂未开通[-1]"), answers);
    }

    @Test
    public void signDataSortsKeysAndSkipsSignAndNulls()
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("amount", null);
        params.put("sign", "s");
        params.put("c", "3");
        params.put("b", "2");

        assertEquals("b=2&c=3", MyAppPay.getSignData(params));
        assertEquals("b=2&c=3", MyPay.getSignData(params));
    }

    @Test
    public void exitDialogAnswersBothButtons()
    {
        UnityPlayerActivity activity = start();
        List<String> exits = new ArrayList<String>();
        OnExitListener listener = new OnExitListener()
        {
            public void onExitConfirm()
            {
                exits.add("confirm");
            }

            public void onExitCancel()
            {
                exits.add("cancel");
            }
        };

        SdkProxy.onExit(activity, listener);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SdkProxy.onExit(activity, listener);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("confirm", "cancel"), exits);
        assertTrue(SdkProxy.isMusicEnable(activity));
        SdkProxy.onMoreGame(activity);
    }

    @Test
    public void pushTokenAndMessagesReachTheReceiver()
    {
        UnityPlayerActivity activity = start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("MyReceiver").size());

        activity.sendBroadcast(new Intent(PushReceiver.ACTION_MESSAGE).setPackage(activity.getPackageName())
                .putExtra(PushReceiver.EXTRA_MESSAGE, "hello".getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("push message: hello", ShadowLog.getLogsForTag("PushReceiver").get(0).msg);
    }
}
