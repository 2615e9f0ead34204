/*
 * Sends GET requests to the server at the api_url string resource on a new thread per call, then
 * hands the outcome to OnCallback on the main thread. Each public method only names an endpoint
 * and its query pairs, and call does the rest.
 */
package com.example.api;

import android.content.Context;
import android.os.*;

import com.king.base.utils.VersionUtils;
import com.zenrato.kantu.R;
import com.zenrato.kantu.data.Sp;

import org.json.JSONObject;

import java.net.*;

/** Calls to the app's server at api_url; an answer whose "code" is not 0 fails with its "msg". */
public class ApiUtils {

    public static void getJsonInfo(Context context, OnCallback<JSONObject> callback) {
        call(context, "info", callback, "package", context.getPackageName(), "version", VersionUtils.getVersionName(context));
    }

    public static void cancelAccount(Context context, OnCallback<JSONObject> callback) {
        call(context, "cancel", callback, "phone", Sp.getLoginUser().getUsername());
    }

    public static void feedback(Context context, String text, OnCallback<JSONObject> callback) {
        call(context, "feedback", callback, "text", text);
    }

    /**
     * namesAndValues alternates names and values. An odd count makes the last index lookup throw
     * inside the try, so it arrives as onError rather than as a crash.
     */
    private static void call(Context context, String path, OnCallback<JSONObject> callback, String... namesAndValues) {
        String url = context.getString(R.string.api_url) + path + "?";
        new Thread(() -> {
            JSONObject answer = null;
            String error;
            try {
                String query = url;
                for (int i = 0; i < namesAndValues.length; i += 2) {
                    // Only values are URL-encoded and every pair ends with &, so cancel for
                    // 13800000000 asks for <api_url>cancel?phone=13800000000&.
                    query += namesAndValues[i] + "=" + URLEncoder.encode(namesAndValues[i + 1], "UTF-8") + "&";
                }
                answer = new JSONObject(new String(new URL(query).openStream().readAllBytes(), "UTF-8"));
                // A body that isn't JSON, or one with no code, throws and is reported like a
                // network failure.
                error = answer.getInt("code") == 0 ? null : answer.getString("msg");
            } catch (Exception e) {
                error = "网络连接失败：" + e.getMessage();
            }
            // The posted lambda can only capture effectively final locals, hence these copies.
            JSONObject result = answer;
            String message = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (message == null) callback.onSuccess(result);
                else callback.onError(message);
            });
        }).start();
    }
}
