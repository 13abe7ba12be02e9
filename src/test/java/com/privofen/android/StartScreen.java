/*
 * A runnable start command. It launches the app through AppDriver, follows the screens for a
 * while, then prints the class and view tree of the screen reached and saves that screen as a PNG.
 */
package com.privofen.android;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the stand-in server, the program's Application and its launcher, follows
 * the screens that the program opens, prints the view tree of the screen reached and saves it as a PNG.
 * -Dstart.uri=app://...  starts the launcher with a deep link; -Dstart.png=path names the picture.
 * Not part of the test run (its name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        Activity screen = driver.launch(System.getProperty("start.uri"));
        // launch has already followed for 5 s; this follows again for start.wait ms, 3000 when
        // unset, so later screens can open.
        screen = driver.follow(Long.getLong("start.wait", 3000));
        // FileOutputStream does not create directories, so the folder that the picture path names
        // must already exist.
        String png = System.getProperty("start.png", "target/screen.png");
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.print(AppDriver.viewTree(screen.getWindow().getDecorView()));
        AppDriver.screenshot(screen, png);
        System.out.println("Saved " + png);
    }
}
