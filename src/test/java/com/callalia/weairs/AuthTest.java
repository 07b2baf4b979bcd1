/*
 * Drives the sign-up and sign-in screens in Robolectric against the server TestSupport starts
 * before each test. Each test checks where a flow ends: which activity it starts, what Preferences
 * stores and which toast appears. register and signIn fill the fields and press the buttons, and
 * TestSupport waits for the asynchronous replies before the checks.
 */
package com.callalia.weairs;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.callalia.weairs.activity.LoginActivity;
import com.callalia.weairs.activity.NewMainActivity;
import com.callalia.weairs.activity.RegisterActivity;
import com.callalia.weairs.config.preference.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up (RegisterActivity) and sign-in (LoginActivity, MainPresenter, MainModel, APIService). */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    /**
     * Used twice in one test, so the second registration sees a number the first one already
     * registered.
     */
    private static final String PHONE = "13912345678";

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** Types the number, asks for the code, enters 4 digits and presses register again. */
    private RegisterActivity register(String phone) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_register_account)).setText(phone);
        View button = activity.findViewById(R.id.register_login_tip_register);
        button.performClick();
        ViewGroup code = (ViewGroup) activity.findViewById(R.id.pc_1);
        // The code boxes are filled only when the first press left them shown; a rejected number
        // leaves them hidden and the second press is skipped.
        if (code.isShown()) {
            // Sets digits 0 to 3 in the four boxes, so they read "0123".
            for (int i = 0; i < 4; i++) {
                ((EditText) code.getChildAt(i)).setText(String.valueOf(i));
            }
            button.performClick();
        }
        return activity;
    }

    private ActivityController<LoginActivity> signIn(String phone, String password) {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = screen.get();
        ((EditText) activity.findViewById(R.id.edit_login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edit_login_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return screen;
    }

    @Test
    public void newUserRegistersThenSignsIn() throws Exception {
        // A new number goes straight to the main screen and stores the number as the account and
        // "123456" as the token.
        Intent main = TestSupport.waitForStarted(register(PHONE));
        assertEquals(NewMainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(PHONE, Preferences.getUserAccount());
        assertEquals("123456", Preferences.getUserToken());

        // The same number again shows the already-registered toast and opens the sign-in screen.
        Intent login = TestSupport.waitForStarted(register(PHONE));
        TestSupport.waitForToast("该手机号已经注册,可直接登录");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        Intent signedIn = TestSupport.waitForStarted(signIn(PHONE, "123456").get());
        assertEquals(NewMainActivity.class.getName(), signedIn.getComponent().getClassName());
    }

    @Test
    public void badNumberOrPasswordStays() throws Exception {
        // A five-digit number fails the format check, so a toast appears and no activity starts.
        RegisterActivity registering = register("12345");
        TestSupport.waitForToast("请输入正确的手机号码格式");
        assertNull(shadowOf(registering).getNextStartedActivity());

        LoginActivity login = signIn("13800000001", "wrong").get();
        TestSupport.waitForToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        // The latest dialog must not be left showing after the wrong-password reply.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signInPausedBeforeTheReplyStillSignsIn() throws Exception {
        ActivityController<LoginActivity> screen = signIn("13800000001", "123456");
        // Pausing and resuming between the click and the reply must not drop the pending sign-in.
        screen.pause().resume();
        Intent main = TestSupport.waitForStarted(screen.get());
        assertEquals(NewMainActivity.class.getName(), main.getComponent().getClassName());
    }
}
