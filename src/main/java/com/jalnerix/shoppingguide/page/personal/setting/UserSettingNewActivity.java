/*
 * Shows a logout button only while LoginUtil reports a login; pressing it logs out and closes the
 * screen.
 */
package com.jalnerix.shoppingguide.page.personal.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.util.common.LoginUtil;

/**
 * The user's settings: logging out, shown while logged in.
 */
public class UserSettingNewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        View logout = findViewById(R.id.btn_setting_logout);
        // Checked once in onCreate, so the button's visibility does not follow a login change made
        // while the screen is open.
        logout.setVisibility(LoginUtil.isLogin(this) ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(v -> {
            LoginUtil.logout(this);
            finish();
        });
    }
}
