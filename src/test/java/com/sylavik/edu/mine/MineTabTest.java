/*
 * Checks the mine tab inside MainActivity: the header's logged-out and logged-in states, how menu
 * items that need a login go through LoginActivity and carry on afterwards, and which screen or H5
 * URL each item opens once logged in. Each test starts BackendServer, grants permissions and wipes
 * the app database first, then wipes the database again afterwards, so one test's login state
 * never carries into the next. Started activities are checked through Robolectric's recorded
 * intents instead of being launched. The one exception is the login screen, which has to run to
 * produce a result.
 */
package com.sylavik.edu.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.home.MainActivity;
import com.sylavik.edu.login.LoginActivity;
import com.sylavik.edu.web.AdWebContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab: its header and its menu, logged in and out. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void setUp() {
        // This order runs before any activity is built, so MainActivity finds the backend running
        // and no stored login.
        AppRunner.startServer();
        AppRunner.grantPermissions();
        CommonUtils.deleteDatabase(AppRunner.app());
    }

    @After
    public void tearDown() {
        // Clears the login stored in the database so the next test starts logged out.
        CommonUtils.deleteDatabase(AppRunner.app());
    }

    private static Activity mineTab() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.click(main, R.id.btn_mine);
        AppRunner.run(1000);
        return main;
    }

    @Test
    public void theHeaderShowsTheDefaultHeadLoggedOutAndTheStandInsNicknameAfterLogin() throws Exception {
        Activity main = mineTab();
        TextView name = main.findViewById(R.id.user_name_tv);
        // The avatar is an ImageView inside HeadView; shadowOf on its drawable tells which
        // resource the drawable was made from.
        ImageView head = ((com.sylavik.edu.common.widget.HeadView) main.findViewById(R.id.mine_hv)).getAvatarView();
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_tv).getVisibility());
        assertEquals(View.GONE, name.getVisibility());
        assertEquals(R.mipmap.pic_parent_head, shadowOf(head.getDrawable()).getCreatedFromResId());

        // Logs in while main stays open, so the header must update without rebuilding the
        // activity; the nickname is the phone with its middle four digits masked, so 13910100001
        // becomes 139****0001.
        AppRunner.registerAndLogIn("13910100001");
        AppRunner.run(1500);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("139****0001", name.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.login_tv).getVisibility());
        // The same masked nickname is stored on the BaseInfo user.
        assertEquals("139****0001", BaseInfo.getInstance().getmUserInfoItem().getNickName());
    }

    @Test
    public void aGatedItemOpensLoginFirstAndContinuesToTheItemAfterLogin() throws Exception {
        Activity main = mineTab();
        // student_tv needs a login, so when logged out it starts LoginActivity instead of the
        // student screen.
        AppRunner.click(main, R.id.student_tv);
        Intent forLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), forLogin.getComponent().getClassName());

        // A login left without logging in opens nothing.
        shadowOf(main).receiveResult(forLogin, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());

        AppRunner.registerAndLogIn("13910100002");
        // Deleting the database after registering clears the local login while the account stays
        // on the backend, so the login screen below can log the same phone in.
        CommonUtils.deleteDatabase(AppRunner.app());
        AppRunner.run(100);
        AppRunner.click(main, R.id.wallet_tv);
        forLogin = shadowOf(main).getNextStartedActivity();
        // This time the login screen is really launched and driven: it takes the phone, sends a
        // code request, gets the code BackendServer issued for type "6", then logs in.
        Activity login = AppRunner.launch(forLogin);
        AppRunner.type(login, R.id.phone_et, "13910100002");
        AppRunner.click(login, R.id.certifer_send_tv);
        AppRunner.run(300);
        AppRunner.type(login, R.id.password_et, BackendServer.smsCode("13910100002", "6"));
        AppRunner.click(login, R.id.login_btn);
        // The login screen must close within 10000; its result code and intent are then passed to
        // main, as the framework would pass them.
        assertTrue(AppRunner.untilFinished(login, 10000));
        shadowOf(main).receiveResult(forLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // The gated item carries on, and main now starts the wallet screen the user first asked
        // for.
        assertEquals(AccountDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInEachItemOpensItsScreenOrItsH5Page() throws Exception {
        AppRunner.registerAndLogIn("13910100003");
        // The IDs are read from BaseInfo after login because the H5 URLs embed them.
        String user = BaseInfo.getInstance().getmUserInfoItem().getUserId();
        String parent = BaseInfo.getInstance().getmUserInfoItem().getParentId();
        Activity main = mineTab();
        // Each row pairs a view id with either the activity class it should start or the path
        // appended to WebUrl.WEB_ROOT_ADDRESS; the course path puts parentid before userid, unlike
        // the others.
        Object[][] items = {
                {R.id.student_tv, StudentInfoActivity.class}, {R.id.wallet_tv, AccountDetailActivity.class},
                {R.id.coupon_tv, CouponActivity.class}, {R.id.feedback_rl, FeedHelpActivity.class},
                {R.id.admission_rl, ApplyStationAddActivity.class}, {R.id.introduce_rl, IntroduceActivity.class},
                {R.id.setting_rl, SettingActivity.class},
                {R.id.course_rl, "/#/course/myList?is_first=1&&parentid=" + parent + "&&userid=" + user},
                {R.id.order_tv, "/#/order/list?is_first=1&&userid=" + user + "&&parentid=" + parent},
                {R.id.active_rl, "/#/activity/myList?is_first=1&&userid=" + user + "&&parentid=" + parent},
                {R.id.comment_rl, "/#/evaluate/list?is_first=1&&userid=" + user + "&&parentid=" + parent},
                {R.id.result_rl, "/#/result/list?is_first=1&&userid=" + user + "&&parentid=" + parent},
                {R.id.collect_rl, "/#/collectList?is_first=1&&userid=" + user + "&&parentid=" + parent}};
        for (Object[] item : items) {
            AppRunner.click(main, (Integer) item[0]);
            // Lets the click's handling finish before the recorded intent is read.
            AppRunner.run(0);
            Intent started = shadowOf(main).getNextStartedActivity();
            // A Class entry checks the started component; a String entry expects
            // AdWebContentActivity with the full URL in its "URL" extra.
            if (item[1] instanceof Class) {
                assertEquals(((Class<?>) item[1]).getName(), started.getComponent().getClassName());
            } else {
                assertEquals(AdWebContentActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(WebUrl.WEB_ROOT_ADDRESS + item[1], started.getStringExtra("URL"));
            }
        }
    }
}
