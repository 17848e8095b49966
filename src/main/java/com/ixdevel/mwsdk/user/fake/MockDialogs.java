/*
 * Simulates channel SDK flows for testing. The init, login and exit dialogs report a chosen
 * outcome through the SDK event manager, and postMockPay sends an order to a test endpoint. Every
 * dialog is built on CHPlatform's current context and cannot be cancelled, so the only way out is
 * a button. Each button maps to one fixed pair of request and result codes. showAmountDialog
 * passes the order to DataManager either unchanged or with its price raised, through the two click
 * listener classes.
 */
package com.ixdevel.mwsdk.user.fake;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixdevel.mwsdk.CHPlatform;
import com.ixdevel.mwsdk.CHPlatformCode;
import com.ixdevel.mwsdk.ChannelInfo;
import com.ixdevel.mwsdk.PayParams;
import com.ixdevel.mwsdk.internal.biz.DataManager;
import com.ixdevel.mwsdk.internal.biz.http.HttpClient;
import com.ixdevel.mwsdk.internal.biz.http.HttpRequestCallback;
import com.ixdevel.mwsdk.internal.biz.http.Params;

public class MockDialogs {

    /**
     * The single path for dialog outcomes into the SDK event manager's onResult.
     */
    static void dispatchResult(int requestCode,int resultCode,String msg){
        CHPlatform.getInstance().getSdkEventManager().onResult(requestCode, resultCode, msg);

    }

    public static void showInitDialog() {

        new AlertDialog.Builder(CHPlatform.getInstance().getContext())
                .setTitle("模拟初始化")
                .setMessage("正在进行初始化")
                .setNegativeButton("失败", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dispatchResult(CHPlatformCode.REQUEST_INIT, CHPlatformCode.RESULT_INIT_FAIL, CHPlatformCode.RESULT_INIT_FAIL_MSG);
                    }
                })
                .setPositiveButton("成功", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dispatchResult(CHPlatformCode.REQUEST_INIT, CHPlatformCode.RESULT_INIT_SUCCESS, CHPlatformCode.RESULT_INIT_SUCCESS_MSG);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    public static void showLoginDialog(){
        new AlertDialog.Builder(CHPlatform.getInstance().getContext()).setTitle("模拟登录")
                .setMessage("正在进行登录")
                .setNegativeButton("失败", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dispatchResult(CHPlatformCode.REQUEST_LOGIN,CHPlatformCode.RESULT_LOGIN_FAIL,CHPlatformCode.RESULT_LOGIN_FAIL_MSG);
                    }
                }).setPositiveButton("成功", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A successful login passes a fixed JSON object string as the message rather than
                // a message constant.
                dispatchResult(CHPlatformCode.REQUEST_LOGIN,CHPlatformCode.RESULT_LOGIN_SUCCESS,
                        "{\"open_id\":\"UID0000001\",\"user_state\":\"<USER_STATE>\",\"comefrom\":\"demo_channel\",\"ts\":1480057784,\"youke\":1,\"qd_serial_num\":\"201610102303\",\"cps\":0,\"sign\":\"<SIGN>\"}");
            }
        }).setCancelable(false)
                .create()
                .show();
    }

    public static void showExitDialog() {

        new AlertDialog.Builder(CHPlatform.getInstance().getContext())
                .setTitle("模拟退出")
                .setMessage("是否退出游戏")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dispatchResult(CHPlatformCode.REQUEST_EXIT,CHPlatformCode.RESULT_EXIT_CANCEL,CHPlatformCode.RESULT_EXIT_CANCEL_MSG);
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dispatchResult(CHPlatformCode.REQUEST_EXIT,CHPlatformCode.RESULT_EXIT_SUCCESS,CHPlatformCode.RESULT_EXIT_SUCCESS_MSG);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * A generic two-button dialog whose handlers the caller supplies. A null handler just closes
     * the dialog.
     */
    static void showCopyDialog(String title,String message,DialogInterface.OnClickListener copyListener,DialogInterface.OnClickListener cancelListener){
         new AlertDialog.Builder(CHPlatform.getInstance().getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("复制", copyListener)
                .setNegativeButton("取消", cancelListener)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * 模拟接到支付请求,进行再次下单信息确认
     */
    public static void postMockPay(PayParams params) {

        // Copies every PayParams field into the form posted to the relative URL test/pay. The
        // balance is sent under the key coinNum.
        Params httpParams = new Params();
        httpParams.setUrl("test/pay");
        httpParams.setKV("msdkOrderNo", params.getOrderID());
        httpParams.setKV("productId", params.getProductId());
        httpParams.setKV("productName", params.getProductName());
        httpParams.setKV("productDesc", params.getProductDesc());
        httpParams.setKV("price", params.getPrice());
        httpParams.setKV("ratio", params.getRatio());
        httpParams.setKV("buyNum", params.getBuyNum());
        httpParams.setKV("coinNum", params.getBalance());
        httpParams.setKV("serverId", params.getServerId());
        httpParams.setKV("serverName", params.getServerName());
        httpParams.setKV("roleId", params.getRoleId());
        httpParams.setKV("roleName", params.getRoleName());
        httpParams.setKV("roleLevel", params.getRoleLevel());
        httpParams.setKV("payNotifyUrl", params.getPayNotifyUrl());
        httpParams.setKV("vip", params.getVip());
        httpParams.setKV("submitTime", params.getSubmitTime());
        httpParams.setKV("extension", params.getExtension());

        // Both outcomes report through onPayResult with the original params. Success appends the
        // response JSON to the message and failure appends the error text, and the HTTP code is
        // not passed on.
        HttpClient.postGetJson(httpParams, new HttpRequestCallback() {
            @Override
            public void onSuccess(String json) {

                CHPlatform.getInstance().getSdkEventManager().onPayResult(
                        CHPlatformCode.RESULT_PAY_SUCCESS,
                        "发送模拟订单成功." + json,
                        params
                );
            }

            @Override
            public void onFailure(int httpCode, String error) {

                CHPlatform.getInstance().getSdkEventManager().onPayResult(
                        CHPlatformCode.RESULT_PAY_FAIL,
                        "模拟支付,发送订单失败" + error,
                        params
                );

            }
        });
    }

    /**
     * 测试环境判断
     */
    public static boolean isTestChannel() {

        ChannelInfo channelInfo = CHPlatform.getInstance().getChannelInfo();
        // True only when the channel mode is 2 and the batch number matches this exact string. Any
        // other batch number in mode 2 counts as not a test channel.
        return channelInfo.getMod() == 2
                && "201909031400".equals(
                        channelInfo.getBatchNumber()
        );
    }

    /**
     * Both buttons call DataManager.getOrder with the same params object, and only the
     * modify-amount button changes it first.
     */
    public static void showAmountDialog(DataManager dataManager, PayParams params) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CHPlatform.getInstance().getContext());
        builder.setTitle("模拟修改金额下单")
                .setMessage("是否客户端修改金额进行下单\n(用于模拟破解客户端的情况下,用户使用一元支付648商品)")
                .setNegativeButton("正常支付", new NormalPayClickListener(dataManager, params))
                .setPositiveButton("修改金额支付", new AmountClickListener(params, dataManager))
                .setCancelable(false);
        builder.create().show();
    }
}
