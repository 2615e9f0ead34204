/*
 * Main screen whose one wired view, my_tv, opens MyActivity through BaseActivity's launch and
 * start chain.
 */
package com.zenrato.kantu.ui;

import com.king.base.activity.BaseActivity;
import com.zenrato.kantu.databinding.ActivityMainBinding;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    @Override
    public void init() {
        binding.myTv.setOnClickListener(view -> launch(MyActivity.class).start());
    }
}
