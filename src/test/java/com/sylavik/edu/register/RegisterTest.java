/*
 * Runs the registration screen against BackendServer. A new phone, its SMS code and a submit close
 * the screen without logging in. Each refusal (empty or malformed phone, empty or wrong code, a
 * phone already registered) shows its own toast and leaves the screen open. setUp starts the
 * server and grants permissions itself instead of using the Session rule.
 */
package com.sylavik.edu.register;

import android.app.Activity;
import android.view.View;

import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Register by SMS code, entered from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void aNewPhoneWithItsCodeRegistersAndClosesTheScreen() throws Exception {
        // The screen is entered through the login screen's register link, so the test also shows
        // that link opens RegisterActivity.
        AppRunner.click(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.register_tv);
        Activity register = AppRunner.next(5000);
        assertTrue(register instanceof RegisterActivity);
        AppRunner.type(register, R.id.phone_et, "13900070011");
        // The code is requested before anything is typed; the code then entered is the one
        // AppRunner.sentCode reports for this phone.
        AppRunner.countDown(register);
        AppRunner.type(register, R.id.password_et, AppRunner.sentCode("13900070011", "2"));
        AppRunner.click(register, R.id.register_btn);

        assertTrue(AppRunner.untilFinished(register, 10000));
        // Registering alone does not log the user in.
        assertFalse(CommonUtils.isLogin());
    }

    @Test
    public void eachRefusalShowsItsMessageAndKeepsTheScreenOpen() throws Exception {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The checks run in a fixed order. Sending checks for an empty phone, then its format.
        // Registering checks for an empty phone, then an empty code, then the format. For example,
        // with 23900070012 and no code, register reports the missing code, and only after 123456
        // is typed does it report the format.
        assertEquals("手机号不能为空", AppRunner.toastAfterClick(register, R.id.certifer_send_tv));
        assertEquals("手机号不能为空", AppRunner.toastAfterClick(register, R.id.register_btn));
        AppRunner.type(register, R.id.phone_et, "23900070012");
        assertEquals("手机号格式不正确", AppRunner.toastAfterClick(register, R.id.certifer_send_tv));
        assertEquals("验证码不能为空", AppRunner.toastAfterClick(register, R.id.register_btn));
        AppRunner.type(register, R.id.password_et, "123456");
        assertEquals("手机号格式不正确", AppRunner.toastAfterClick(register, R.id.register_btn));

        // A phone already registered: the stand-in sends no code, the countdown stops at once.
        AppRunner.register("13900070012");
        AppRunner.type(register, R.id.phone_et, "13900070012");
        // The server refuses to send a code, so the countdown view hides and resend shows at once;
        // registering that phone is refused as well.
        assertEquals("该手机号已注册", AppRunner.toastAfterClick(register, R.id.certifer_send_tv));
        assertEquals(View.GONE, register.findViewById(R.id.certifer_timmer_tv).getVisibility());
        assertEquals(View.VISIBLE, register.findViewById(R.id.certifer_rsend_tv).getVisibility());
        assertEquals("该手机号已注册", AppRunner.toastAfterClick(register, R.id.register_btn));

        AppRunner.type(register, R.id.phone_et, "13900070013");
        // Resend with a fresh phone requests a real code.
        AppRunner.click(register, R.id.certifer_rsend_tv);
        String code = AppRunner.sentCode("13900070013", "2");
        // Types a six-digit code that always differs from the one sent, so the wrong-code path is
        // taken.
        AppRunner.type(register, R.id.password_et, code.equals("000000") ? "000001" : "000000");
        assertEquals("验证码错误", AppRunner.toastAfterClick(register, R.id.register_btn));
        assertFalse(register.isFinishing());
    }
}
