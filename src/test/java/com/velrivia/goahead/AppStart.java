package com.velrivia.goahead;

import android.app.Activity;
import android.content.Intent;

import com.velrivia.goahead.activity.SplashScreen;
import com.velrivia.goahead.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The start: runs the app in its host, Robolectric. Starts the stub server, points the app at it,
 * launches the LAUNCHER activity as Android would, lets the app run, and writes a PNG of each screen
 * it shows to target/screens. Not part of the test run; see README.md for the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void run() throws Exception {
        AppHost.closeOutsideNetwork();
        StubServer stub = TestSupport.startStub();
        System.out.println("Stub server at " + stub.baseUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = AppHost.launch(SplashScreen.class, launcher);
        int shown = 0;
        while (screen != null && shown < 10) {
            AppHost.runUntil(() -> false, Duration.ofSeconds(5));
            File png = new File("target/screens/" + (++shown) + "-" + screen.getClass().getSimpleName() + ".png");
            AppHost.screenshot(screen, png);
            System.out.println("Screen up: " + screen.getClass().getSimpleName() + " (" + png + ")");
            screen = AppHost.startNext();
        }
        stub.stop();
    }
}
