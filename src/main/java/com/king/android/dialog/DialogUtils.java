/*
 * Builds the app's dialogs. Login doubles as sign-up: an unknown 11-digit number becomes a new
 * local account with the typed password, while a known one must give its stored password. Either
 * way the account is then logged in, the dialog closes and onLogin runs. The confirmations run
 * onOk only from the positive button.
 */
package com.king.android.dialog;

import android.app.*;
import android.content.Intent;
import android.widget.Toast;

import com.zenrato.kantu.data.*;
import com.zenrato.kantu.databinding.FormPhoneBinding;

/** The app's dialogs: login, the confirmations, and sharing. */
public class DialogUtils {

    public static void showLogin(Activity activity, Runnable onLogin) {
        FormPhoneBinding binding = FormPhoneBinding.inflate(activity.getLayoutInflater());
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).show();
        binding.okBtn.setOnClickListener(view -> {
            String phone = binding.phoneEt.getText().toString().trim();
            String password = binding.passwordEt.getText().toString();
            // Looked up before check, so that a known number is held to its stored password; null
            // means the number is new.
            User user = Sp.getUser(phone);
            if (!check(activity, phone, password, user)) return;
            if (user == null) {
                user = new User();
                user.setUsername(phone);
                user.setPassword(password);
                Sp.saveUser(user);
            }
            // login stores only the id, which saveUser has just given a new account; without that
            // save the login would point at id 0 and find nothing.
            Sp.login(user);
            dialog.dismiss();
            onLogin.run();
        });
    }

    /** Toasts what is wrong with the input, if anything. */
    public static boolean check(Activity activity, String phone, String password, User user) {
        // The first failure wins: the phone must be exactly 11 digits, then the password must be
        // non-empty, then it must match the stored one if a user is given. For example, a 10-digit
        // number with an empty password toasts only the phone message.
        String error = !phone.matches("\\d{11}") ? "请输入11位手机号" : password.isEmpty() ? "请输入密码"
                : user != null && !user.getPassword().equals(password) ? "密码错误" : null;
        if (error != null) Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        return error == null;
    }

    public static void outLogin(Activity activity, Runnable onOk) {
        confirm(activity, "退出登录", "确定退出登录吗？", onOk);
    }

    public static void clearAccount(Activity activity, Runnable onOk) {
        confirm(activity, "注销账号", "注销后账号无法恢复", onOk);
    }

    public static void showTuijian(Activity activity, String text) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text), "推荐给好友"));
    }

    private static void confirm(Activity activity, String title, String message, Runnable onOk) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> onOk.run()).show();
    }
}
