/*
 * Shows the activity_message layout and nothing else: it reads no extras, holds no state and loads
 * no data.
 */
package com.torbelio.shoppingguide.page.personal.msg;

import android.app.Activity;
import android.os.Bundle;

import com.dataoke.shoppingguide.app1211735.R;

/**
 * The messages screen, a target only: its title.
 */
public class MessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }
}
