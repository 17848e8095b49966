/*
 * Sends a form-encoded POST to the SDK server on a new background thread and reports the outcome
 * on the main thread. The URL is the configured CH_SDK_SERVER_URL plus the request path. A
 * response counts as success only for status 200; everything else, including network exceptions,
 * goes to onFailure with a code and the body or error text.
 */
package com.ixdevel.mwsdk.internal.biz.http;

import android.os.Handler;
import android.os.Looper;

import com.ixdevel.mwsdk.internal.ConfigFileReader;
import com.ixdevel.mwsdk.internal.biz.InternalConfig;
import com.ixdevel.mwsdk.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 向 SDK 服务器 (开发者配置 CH_SDK_SERVER_URL) POST 表单, 在子线程请求, 在主线程回调
 */
public class HttpClient {

    public static void postGetJson(final Params params, final HttpRequestCallback callback) {
        // Plain concatenation with no slash added: a base ending in /api/ plus order gives
        // /api/order. A missing key gives "nullorder", whose MalformedURLException is caught below
        // as an IOException with code -1.
        final String url = InternalConfig.getInstance().getSdkParams().getString("CH_SDK_SERVER_URL") + params.getUrl();
        // Bound to the main looper whatever the calling thread is, so callbacks never run on the
        // worker thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when the failure happens before a status code is read.
                int code = -1;
                String body;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // The request body is written and closed before getResponseCode, which sends
                    // the request and waits for the reply.
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(params.encode().getBytes(StandardCharsets.UTF_8));
                    }
                    code = connection.getResponseCode();
                    // Status 400 and above is read from the error stream, which may be null; that
                    // case becomes an empty body.
                    InputStream input = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    body = null == input ? "" : ConfigFileReader.readStream(input);
                } catch (IOException e) {
                    // The exception text replaces the body. If the failure happened after
                    // getResponseCode, code keeps the real status instead of -1.
                    body = e.toString();
                }
                LogUtil.debugLog("HttpClient", url + " -> " + code + " " + body);
                final int httpCode = code;
                final String result = body;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only exactly 200 counts, so 201 or 204 responses are reported to
                        // onFailure.
                        if (httpCode == 200) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure(httpCode, result);
                        }
                    }
                });
            }
        }).start();
    }
}
