package com.callalia.weairs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.callalia.weairs.main.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README): runs the replacement company server, launches the app as the launcher intent
 * does, prints the screen it lands on and writes its PNG under target/screens/.
 * -Dstart.signedIn=true first saves a seeded user as signed in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        if (Boolean.getBoolean("start.signedIn")) {
            TestSupport.signIn("13800000001");
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        Activity landed = TestSupport.launch(TestSupport.waitForStarted(welcome));
        for (int i = 0; i < 25; i++) {
            // lets the first server replies arrive before the screen is drawn
            TestSupport.waitFor(new java.util.concurrent.Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return true;
                }
            });
            Thread.sleep(40);
        }
        View root = landed.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + landed.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Landed on " + landed.getClass().getName() + ", screen written to " + png);
    }
}
