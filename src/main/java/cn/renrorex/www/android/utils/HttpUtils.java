/*
 * Every request starts from params, which attaches the bearer header when a token is given. Get
 * adds the map as query parameters and calls x.http().get. Post, Put and Delete go through send,
 * which adds the map with addParameter and calls x.http().request with the chosen method. Each
 * token-less overload passes null. DownLoadFile saves the response to a file. getReason and getMsg
 * pull a readable message out of an error body through first, differing only in the order they try
 * keys.
 */
package cn.renrorex.www.android.utils;

import android.text.TextUtils;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * xUtils 网络请求。token 不为空时发送 Authorization: Bearer token；
 * GET 的参数拼到地址上，POST/PUT/DELETE 的参数放在请求体里。
 */
public class HttpUtils {

    private static RequestParams params(String token, String url) {
        RequestParams params = new RequestParams(url);
        // Only null skips the header; an empty token is still sent as the word Bearer followed by
        // nothing.
        if (token != null) {
            params.addHeader("Authorization", "Bearer " + token);
        }
        return params;
    }

    /**
     * Shared by POST, PUT and DELETE. The wildcard value type lets both Post's Map<String, Object>
     * and Put and Delete's Map<String, String> pass through. A null map sends no parameters.
     */
    private static Callback.Cancelable send(HttpMethod method, String token, String url, Map<String, ?> map, Callback.CommonCallback<String> callback) {
        RequestParams params = params(token, url);
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                params.addParameter(entry.getKey(), entry.getValue());
            }
        }
        return x.http().request(method, params, callback);
    }

    /**
     * Builds its own params instead of using send, because GET parameters go into the query string
     * through addQueryStringParameter.
     */
    public static Callback.Cancelable Get(String token, String url, Map<String, String> map, Callback.CommonCallback<String> callback) {
        RequestParams params = params(token, url);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.addQueryStringParameter(entry.getKey(), entry.getValue());
            }
        }
        return x.http().get(params, callback);
    }

    public static Callback.Cancelable Get(String url, Map<String, String> map, Callback.CommonCallback<String> callback) {
        // Passing null as the token means no Authorization header is added.
        return Get(null, url, map, callback);
    }

    public static Callback.Cancelable Post(String token, String url, Map<String, Object> map, Callback.CommonCallback<String> callback) {
        return send(HttpMethod.POST, token, url, map, callback);
    }

    public static Callback.Cancelable Post(String url, Map<String, Object> map, Callback.CommonCallback<String> callback) {
        return send(HttpMethod.POST, null, url, map, callback);
    }

    public static Callback.Cancelable Put(String token, String url, Map<String, String> map, Callback.CommonCallback<String> callback) {
        return send(HttpMethod.PUT, token, url, map, callback);
    }

    public static Callback.Cancelable Put(String url, Map<String, String> map, Callback.CommonCallback<String> callback) {
        return send(HttpMethod.PUT, null, url, map, callback);
    }

    public static Callback.Cancelable Delete(String token, String url, Map<String, String> map, Callback.CommonCallback<String> callback) {
        return send(HttpMethod.DELETE, token, url, map, callback);
    }

    public static Callback.Cancelable Delete(String url, Map<String, String> map, Callback.CommonCallback<String> callback) {
        return send(HttpMethod.DELETE, null, url, map, callback);
    }

    /** 下载到 savePath；callback 可以是 ProgressCallback */
    public static Callback.Cancelable DownLoadFile(String url, String savePath, Callback.CommonCallback<File> callback) {
        // Built directly rather than through params, so a download never carries an Authorization
        // header.
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(savePath);
        // With auto-rename off, the file is saved under exactly savePath rather than under a name
        // taken from the response.
        params.setAutoRename(false);
        return x.http().get(params, callback);
    }

    /** 新版错误体的提示：reason, msg, message, meta.message 中第一个非空的 */
    public static String getReason(String errorResult) {
        return first(errorResult, "reason", "msg", "message", "meta");
    }

    /** 旧版错误体的提示：msg, meta.message, message, reason 中第一个非空的 */
    public static String getMsg(String errorResult) {
        return first(errorResult, "msg", "meta", "message", "reason");
    }

    private static String first(String body, String... keys) {
        // A null or empty body returns the fixed failure text.
        if (TextUtils.isEmpty(body)) {
            return "请求失败";
        }
        try {
            JSONObject json = new JSONObject(body);
            for (String key : keys) {
                // A missing key gives null, and non-string values such as numbers fail the String
                // check, so the loop moves on to the next key.
                Object value = json.opt(key);
                if (value instanceof JSONObject) {
                    // A nested object is replaced by its own message field, which is how the key
                    // meta stands for meta.message.
                    value = ((JSONObject) value).opt("message");
                }
                if (value instanceof String && !TextUtils.isEmpty((String) value)) {
                    // The first non-empty string wins; getMsg on
                    // {"msg":"","meta":{"message":"expired"}} skips the empty msg and returns
                    // expired.
                    return (String) value;
                }
            }
        } catch (Exception e) {
            // A body that isn't valid JSON comes back unchanged, as does one with none of the
            // keys.
            return body;
        }
        return body;
    }
}
