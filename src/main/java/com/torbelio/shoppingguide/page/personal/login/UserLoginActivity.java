/*
 * Saves the trimmed account text as the sign-in token and closes with RESULT_OK, the result a
 * caller such as the personal center's REQUEST_LOGIN start receives.
 */
package com.torbelio.shoppingguide.page.personal.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1211735.R;
import com.torbelio.shoppingguide.util.common.LoginUtil;

/**
 * Stands in for the shop's sign-in service: the account typed in is recorded as the signed-in
 * user (its token) in the app's preferences, which LoginUtil reads and every API call sends.
 */
public class UserLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        final EditText account = (EditText) findViewById(R.id.edit_login_account);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = account.getText().toString().trim();
                // Blank or whitespace-only input is ignored and the screen stays open; leaving
                // with Back returns the default RESULT_CANCELED.
                if (!TextUtils.isEmpty(token)) {
                    // apply writes to disk in the background but updates the preferences in memory
                    // at once, so the caller sees the token when it resumes.
                    LoginUtil.prefs(UserLoginActivity.this).edit().putString(LoginUtil.KEY_TOKEN, token).apply();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
