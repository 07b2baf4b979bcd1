/*
 * Checks what the application does at start-up and on sign-out, with the company server restarted
 * before each test. The launcher is tested by building WelcomeActivity with a MAIN intent and
 * reading which activity it starts next. This is done once with no saved login and once after
 * TestSupport.signIn has saved one and rerun Application.onCreate. Other tests call the installed
 * default uncaught-exception handler directly and look for its message in the crash folder. They
 * also sign out through the AV kit's logout and through an other-device sign-in; each sign-out
 * must clear the token and IM account and open LoginActivity.
 */
package com.callalia.weairs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.callalia.weairs.activity.LoginActivity;
import com.callalia.weairs.activity.NewMainActivity;
import com.callalia.weairs.config.NimSDKOptionConfig;
import com.callalia.weairs.config.crash.AppCrashHandler;
import com.callalia.weairs.config.preference.Preferences;
import com.callalia.weairs.db.DemoCache;
import com.callalia.weairs.main.activity.WelcomeActivity;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.OtherDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MyApplication's start-up with and without a saved login, the launcher, crash trace, sign-outs. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /**
     * waitForStarted polls for up to ten seconds, so the welcome screen may start its next
     * activity after a delay.
     */
    private String launcherTarget() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        return TestSupport.waitForStarted(welcome).getComponent().getClassName();
    }

    /**
     * Idling runs the work posted to the main looper first. The started intent is then read from
     * the application's shadow, because these sign-outs are not started from any activity the test
     * holds.
     */
    private void assertSignedOutToLogin() {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", Preferences.getUserToken());
        assertNull(NIMClient.getCurrentAccount());
    }

    @Test
    public void startsWithOrWithoutSavedLogin() throws Exception {
        assertNull(NIMClient.getCurrentAccount());
        assertEquals(LoginActivity.class.getName(), launcherTarget());

        TestSupport.signIn("User13800000001");
        assertEquals("User13800000001", NIMClient.getCurrentAccount());
        // The IM account keeps the case it was saved in, while DemoCache is expected to hold it in
        // lower case.
        assertEquals("user13800000001", DemoCache.getAccount());
        assertEquals(NewMainActivity.class.getName(), launcherTarget());
    }

    @Test
    public void uncaughtExceptionLeavesTrace() throws Exception {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof AppCrashHandler);
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom-trace"));
        boolean found = false;
        // If the crash folder was never created, listFiles returns null and this loop throws
        // NullPointerException instead of failing the assertion. found is ORed over all files, so
        // any one trace file may hold the message.
        for (File trace : new File(NimSDKOptionConfig.getAppCacheDir(app), "crash").listFiles()) {
            found |= new String(Files.readAllBytes(trace.toPath()), "UTF-8").contains("boom-trace");
        }
        assertTrue(found);
    }

    @Test
    public void avKitLogoutAndKickOutSignOut() throws Exception {
        TestSupport.signIn("13800000001");
        AVChatKit.getAvChatOptions().logout(app);
        assertSignedOutToLogin();

        TestSupport.signIn("13800000001");
        // The other-device sign-in must report true before the sign-out it causes is checked.
        assertTrue(OtherDevice.signIn("13800000001"));
        assertSignedOutToLogin();
    }
}
