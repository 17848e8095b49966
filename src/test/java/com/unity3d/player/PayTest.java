/*
 * Calls the activity's Pay against an SDK server stub and checks the Unity message for a paid,
 * unpaid or unreachable order, the amount choice offered by the paytest channel, and that JSON
 * missing fields sends nothing. The stub records each request path and query in order; it is
 * stopped and cleared after every test, so requests from one test never reach the next.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ixdevel.mwsdk.internal.LoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdkserver.SdkServerStub;

/** Job 10: Pay asks the SDK server for an order, then pays through the mock payment. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * A complete order; orderID cp001, price 600 and extension ext1 are the values the request and
     * message checks look for.
     */
    private static final String PAY_JSON = "{\"productID\":\"gem60\",\"productDesc\":\"60 gems\",\"buyCount\":1,\"balance\":0,"
            + "\"productRadio\":10,\"serverID\":\"s1\",\"serverName\":\"一区\",\"userID\":\"r42\",\"userName\":\"hero\","
            + "\"userLevel\":9,\"vipLevel\":\"0\",\"orderID\":\"cp001\",\"extension\":\"ext1\",\"price\":\"600\","
            + "\"productName\":\"gems\",\"callbackUrl\":\"http://game.example/notify\"}";

    @After
    public void stopServer() {
        SdkServerStub.stop();
        SdkServerStub.requests.clear();
    }

    private static UnityPlayerActivity initialized() throws Exception {
        // The stub listens at the address UnityHost gives as the server URL before the activity is
        // initialized.
        SdkServerStub.start(UnityHost.serverUrl());
        return UnityHost.initialized();
    }

    @Test
    public void paidOrderSendsCpOrderSdkOrderAndExtension() throws Exception {
        UnityPlayerActivity activity = initialized();
        SdkServerStub.setPaid(true);
        activity.Pay(PAY_JSON);
        // The loading dialog shows as soon as Pay is called and is hidden again once the result
        // message has arrived.
        assertTrue(UnityHost.dialog() instanceof LoadingDialog);
        assertTrue(UnityHost.dialog().isShowing());

        String message = UnityHost.awaitMessage();
        // After 9: come the cp order, an SDK order number of the form SDK plus digits, and the
        // extension, joined by #.
        assertTrue(message, message.matches("8001\\|9:cp001#SDK\\d+#ext1"));
        // The order request comes first, then the mock payment call carrying the cp order number.
        assertTrue(SdkServerStub.requests.get(0).startsWith("/order?cpOrderNo=cp001&productId=gem60&price=600&isCheckAmount=0"));
        assertTrue(SdkServerStub.requests.get(1).startsWith("/test/pay?msdkOrderNo=cp001"));
        assertFalse(UnityHost.dialog().isShowing());
    }

    @Test
    public void unpaidOrderFails() throws Exception {
        initialized().Pay(PAY_JSON);
        // Without setPaid the payment fails and the text unpaid ends the failure message.
        assertEquals("8001|12:模拟支付,发送订单失败unpaid", UnityHost.awaitMessage());
    }

    @Test
    public void serverDownFailsTheOrder() throws Exception {
        UnityPlayerActivity activity = initialized();
        // Stopping the stub after init makes the connection fail, so the reported code is -1, as
        // for any unreachable server.
        SdkServerStub.stop();
        activity.Pay(PAY_JSON);
        assertTrue(UnityHost.awaitMessage().startsWith("8001|12:下单失败(-1)java.net.ConnectException"));
        assertFalse(UnityHost.dialog().isShowing());
    }

    @Test
    public void testChannelAsksWhetherToRaiseTheAmount() throws Exception {
        // The paytest channel makes Pay ask first: raising the amount sends price 601 with
        // isCheckAmount 1, a normal payment sends 600 with 0.
        UnityHost.putMetaData("CH_CHANNEL", "paytest");
        UnityPlayerActivity activity = initialized();
        activity.Pay(PAY_JSON);
        assertEquals("模拟修改金额下单", shadowOf(UnityHost.dialog()).getTitle().toString());
        UnityHost.press("修改金额支付");
        UnityHost.awaitMessage();
        assertTrue(SdkServerStub.requests.get(0).contains("&price=601&isCheckAmount=1&"));

        // Clearing the messages keeps the first payment's message out of the second check.
        UnityPlayer.messages.clear();
        activity.Pay(PAY_JSON);
        UnityHost.press("正常支付");
        UnityHost.awaitMessage();
        // Requests 0 and 1 belong to the first payment, the order and then the mock payment, so
        // the second order is request 2.
        assertTrue(SdkServerStub.requests.get(2).contains("&price=600&isCheckAmount=0&"));
    }

    @Test
    public void badJsonSendsNothing() throws Exception {
        // The JSON lacks most fields, so Pay stops before any request or message.
        initialized().Pay("{\"productID\":\"gem60\"}");
        // The sleep and the idle give any background request or posted callback a chance to show
        // before asserting that none did.
        Thread.sleep(200);
        UnityHost.idle();
        assertTrue(SdkServerStub.requests.isEmpty());
        assertTrue(UnityPlayer.messages.isEmpty());
    }
}
