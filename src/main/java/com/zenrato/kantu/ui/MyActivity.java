/*
 * Builds the profile and settings screen. A header asks anonymous users to log in, and rows open
 * the personal, account and feedback screens, a share dialog and the privacy and agreement pages.
 * It also has a push on/off row, logout, the app version and a personalisation switch. Login state
 * decides which rows show; initUi applies it on every resume and again after the login dialog
 * succeeds. The push flag is held in the closePush field and copied into SysConfig on each toggle.
 * The switch state is read from and written to MMKV under the key gexinghua.
 */
package com.zenrato.kantu.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.example.api.User;
import com.example.api.UserUtils;
import com.king.android.dialog.DialogUtils;
import com.king.android.tools.SysConfig;
import com.king.base.activity.BaseActivity;
import com.king.base.utils.StatusUtils;
import com.king.base.utils.VersionUtils;
import com.zenrato.kantu.R;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.databinding.ActivityMyBinding;
import com.tencent.mmkv.MMKV;

public class MyActivity extends BaseActivity<ActivityMyBinding> {
    /**
     * Local copy of SysConfig's push-off flag, loaded in init and flipped by the push row; true
     * means push is off.
     */
    boolean closePush;
    @Override
    public void init() {
        StatusUtils.setStatusBarView(thisAtv,binding.statusBar, R.color.white);
        // Shared by the avatar and the name; it does nothing once Sp reports a login, and after a
        // login through the dialog it refreshes the rows.
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!Sp.isLogin()){
                    DialogUtils.showLogin(MyActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            initUi();
                        }
                    });
                }

            }
        };
        binding.headIv.setOnClickListener(onClickListener);
        binding.nameTv.setOnClickListener(onClickListener);
        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.personLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launch(PersonActivity.class)
                        .start();
            }
        });
        binding.accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launch(AccountActivity.class)
                        .start();
            }
        });
        binding.feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launch(FeedBackActivity.class)
                        .start();
            }
        });
        binding.tuijianLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showTuijian(thisAtv,"下载这个app吧");
            }
        });
        binding.yinsiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.example.api.DialogUtils.toPrivacy(view.getContext());
            }
        });
        binding.fuwuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.example.api.DialogUtils.toAgreement(view.getContext());
            }
        });
        SysConfig instance = SysConfig.getInstance();
        closePush=instance.isClosePush();
        if(closePush){
            binding.pushTv.setText("已关闭");
        }else{
            binding.pushTv.setText("已开启");
        }
        binding.pushLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flip, relabel, then store and save, so the next init reads the new value; for
                // example, starting from false one tap gives true, the off label and a saved
                // closed state.
                closePush=!closePush;
                if(closePush){
                    binding.pushTv.setText("已关闭");
                }else{
                    binding.pushTv.setText("已开启");
                }
                instance.setClosePush(closePush);
                instance.save();
            }
        });
        binding.outLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.outLogin(thisAtv, new Runnable() {
                    @Override
                    public void run() {
                        // Runs only after the confirmation dialog accepts; the screen then closes.
                        UserUtils.outLogin(v.getContext());
                        finish();
                    }
                });
            }
        });
        binding.versionTv.setText("v"+ VersionUtils.getVersionName(thisAtv));

        // Defaults to true when the key has never been written.
        boolean gexinghua = MMKV.defaultMMKV().decodeBool("gexinghua", true);
        // Set before the listener is attached, so restoring the saved value does not write it
        // back.
        binding.viewSwitch.setChecked(gexinghua);
        binding.viewSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MMKV.defaultMMKV().encode("gexinghua",isChecked);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here covers returns from the screens opened above, for example after the
        // account is cancelled and AccountActivity closes.
        initUi();
    }

    private void initUi() {
        User user = UserUtils.getUser(this);
        // An id above 0 counts as logged in. Then the phone number replaces the login prompt and
        // the personal, account and logout rows appear; otherwise those rows are hidden.
        if(user.getId()>0){
            binding.nameTv.setText(user.getPhoneNumber());
            binding.personLayout.setVisibility(View.VISIBLE);
            binding.accountLayout.setVisibility(View.VISIBLE);
            binding.outLogin.setVisibility(View.VISIBLE);
        }else{
            binding.nameTv.setText("登录/注册");
            binding.personLayout.setVisibility(View.GONE);
            binding.accountLayout.setVisibility(View.GONE);
            binding.outLogin.setVisibility(View.GONE);
        }
    }
}
