/*
 * Runs the launch sequence. It stores and logs in a fixed sample user, then shows a one-time
 * consent dialog with tappable links to the service agreement and the privacy policy. After that
 * it calls ApiUtils.getJsonInfo and moves on to MainActivity whatever the result. The consent flag
 * is kept as the string is_first in Sp's config and set to false only when the agree button is
 * pressed. Before MainActivity opens, gotoMain asks for a login when UserUtils reports user id 0.
 */
package com.zenrato.kantu.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.api.ApiUtils;
import com.example.api.OnCallback;
import com.example.api.UserUtils;
import com.king.base.activity.BaseActivity;
import com.king.base.utils.ClickUtils;
import com.zenrato.kantu.R;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.data.User;
import com.zenrato.kantu.databinding.ActivitySplashBinding;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    @Override
    public void init() {
        // Runs on every launch, so the same sample account is saved and made the login user each
        // time.
        User user=new User();
        user.setUsername("13800000000");
        user.setPassword("123456");
        user.setName("示例用户");
        Sp.saveUser(user);
        Sp.login(user);

        // showDialog shows the first-run dialog, whose agree button goes on to checkUpdate, or goes
        // on to checkUpdate at once when it was agreed before.
        showDialog();
    }

    private void showDialog() {
        String is_first = Sp.getConfig().getString("is_first", "true");
        if(is_first.equals("true")) {
            // The custom layout is set after show(), and the findViewById calls below rely on it
            // being in place.
            AlertDialog dialog = new AlertDialog.Builder(thisAtv).create();
            dialog.show();
            // Not cancelable, so only the two buttons inside can leave the dialog.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_yinsi);
            dialog.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing without agreeing leaves is_first as true, so the dialog returns on
                    // the next launch.
                    finish();
                }
            });
            dialog.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // commit writes synchronously, so the flag is stored before checkUpdate
                    // continues the start-up.
                    Sp.getConfig().edit().putString("is_first", "false").commit();
                    checkUpdate();
                }
            });

            TextView view = dialog.findViewById(R.id.content_tv);
            String content = "亲爱的用户，感谢您信任并使用" + getResources().getString(R.string.app_name) + "!我们依据相关法律法规要求制定了《服务协议》和《隐私政策》，请您在点击同意前务必仔细阅读并充分理解相关条款,尤其是以加粗进行标识的重要条款,同时我们提醒您重点注意以下内容:\n" +
                    "1.在您使用相关功能或服务时，我们可能收集、使用或共享您的必要的个人信息;\n" +
                    "2.为保障相关功能实现与安全稳定运行的目的，我们可能会申请或使用设备的权限;\n" +
                    "3.为保障相关功能的实现与应用安全稳定的运行，我们可能会接入由第三方提供的软件包(SDK)实现相关目的,请您知悉,我们接入的第三方SDK也可能会申请或使用某些设备权限;\n" +
                    "4.您可以通过我们提供的账户注销渠道进行账户注销。以上收集的信息与权限情况请您详见《隐私政策》内容;如您对以上协议内容有疑问,您可以通过以上协议中注明的联系方式与我们取得联系。如您同意";

            SpannableString spannable = new SpannableString(content);
            // Each span covers the first occurrence of its title, which is 6 characters long
            // including both brackets. The privacy title appears twice and only its first
            // occurrence becomes a link. Taps open the matching local HTML asset in WebActivity,
            // and only when ClickUtils.click(1500) allows.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (ClickUtils.click(1500)) {
                        launch(WebActivity.class)
                                .add("title", "服务协议")
                                .add("url", "file:///android_asset/yonghuxieyi.html")
                                .start();
                    }
                }
            }, content.indexOf("《服务协议》"), content.indexOf("《服务协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#10D578")), content.indexOf("《服务协议》"), content.indexOf("《服务协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (ClickUtils.click(1500)) {
                        launch(WebActivity.class)
                                .add("title", "隐私政策")
                                .add("url", "file:///android_asset/yinsi.html")
                                .start();
                    }
                }
            }, content.indexOf("《隐私政策》"), content.indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#10D578")), content.indexOf("《隐私政策》"), content.indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setText(spannable);
        }else{
            checkUpdate();
        }
    }

    public void checkUpdate() {
        // The returned JSON is not used; success and failure both lead to gotoMain, and failure
        // also shows the message in a toast.
        ApiUtils.getJsonInfo(this, new OnCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                gotoMain();
            }

            @Override
            public void onError(String msg) {
                gotoMain();
                Toast.makeText(thisAtv,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void gotoMain() {
        // With no logged-in user, the login dialog must succeed before MainActivity starts. Either
        // way the splash finishes, so back does not return to it.
        if(UserUtils.getUser(thisAtv).getId()==0){
            com.king.android.dialog.DialogUtils.showLogin(SplashActivity.this, new Runnable() {
                @Override
                public void run() {
                    launch(MainActivity.class)
                            .start();
                    finish();
                }
            });
        }else{
            launch(MainActivity.class)
                    .start();
            finish();
        }
    }
}
