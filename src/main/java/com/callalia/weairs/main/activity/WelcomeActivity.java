/*
 * Routes app start to the main screen or to sign-in, then closes itself.
 */
package com.callalia.weairs.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.callalia.weairs.activity.LoginActivity;
import com.callalia.weairs.activity.NewMainActivity;
import com.callalia.weairs.config.preference.Preferences;

/** The launcher: signed in (saved account and token) -> main screen, else sign-in. */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the account and the token must be non-empty; if either is missing the user goes to
        // LoginActivity.
        if (!TextUtils.isEmpty(Preferences.getUserAccount()) && !TextUtils.isEmpty(Preferences.getUserToken())) {
            NewMainActivity.start(this, null);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finishing removes this screen from the back stack, so Back from the next screen does not
        // return to it.
        finish();
    }
}
