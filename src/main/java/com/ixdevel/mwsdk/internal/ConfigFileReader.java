/*
 * Static helpers that turn asset files into text or key-value maps, and also decode the HTTP
 * response body for HttpClient. Failures are logged and reported as null or an empty map instead
 * of thrown, except in readStream.
 */
package com.ixdevel.mwsdk.internal;

import android.content.Context;

import com.ixdevel.mwsdk.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 读取 assets 中的配置文件
 */
public class ConfigFileReader {

    public static boolean isEmpty(String text) {
        // Whitespace-only text counts as empty. SDKParams.getInt relies on this to turn blank
        // values into 0.
        return text == null || text.trim().length() == 0;
    }

    /**
     * @return 文件内容, 文件不存在时为 null
     */
    public static String readText(Context context, String fileName) {
        // A missing asset or a read error gives null after logging, so callers must check for
        // null.
        try {
            return readStream(context.getAssets().open(fileName));
        } catch (IOException e) {
            LogUtil.errorLog("ConfigFileReader", "fail to read " + fileName + ": " + e);
            return null;
        }
    }

    /**
     * 读完并关闭 input, 按 UTF-8 解码
     */
    public static String readStream(InputStream input) throws IOException {
        // try-with-resources closes the stream even if reading fails, so callers hand over
        // ownership of the stream.
        try (InputStream in = input) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            // Decodes the whole body at once, so a multi-byte character split across 4096-byte
            // buffers is still decoded correctly.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * @return 文件中的键值, 文件不存在时为空
     */
    public static Map<String, String> readProperties(Context context, String fileName) {
        // Returned even on failure, so callers always get an empty map instead of null.
        Map<String, String> datas = new HashMap<String, String>();
        String text = readText(context, fileName);
        if (text == null) {
            return datas;
        }
        Properties properties = new Properties();
        try {
            // Loading from a Reader over the UTF-8 decoded text keeps non-ASCII values intact. On
            // an IOException the loop below still copies whatever properties already holds.
            properties.load(new StringReader(text));
        } catch (IOException e) {
            LogUtil.errorLog("ConfigFileReader", "fail to parse " + fileName + ": " + e);
        }
        for (String key : properties.stringPropertyNames()) {
            datas.put(key, properties.getProperty(key));
        }
        return datas;
    }
}
