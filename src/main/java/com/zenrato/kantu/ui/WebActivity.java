/*
 * Shows the page named by the intent's "url" extra, under its "title" extra, as DialogUtils' toWeb
 * sends them.
 */
package com.zenrato.kantu.ui;

import com.king.base.activity.BaseActivity;
import com.zenrato.kantu.databinding.ActivityWebBinding;

public class WebActivity extends BaseActivity<ActivityWebBinding> {

    @Override
    public void init() {
        binding.titleTv.setText(getIntent().getStringExtra("title"));
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
