/*
 * Puts the sign-in title into the shared activity_personal_plain layout; the personal center's
 * sign-in row opens this screen with a plain intent and no extras.
 */
package com.torbelio.shoppingguide.page.point;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1211735.R;

/**
 * The daily sign-in screen, a target only: its title.
 */
public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_plain);
        ((TextView) findViewById(R.id.tv_personal_plain_title)).setText(R.string.personal_sign_in_title);
    }
}
