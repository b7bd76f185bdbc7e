package com.cylaza.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cylaza.sdk.MyListener;
import com.huawei.android.hms.agent.HMSAgent;
import com.miroria.txppp.UnityPlayerActivity;
import com.myapp.sdkproxy.PayOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyPayTest
{
    @Test
    public void directPayAnswersTheUnpaidFailure()
    {
        UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        List<String> answers = new ArrayList<String>();
        MyListener listener = new MyListener()
        {
            public void onPaySuccess()
            {
                answers.add("success");
            }

            public void onPayFailure(String payResult, String payMsg)
            {
                answers.add(payResult + " " + payMsg);
            }

            public void onPayCanceled()
            {
                answers.add("canceled");
            }

            public void onExitConfirm()
            {
            }

            public void onExitCancel()
            {
            }
        };

        MyPay.init(activity);
        MyPay.pay(activity, "iap1", new PayOrder("gold", 150, "Gold", "100 gold"), listener);

        assertEquals(List.of(HMSAgent.Pay.UNPAID + " 支付失败"), answers);
    }

    @Test
    public void signaturesAreCheckedAgainstTheirKey() throws Exception
    {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        Signature signature = Signature.getInstance("SHA256WithRSA");
        signature.initSign(keys.getPrivate());
        signature.update("amount=1.00".getBytes(StandardCharsets.UTF_8));
        String sign = Base64.getEncoder().encodeToString(signature.sign());
        String publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());

        assertTrue(RSAUtil.verify("amount=1.00".getBytes(StandardCharsets.UTF_8), publicKey, sign));
        assertFalse(RSAUtil.verify("amount=9.00".getBytes(StandardCharsets.UTF_8), publicKey, sign));
        assertFalse(MyPay.checkSign("amount=1.00", sign));
    }
}
