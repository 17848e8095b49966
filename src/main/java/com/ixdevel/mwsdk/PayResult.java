/*
 * Immutable payment outcome copied from a PayParams at the moment a pay result is reported.
 */
package com.ixdevel.mwsdk;

/**
 * 支付结果: 成功时带游戏订单号、SDK 订单号和透传参数, 失败时带错误信息
 */
public class PayResult {

    private final boolean success;
    private final String cpOrder;
    private final String sdkOrder;
    private final String extension;
    private final String errorMsg;

    /**
     * Values are read when the result is constructed, so params must be non-null. When the order
     * request fails, sdkOrder is usually null. On success, errorMsg is null even if a message was
     * passed.
     */
    public PayResult(boolean success, PayParams params, String msg) {
        this.success = success;
        this.cpOrder = params.getOrderID();
        this.sdkOrder = params.getSdkOrder();
        this.extension = params.getExtension();
        this.errorMsg = success ? null : msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    public String getSdkOrder() {
        return sdkOrder;
    }

    public String getExtension() {
        return extension;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "PayResult{success=" + success + ", cpOrder=" + cpOrder + ", sdkOrder=" + sdkOrder + ", errorMsg=" + errorMsg + "}";
    }
}
