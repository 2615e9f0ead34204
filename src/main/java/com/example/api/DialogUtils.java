/*
 * Opens a bundled asset page in WebActivity, passing the title and file URL as the "title" and
 * "url" extras it reads.
 */
package com.example.api;

import android.content.*;

import com.zenrato.kantu.ui.WebActivity;

public class DialogUtils {

    public static void toPrivacy(Context context) {
        toWeb(context, "隐私政策", "file:///android_asset/yinsi.html");
    }

    public static void toAgreement(Context context) {
        toWeb(context, "服务协议", "file:///android_asset/yonghuxieyi.html");
    }

    private static void toWeb(Context context, String title, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("title", title).putExtra("url", url));
    }
}
