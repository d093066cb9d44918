package com.garralin.landprotect_cq.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garralin.core.base.SimpleImmersiveActivity;
import com.garralin.landprotect_cq.R;

/**
 * Landing page when no usable login is stored: go to login or to registration. The splash sends
 * extra "userIsExist" when the server says the account already exists, and then only login is
 * offered.
 */
public class LoginGuideActivity extends SimpleImmersiveActivity {

    @Override
    protected int getLayout() {
        return R.layout.lp_activity_login_guide;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        boolean userIsExist = getIntent().getBooleanExtra("userIsExist", false);
        View registerBtn = findViewById(R.id.lp_guide_register_btn);
        if (userIsExist) {
            ((TextView) findViewById(R.id.lp_guide_tip_tv)).setText("该账号已注册，请直接登录");
            registerBtn.setVisibility(View.GONE);
        }
        findViewById(R.id.lp_guide_login_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginGuideActivity.this, LoginActivity.class));
                finish();
            }
        });
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginGuideActivity.this, RegisterActivity.class));
                finish();
            }
        });
    }
}
