/*
 * Launches the app through its own launcher intent and follows each activity it starts until the
 * main screen appears, saving a screenshot at every step. It then clicks the four tab buttons in
 * turn and checks that the ViewPager shows the page for each button.
 */
package com.sylavik.edu.splash;

import android.app.Activity;
import android.content.Intent;

import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher activity with the config from the stand-in, then the main screen and
 * its four tabs, a PNG of each under target/screens. `mvn -B test -Dtest=StartTest` runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Runs before the test, so the server and granted permissions are in place before the launcher
     * activity is created.
     */
    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void theLauncherReachesTheMainScreenWithItsFourTabs() throws Exception {
        Intent launcher = AppRunner.app().getPackageManager().getLaunchIntentForPackage(AppRunner.app().getPackageName());
        Activity screen = AppRunner.launch(launcher);
        assertTrue(screen instanceof SplashActivity);
        AppRunner.run(500);
        AppRunner.saveScreen(screen, "1-splash");
        // The counter starts at 2 because the splash shot already took the "1" prefix. The loop
        // ends when the main screen arrives, or when next returns null after waiting up to 15 s;
        // the assertion after the loop fails in the null case.
        for (int i = 2; screen != null && !(screen instanceof MainActivity); i++) {
            screen = AppRunner.next(15000);
            if (screen != null) {
                AppRunner.saveScreen(screen, i + "-" + screen.getClass().getSimpleName());
            }
        }
        assertTrue(screen instanceof MainActivity);
        // tabs and names are parallel arrays. A button's index must equal the ViewPager page it
        // selects, so btn_message at index 2 must show page 2.
        int[] tabs = {R.id.btn_home, R.id.btn_course, R.id.btn_message, R.id.btn_mine};
        String[] names = {"home", "course", "message", "mine"};
        for (int i = 0; i < tabs.length; i++) {
            screen.findViewById(tabs[i]).performClick();
            AppRunner.run(1000);
            assertEquals(i, ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.container)).getCurrentItem());
            AppRunner.saveScreen(screen, "tab-" + names[i]);
        }
    }
}
