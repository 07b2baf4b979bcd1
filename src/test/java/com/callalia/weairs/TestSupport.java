package com.callalia.weairs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.callalia.weairs.config.BasuUrl;

import com.callalia.weairs.config.preference.Preferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.concurrent.Callable;

import companyserver.CompanyServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the replacement server, waiting for network replies, following started activities. */
public final class TestSupport {
    static CompanyServer server;

    private TestSupport() {
    }

    /** (Re)starts the replacement company server with fresh seed data on BasuUrl's port. */
    public static void startServer() {
        if (server != null) {
            server.stop();
        }
        server = CompanyServer.start(URI.create(BasuUrl.baseymqUrl).getPort());
    }

    /** Stops the replacement company server, so that requests fail. */
    public static void stopServer() {
        server.stop();
        server = null;
    }

    /** Saves a seeded user as signed in (as a sign-in does) and starts the app again with it. */
    public static void signIn(String account) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken("123456");
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until a toast with this text was shown. */
    public static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent waitForStarted(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
