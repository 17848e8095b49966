/*
 * Delivers one HTTP request's outcome: the response body on success, or the status code and error
 * text.
 */
package com.ixdevel.mwsdk.internal.biz.http;

/**
 * HttpClient 的回调, 在主线程执行
 */
public interface HttpRequestCallback {

    void onSuccess(String json);

    /**
     * @param httpCode HTTP 状态码, 连不上服务器时为 -1
     */
    void onFailure(int httpCode, String error);
}
