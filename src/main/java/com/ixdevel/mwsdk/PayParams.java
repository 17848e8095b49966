/*
 * Mutable bag of payment fields filled by the game and passed to CHPlatform.pay. DataManager reads
 * a subset of them for the order request and writes submitTime and sdkOrder back into the same
 * object. PayResult later reads the order ids and extension from it.
 */
package com.ixdevel.mwsdk;

/**
 * 支付参数. submitTime 在下单时设置, sdkOrder 为 SDK 服务器返回的订单号
 */
public class PayParams {

    /**
     * Sent to the order endpoint as productId. Of all the fields, only this one, orderID, price,
     * isCheckAmount, buyNum, serverId, roleId, submitTime and extension are in that request.
     */
    private String productId;
    /**
     * Not included in the order request that DataManager builds.
     */
    private String productName;
    private String productDesc;
    /**
     * Sent unchanged as an integer; no currency conversion happens in this code.
     */
    private int price;
    private int buyNum;
    private int balance;
    private int ratio;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private int roleLevel;
    private String vip;
    /**
     * The game's own order number, sent as cpOrderNo and returned as PayResult.getCpOrder.
     */
    private String orderID;
    /**
     * Sent with the order and copied unchanged into PayResult.
     */
    private String extension;
    private String payNotifyUrl;
    private int isCheckAmount;
    /**
     * Seconds since the epoch, overwritten on every getOrder call even if the game set it.
     */
    private long submitTime;
    /**
     * Null until the order response's orderNo is parsed. A failed order leaves it null, or keeps
     * the value from an earlier order that reused this object.
     */
    private String sdkOrder;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public int getIsCheckAmount() {
        return isCheckAmount;
    }

    public void setIsCheckAmount(int isCheckAmount) {
        this.isCheckAmount = isCheckAmount;
    }

    public long getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(long submitTime) {
        this.submitTime = submitTime;
    }

    public String getSdkOrder() {
        return sdkOrder;
    }

    public void setSdkOrder(String sdkOrder) {
        this.sdkOrder = sdkOrder;
    }
}
