/*
 * Collects a request's path relative to the SDK server and its form fields in insertion order,
 * then serialises the fields as a UTF-8 form-encoded body.
 */
package com.ixdevel.mwsdk.internal.biz.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一次请求: 相对 SDK 服务器地址的路径和表单键值
 */
public class Params {

    private String url;

    /**
     * Keeps keys in the order setKV first saw them, so the body lists fields in that order;
     * setting a key again replaces its value in place.
     */
    private final Map<String, String> kvs = new LinkedHashMap<String, String>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setKV(String key, Object value) {
        // String.valueOf turns a null value into the text null instead of dropping the key.
        kvs.put(key, String.valueOf(value));
    }

    /**
     * application/x-www-form-urlencoded 的请求体
     */
    public String encode() throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> kv : kvs.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Each key and value is encoded on its own; keys a and b with values x y and 1 give
            // a=x+y&b=1.
            body.append(URLEncoder.encode(kv.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(kv.getValue(), "UTF-8"));
        }
        return body.toString();
    }
}
