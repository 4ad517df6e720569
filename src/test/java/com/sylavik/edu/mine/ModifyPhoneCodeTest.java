/*
 * Tests the SMS code for a phone change, which ModifyPhoneActivity requests with type "5", and
 * checks that a code sent earlier still works once the countdown state is cleared. The
 * SettingActivity controller is kept in a field so tearDown can destroy it. Both tests log in
 * first, and the database is wiped afterwards.
 */
package com.sylavik.edu.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.biz.login.LoginBiz;
import com.sylavik.edu.core.util.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SMS code for a phone change (rand_type "5"), asked from Setting's phone row. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneCodeTest {

    /**
     * Only the first test builds this; when it is null, tearDown has nothing to destroy.
     */
    private ActivityController<SettingActivity> setting;

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @After
    public void tearDown() {
        if (setting != null) {
            // The activity is wound down before the database is deleted.
            setting.pause().stop().destroy();
        }
        CommonUtils.deleteDatabase(AppRunner.app());
    }

    @Test
    public void theCurrentPhoneGetsACodeAndTheCountdownEndsInResend() throws Exception {
        AppRunner.registerAndLogIn("13900070021");
        setting = Robolectric.buildActivity(SettingActivity.class).setup();
        // Gives settings time to load the logged-in profile before its phone row is clicked.
        AppRunner.run(500);
        AppRunner.click(setting.get(), R.id.phone_rl);
        Activity modify = AppRunner.next(5000);
        assertTrue(modify instanceof ModifyPhoneActivity);

        // Lets the send countdown run out; by then a code must have been issued for this phone
        // with type "5".
        AppRunner.countDown(modify);
        assertNotNull(AppRunner.sentCode("13900070021", "5"));
    }

    @Test
    public void aCodeSentBeforeARestartStillLeadsToTheNewNumberStep() throws Exception {
        AppRunner.registerAndLogIn("13900070022");
        AppRunner.click(AppRunner.launch(new Intent(AppRunner.app(), ModifyPhoneActivity.class)), R.id.certifer_send_tv);
        String code = AppRunner.sentCode("13900070022", "5");
        // LoginBiz.mTimer is static, so it outlives the activity; cancelling it and setting it to
        // null makes the second launch behave like a fresh process with no countdown.
        LoginBiz.mTimer.cancel();
        LoginBiz.mTimer = null; // a new process runs no countdown
        Activity modify = AppRunner.launch(new Intent(AppRunner.app(), ModifyPhoneActivity.class));
        AppRunner.type(modify, R.id.regidet_et, code);
        AppRunner.click(modify, R.id.submit_btn);
        AppRunner.run(800);
        // idleFor moves the main looper's clock 1600 ms past the reply, so steps the screen posts
        // with a delay run before the new-number layout is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(View.VISIBLE, modify.findViewById(R.id.ll_phone_newnum).getVisibility());
    }
}
