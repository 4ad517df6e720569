package com.sylavik.edu.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sharing the app from its introduction card reaches the share sheet (the web page's share is in AdWebContentActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class IntroduceShareTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void theIntroductionCardIsSharedWithTheOperatorsTitleTextAndLink() throws Exception {
        Activity screen = AppRunner.launch(AppRunner.app().getPackageManager().getLaunchIntentForPackage(AppRunner.app().getPackageName()));
        // Each next waits up to 15000 ms for the following started screen; a null ends the loop.
        while (screen != null && !(screen instanceof MainActivity)) {
            screen = AppRunner.next(15000);
        }
        AppRunner.click(screen, R.id.btn_mine);
        AppRunner.run(500);
        AppRunner.click(screen, R.id.introduce_rl);
        Activity introduce = AppRunner.next(2000);
        assertTrue(introduce instanceof IntroduceActivity);
        AppRunner.run(300);
        AppRunner.click(introduce, R.id.toolbar_right_iv);
        AppRunner.run(500);

        Intent chooser = shadowOf(introduce).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("家长端", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("孩子的课程、活动和成长，一个应用就够了\n" + WebUrl.IMAGE_ADDRESS + "/download/index.html",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/*", send.getType());
        Uri card = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // read returns -1 at the end of a stream, so a result of 0 or more means the shared card
        // image has at least one byte.
        assertTrue(AppRunner.app().getContentResolver().openInputStream(card).read() >= 0);
    }
}
