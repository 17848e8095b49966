/*
 * Result of a login or account switch, built by SdkEventManager from the code and message. A
 * failed result keeps only the message as errorMsg. A successful one keeps the raw JSON and takes
 * the user id and token from it, leaving the public profile fields for other code to fill.
 */
package com.ixdevel.mwsdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录结果. 成功时 msg 为渠道返回的登录 json: open_id 为用户 id, user_state 为 token, 整个 json 为扩展信息
 */
public class LoginResult {

    public String sdkUserId;
    public String sdkToken;
    public String sdkUserName;
    public int hasAdult;
    public int userAge;
    public String extensionJson;

    private final boolean success;

    private String errorMsg;

    public LoginResult(boolean success, String msg) {
        this.success = success;
        if (!success) {
            errorMsg = msg;
            return;
        }
        // Stored before parsing, so the raw text survives even when it is not valid JSON.
        extensionJson = msg;
        try {
            JSONObject json = new JSONObject(msg);
            // If a key is missing, the fallback is the current null field. Malformed JSON leaves
            // both ids null, yet success stays true.
            sdkUserId = json.optString("open_id", sdkUserId);
            sdkToken = json.optString("user_state", sdkToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "LoginResult{success=" + success + ", sdkUserId=" + sdkUserId + ", errorMsg=" + errorMsg + "}";
    }
}
