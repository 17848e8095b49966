/*
 * Places an order with the SDK server for a PayParams and, on success, records the server's order
 * number and starts the payment flow. It shows a loading dialog for the whole request and stops it
 * on both outcomes. Any failure is turned into RESULT_PAY_FAIL through the shared SdkEventManager.
 */
package com.ixdevel.mwsdk.internal.biz;

import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.CHPlatformCode;
import com.ixdevel.mwsdk.PayParams;
import com.ixdevel.mwsdk.internal.LoadingDialog;
import com.ixdevel.mwsdk.internal.biz.http.HttpClient;
import com.ixdevel.mwsdk.internal.biz.http.HttpRequestCallback;
import com.ixdevel.mwsdk.internal.biz.http.Params;
import com.ixdevel.mwsdk.user.fake.MockDialogs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向 SDK 服务器下单, 拿到订单号后进入支付
 */
public class DataManager {

    public void getOrder(final PayParams params) {
        // Uses the Activity stored by CHPlatform.init.
        LoadingDialog.start(CHPlatform.getInstance().getContext());
        // Seconds, not milliseconds; the same value is sent as submitTime.
        params.setSubmitTime(System.currentTimeMillis() / 1000);

        Params httpParams = new Params();
        // A path that HttpClient appends directly to CH_SDK_SERVER_URL.
        httpParams.setUrl("order");
        httpParams.setKV("cpOrderNo", params.getOrderID());
        httpParams.setKV("productId", params.getProductId());
        httpParams.setKV("price", params.getPrice());
        httpParams.setKV("isCheckAmount", params.getIsCheckAmount());
        httpParams.setKV("buyNum", params.getBuyNum());
        httpParams.setKV("serverId", params.getServerId());
        httpParams.setKV("roleId", params.getRoleId());
        httpParams.setKV("submitTime", params.getSubmitTime());
        httpParams.setKV("extension", params.getExtension());

        // Both callbacks run on the main thread, where the dialog calls and payment start happen.
        HttpClient.postGetJson(httpParams, new HttpRequestCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    // Success needs HTTP 200 and a string-readable orderNo. A 200 body without
                    // orderNo, or a body that is not JSON, throws here.
                    params.setSdkOrder(new JSONObject(json).getString("orderNo"));
                } catch (JSONException e) {
                    // Reported as failure code 200 with the raw body. The return keeps the dialog
                    // stop and payment start below from running after the failure path.
                    onFailure(200, json);
                    return;
                }
                LoadingDialog.stop();
                // Runs only after sdkOrder is set, so the payment step sees the server's order
                // number.
                MockDialogs.postMockPay(params);
            }

            @Override
            public void onFailure(int httpCode, String error) {
                LoadingDialog.stop();
                // The message combines the HTTP code and body. For example, status 500 with body X
                // gives 下单失败(500)X, and a network error gives code -1 with the exception text.
                CHPlatform.getInstance().getSdkEventManager().onPayResult(
                        CHPlatformCode.RESULT_PAY_FAIL,
                        "下单失败(" + httpCode + ")" + error,
                        params
                );
            }
        });
    }
}
