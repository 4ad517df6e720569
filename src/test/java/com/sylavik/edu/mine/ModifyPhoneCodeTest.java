package com.sylavik.edu.mine;

import android.app.Activity;

import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.core.util.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The SMS code for a phone change (job 16, rand_type "5"), asked from Setting's phone row. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneCodeTest {

    private ActivityController<SettingActivity> setting;

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @After
    public void tearDown() {
        if (setting != null) {
            setting.pause().stop().destroy();
        }
        CommonUtils.deleteDatabase(AppRunner.app());
    }

    @Test
    public void theCurrentPhoneGetsACodeAndTheCountdownEndsInResend() throws Exception {
        AppRunner.registerAndLogIn("13900070021");
        setting = Robolectric.buildActivity(SettingActivity.class).setup();
        AppRunner.run(500);
        AppRunner.click(setting.get(), R.id.phone_rl);
        Activity modify = AppRunner.next(5000);
        assertTrue(modify instanceof ModifyPhoneActivity);

        AppRunner.countDown(modify);
        assertNotNull(AppRunner.sentCode("13900070021", "5"));
    }
}
