/*
 * Drives the SMS-code login screen against BackendServer. A correct code finishes the screen with
 * RESULT_OK and posts one RefreshLogin event. Each missing or wrong input gives its own toast and
 * leaves the user logged out. On both the login and register screens, the terms and privacy links
 * open the web page at the right address. The test subscribes itself on the default EventBus to
 * count refreshes, and deletes the database after every test.
 */
package com.sylavik.edu.login;

import android.app.Activity;
import android.content.Intent;

import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.event.RefreshLogin;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.register.RegisterActivity;
import com.sylavik.edu.web.AdWebContentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login by SMS code and the terms and privacy pages. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Count of RefreshLogin events seen in the current test; JUnit makes a new instance for each
     * test, so it starts at 0.
     */
    private int refreshes;

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        // Registering here and unregistering in tearDown stops an old instance from counting
        // events that later tests post.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        CommonUtils.deleteDatabase(AppRunner.app());
    }

    @Subscribe
    public void onRefreshLogin(RefreshLogin event) {
        refreshes++;
    }

    @Test
    public void theCodeTheStandInSentLogsTheParentIn() throws Exception {
        AppRunner.register("13900070001");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRunner.type(login, R.id.phone_et, "13900070001");
        AppRunner.countDown(login);
        // The code typed is whatever BackendServer.smsCode gives for this phone and "6", so no
        // code is written into the test.
        AppRunner.type(login, R.id.password_et, BackendServer.smsCode("13900070001", "6"));
        AppRunner.click(login, R.id.login_btn);

        // Waits up to 10000 ms for the screen to finish. Exactly one refresh event and the stored
        // login id then confirm the login.
        assertTrue(AppRunner.untilFinished(login, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(1, refreshes);
        assertEquals("13900070001", BaseInfo.getInstance().getmUserInfoItem().getLoginId());
        assertNotNull(BaseInfo.getInstance().getmUserInfoItem().getUserId());
    }

    @Test
    public void eachRefusalShowsItsMessageAndLeavesTheParentLoggedOut() throws Exception {
        AppRunner.register("13900070002");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With an empty phone field, both buttons refuse before any other check is made.
        assertEquals("手机号不能为空", AppRunner.toastAfterClick(login, R.id.certifer_send_tv));
        assertEquals("手机号不能为空", AppRunner.toastAfterClick(login, R.id.login_btn));
        AppRunner.type(login, R.id.phone_et, "1390007");
        assertEquals("手机号格式不正确", AppRunner.toastAfterClick(login, R.id.certifer_send_tv));
        // With a short phone and no code, login reports the missing code, so the code is checked
        // before the phone format. Once a code is typed, the format error comes next.
        assertEquals("验证码不能为空", AppRunner.toastAfterClick(login, R.id.login_btn));
        AppRunner.type(login, R.id.password_et, "123456");
        assertEquals("手机号格式不正确", AppRunner.toastAfterClick(login, R.id.login_btn));
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.certifer_send_tv).getVisibility());

        AppRunner.type(login, R.id.phone_et, "13900070002");
        AppRunner.click(login, R.id.certifer_send_tv);
        String code = AppRunner.sentCode("13900070002", "6");
        // Always differs from the sent code: 000001 if the code sent was 000000, otherwise 000000.
        AppRunner.type(login, R.id.password_et, code.equals("000000") ? "000001" : "000000");
        assertEquals("验证码错误", AppRunner.toastAfterClick(login, R.id.login_btn));
        assertFalse(login.isFinishing());
        assertFalse(CommonUtils.isLogin());
        assertEquals(0, refreshes);
    }

    @Test
    public void theTermsAndPrivacyLinksOpenTheirPages() throws Exception {
        // Both screens carry the same two link ids, and link i must open pages[i] (id_tv_sytk goes
        // to the protocol path).
        for (Class<? extends Activity> screen : java.util.Arrays.asList(LoginActivity.class, RegisterActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            int[] links = {R.id.id_tv_sytk, R.id.id_tv_yinsi};
            String[] pages = {"/#/clause/protocol?is_first=1", "/#/clause/privacy?is_first=1"};
            for (int i = 0; i < links.length; i++) {
                AppRunner.click(activity, links[i]);
                Activity page = AppRunner.next(5000);
                assertTrue(page instanceof AdWebContentActivity);
                // Each page is an AdWebContentActivity with the title extra "no", and its WebView
                // loads WEB_ROOT_ADDRESS followed by the path.
                assertEquals("no", page.getIntent().getStringExtra("title"));
                assertEquals(WebUrl.WEB_ROOT_ADDRESS + pages[i],
                        shadowOf((android.webkit.WebView) page.findViewById(R.id.htmlwebcontent)).getLastLoadedUrl());
            }
        }
    }
}
