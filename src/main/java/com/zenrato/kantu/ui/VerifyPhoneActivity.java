/*
 * Changes the logged-in account's phone number. The new number must have 11 digits and the
 * password must match the current account's.
 */
package com.zenrato.kantu.ui;

import com.king.android.dialog.DialogUtils;
import com.king.base.activity.BaseActivity;
import com.zenrato.kantu.data.*;
import com.zenrato.kantu.databinding.FormPhoneBinding;

public class VerifyPhoneActivity extends BaseActivity<FormPhoneBinding> {

    @Override
    public void init() {
        binding.okBtn.setText("修改手机号");
        binding.okBtn.setOnClickListener(view -> {
            String phone = binding.phoneEt.getText().toString().trim();
            User user = Sp.getLoginUser();
            if (DialogUtils.check(thisAtv, phone, binding.passwordEt.getText().toString(), user)) {
                user.setUsername(phone);
                // The id is above 0, so saveUser rewrites the same record and the login stays
                // valid.
                Sp.saveUser(user);
                finish();
            }
        });
    }
}
