/*
 * Drives MainActivity's course tab end to end. A logged-in parent sees the web view load their
 * course page. After the database is wiped, the tab hides the web view and offers a login link.
 * Logging in through LoginActivity with the SMS code from BackendServer must hide that link and
 * reload the same page in the main screen that is still open.
 */
package com.sylavik.edu.course;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.login.UserInfoItem;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.home.MainActivity;
import com.sylavik.edu.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {

    /**
     * The same number registers and then logs back in, so the page built from the first login's
     * ids still matches after the second.
     */
    private static final String PHONE = "13900090011";

    @Rule
    public final AppRunner.Session session = new AppRunner.Session();

    @Test
    public void theTabShowsTheParentsBookedCoursesAndAgainAfterALogin() throws Exception {
        AppRunner.registerAndLogIn(PHONE);
        UserInfoItem user = BaseInfo.getInstance().getmUserInfoItem();
        // The expected address joins its parameters with double ampersands and is compared
        // verbatim.
        String page = WebUrl.WEB_ROOT_ADDRESS + "/#/course/myList?is_first=1&&parentid=" + user.getParentId()
                + "&&userid=" + user.getUserId();
        Activity main = openCourses();
        assertEquals(View.VISIBLE, main.findViewById(R.id.course_web).getVisibility());
        assertEquals(page, shadowOf((WebView) main.findViewById(R.id.course_web)).getLastLoadedUrl());

        // Without the database the next main screen counts as logged out, so the course tab swaps
        // the web view for its login prompt.
        CommonUtils.deleteDatabase(AppRunner.app());
        main = openCourses();
        assertEquals(View.GONE, main.findViewById(R.id.course_web).getVisibility());
        AppRunner.click(main, R.id.course_login_tv);
        Activity login = AppRunner.next(3000);
        assertTrue(login instanceof LoginActivity);
        AppRunner.type(login, R.id.phone_et, PHONE);
        AppRunner.click(login, R.id.certifer_send_tv);
        AppRunner.run(300);
        AppRunner.type(login, R.id.password_et, BackendServer.smsCode(PHONE, "6"));
        AppRunner.click(login, R.id.login_btn);
        // The login screen must finish within the wait before the earlier main screen is checked
        // for the reloaded page.
        assertTrue(AppRunner.untilFinished(login, 10000));
        AppRunner.run(300);
        assertEquals(View.GONE, main.findViewById(R.id.course_login_tv).getVisibility());
        assertEquals(page, shadowOf((WebView) main.findViewById(R.id.course_web)).getLastLoadedUrl());
    }

    /**
     * Builds a fully set-up MainActivity, taps the course button and lets 500 ms of queued work
     * run so the tab can react.
     */
    private static Activity openCourses() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.click(main, R.id.btn_course);
        AppRunner.run(500);
        return main;
    }
}
