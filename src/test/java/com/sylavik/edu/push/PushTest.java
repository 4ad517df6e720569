/*
 * Checks that the push SDK already has a non-empty registration id once the app is up. Registering
 * a phone stores that same id on BackendServer for the phone, and the id is still the stored one
 * after signing in with it.
 */
package com.sylavik.edu.push;

import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Push starts with the app, and register and login hand the server its registration id. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public final AppRunner.Session session = new AppRunner.Session();

    @Test
    public void registerAndLoginSendTheRegistrationIdThePushServiceGave() throws Exception {
        // Read before any register or login, so the id comes from push being started with the
        // application.
        String rid = JPushInterface.getRegistrationID(AppRunner.app());
        assertFalse(rid.isEmpty());
        AppRunner.register("13912000046");
        assertEquals(rid, BackendServer.pushId("13912000046"));
        AppRunner.signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13912000046", "6", R.id.login_btn);
        assertEquals(rid, BackendServer.pushId("13912000046"));
    }
}
