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
        LoadingDialog.start(CHPlatform.getInstance().getContext());
        params.setSubmitTime(System.currentTimeMillis() / 1000);

        Params pp = new Params();
        pp.setUrl("order");
        pp.setKV("cpOrderNo", params.getOrderID());
        pp.setKV("productId", params.getProductId());
        pp.setKV("price", params.getPrice());
        pp.setKV("isCheckAmount", params.getIsCheckAmount());
        pp.setKV("buyNum", params.getBuyNum());
        pp.setKV("serverId", params.getServerId());
        pp.setKV("roleId", params.getRoleId());
        pp.setKV("submitTime", params.getSubmitTime());
        pp.setKV("extension", params.getExtension());

        HttpClient.postGetJson(pp, new HttpRequestCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    params.setSdkOrder(new JSONObject(json).getString("orderNo"));
                } catch (JSONException e) {
                    onFailure(200, json);
                    return;
                }
                LoadingDialog.stop();
                MockDialogs.postMockPay(params);
            }

            @Override
            public void onFailure(int httpCode, String error) {
                LoadingDialog.stop();
                CHPlatform.getInstance().getSdkEventManager().onPayResult(
                        CHPlatformCode.RESULT_PAY_FAIL,
                        "下单失败(" + httpCode + ")" + error,
                        params
                );
            }
        });
    }
}
