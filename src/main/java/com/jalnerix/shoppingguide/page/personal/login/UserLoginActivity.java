/*
 * Records a non-empty typed name as the logged-in user through LoginUtil.login and then closes the
 * screen; no other check is made.
 */
package com.jalnerix.shoppingguide.page.personal.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.dataoke.shoppingguide.app764733.R;
import com.jalnerix.shoppingguide.util.common.LoginUtil;

/**
 * Stand-in for the sign-in service, which is not rebuilt: the name typed is recorded as the
 * logged-in user, with no password and no server.
 */
public class UserLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        final EditText name = (EditText) findViewById(R.id.edt_login_name);
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            // An empty field does nothing: the screen stays open and no login is recorded, so the
            // user can type a name and press the button again.
            if (!TextUtils.isEmpty(name.getText())) {
                LoginUtil.login(this, name.getText().toString());
                finish();
            }
        });
    }
}
