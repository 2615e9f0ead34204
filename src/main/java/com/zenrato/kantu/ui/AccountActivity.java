/*
 * Shows the account screen for the logged-in user: the bound phone number with its middle masked,
 * a row that opens VerifyPhoneActivity to change it, and a cancel-account row. Cancelling goes
 * through a confirmation dialog and then ApiUtils.cancelAccount. Only when that call succeeds are
 * the stored user and the login dropped and the screen closed. The phone label is rebuilt on each
 * resume, so a change made elsewhere shows up on return.
 */
package com.zenrato.kantu.ui;

import android.view.View;
import android.widget.Toast;

import com.example.api.ApiUtils;
import com.example.api.OnCallback;
import com.king.android.dialog.DialogUtils;
import com.king.base.activity.BaseActivity;
import com.king.base.utils.StatusUtils;
import com.zenrato.kantu.R;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.data.User;
import com.zenrato.kantu.databinding.ActivityAccountBinding;

import org.json.JSONObject;

public class AccountActivity extends BaseActivity<ActivityAccountBinding> {

    @Override
    public void init() {
        StatusUtils.setStatusBarView(thisAtv,binding.statusBar, R.color.white);
        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.updatePhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launch(VerifyPhoneActivity.class)
                        .start();
            }
        });
        binding.clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.clearAccount(thisAtv, new Runnable() {
                    @Override
                    public void run() {
                        // Runs only after the user confirms in the dialog; on error the screen
                        // stays open and the server's message is shown in a toast.
                        ApiUtils.cancelAccount(thisAtv, new OnCallback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject object) {
                                // The user to remove is read with getLoginUser before logout is
                                // called.
                                Sp.removeUser(Sp.getLoginUser());
                                Sp.logout();
                                finish();
                            }

                            @Override
                            public void onError(String msg) {
                                Toast.makeText(thisAtv,msg,Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on every resume picks up a number changed in VerifyPhoneActivity after
        // returning from it.
        initUi();
    }

    private void initUi() {
        // Needs a logged-in user whose username has at least 4 characters, or substring throws;
        // for example 13800000000 becomes 1380****0000.
        User loginUser = Sp.getLoginUser();
        // Mask the middle of the bound phone number
        String phone=loginUser.getUsername().substring(0,4)+"****"+
                loginUser.getUsername().substring(loginUser.getUsername().length()-4);
        binding.phoneTv.setText("已绑定"+phone);
    }
}
