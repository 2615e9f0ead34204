/*
 * Shows the logged-in account's name and phone. It needs someone logged in, since getLoginUser
 * gives null otherwise and these calls would throw.
 */
package com.zenrato.kantu.ui;

import com.king.base.activity.BaseActivity;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.databinding.ActivityPersonBinding;

public class PersonActivity extends BaseActivity<ActivityPersonBinding> {

    @Override
    public void init() {
        binding.backIv.setOnClickListener(view -> finish());
        binding.nameTv.setText(Sp.getLoginUser().getName());
        binding.phoneTv.setText(Sp.getLoginUser().getUsername());
    }
}
