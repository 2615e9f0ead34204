/*
 * Feedback screen. Send trims the text and refuses empty input with a toast; otherwise it posts
 * the text through ApiUtils.feedback. Success toasts and closes the screen, while failure toasts
 * the server's msg or the network error and keeps the text for another try.
 */
package com.zenrato.kantu.ui;

import android.widget.Toast;

import com.example.api.*;
import com.king.base.activity.BaseActivity;
import com.zenrato.kantu.databinding.ActivityFeedBackBinding;

import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity<ActivityFeedBackBinding> {

    @Override
    public void init() {
        binding.sendBtn.setOnClickListener(view -> {
            String text = binding.contentEt.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(thisAtv, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            // ApiUtils runs these on the main thread, so toasting and finishing here need no
            // thread switch.
            ApiUtils.feedback(thisAtv, text, new OnCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject object) {
                    Toast.makeText(thisAtv, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onError(String msg) {
                    Toast.makeText(thisAtv, msg, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
