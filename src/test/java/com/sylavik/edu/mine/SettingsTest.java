/*
 * Walks SettingActivity and the screens it opens as a user would. It keeps ActivityControllers for
 * both MainActivity and SettingActivity, so tests can stop, restart and resume them and check that
 * changes show once a screen returns. openSettings logs in and builds settings from the intent
 * main actually started. openFromSettings and backToSettings surround each sub-screen: settings
 * goes to the background, then comes back after the sub-screen has finished. Checks rely on the
 * latest toast or alert dialog, and the tag tests depend on BackendServer's tag catalogue.
 */
package com.sylavik.edu.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.home.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and the account screens it opens, reached from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Set by openSettings and kept as controllers, so lifecycle steps can be replayed after
     * sub-screens close.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<SettingActivity> settings;

    @Rule
    public final AppRunner.Session session = new AppRunner.Session();

    /** Logs the phone in, then opens the mine tab and its settings entry. */
    private SettingActivity openSettings(String phone) throws Exception {
        AppRunner.registerAndLogIn(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        AppRunner.click(main.get(), R.id.btn_mine);
        AppRunner.run(800);
        AppRunner.click(main.get(), R.id.setting_rl);
        // Settings is built from the exact intent main started, so any extras main adds are kept.
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        // main is paused and stopped, as the framework would do when settings covers it;
        // restarting and resuming it later makes it refresh.
        main.pause().stop();
        settings = Robolectric.buildActivity(SettingActivity.class, started).setup();
        AppRunner.run(800);
        return settings.get();
    }

    /** Taps a settings row and opens the screen it starts, settings going to the background. */
    private Activity openFromSettings(int row) throws Exception {
        AppRunner.click(settings.get(), row);
        Intent started = shadowOf(settings.get()).getNextStartedActivity();
        // Settings goes to the background only after its intent has been read, the same order a
        // real launch follows.
        settings.pause().stop();
        Activity screen = AppRunner.launch(started);
        AppRunner.run(800);
        return screen;
    }

    /** The screen closes and settings shows again. */
    private void backToSettings(Activity screen) throws Exception {
        // The sub-screen has to finish on its own, within 5000, for example after a successful
        // submit.
        assertTrue(AppRunner.untilFinished(screen, 5000));
        // Restart then resume matches returning to settings, so it reloads whatever the sub-screen
        // changed.
        settings.restart().resume();
        AppRunner.run(800);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void toast(String expected) throws InterruptedException {
        // Only the most recent toast is compared, so a message is seen only if nothing newer was
        // shown after it.
        AppRunner.run(0);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsShowTheProfileAskToCompleteTheTagsAndLogOut() throws Exception {
        SettingActivity screen = openSettings("13910100031");
        // The nickname is masked and the phone is shown in full; intrest_tv asks the user to
        // complete the tags because none are saved yet.
        assertEquals("139****0031", text(screen, R.id.name_tv));
        assertEquals("13910100031", text(screen, R.id.phone_tv));
        assertEquals("立即完善", text(screen, R.id.intrest_tv));

        AppRunner.click(screen, R.id.un_login_btn);
        AppRunner.run(0);
        assertFalse(CommonUtils.isLogin());
        assertEquals(View.GONE, screen.findViewById(R.id.un_login_btn).getVisibility());
        // After logout both profile fields are blank and the logout button is hidden.
        assertEquals("", text(screen, R.id.name_tv));
        assertEquals("", text(screen, R.id.phone_tv));
        // With no login, the tags row refuses with a toast.
        AppRunner.click(screen, R.id.intrest_rl);
        toast("您还未登录哦~");

        // Settings is destroyed and main is brought back, and main must then show the logged-out
        // header.
        settings.pause().stop().destroy();
        main.restart().resume();
        AppRunner.run(0);
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.login_tv).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.user_name_tv).getVisibility());
    }

    @Test
    public void aNewNicknameIsSeenInSettingsAndTheProfile() throws Exception {
        openSettings("13910100032");
        Activity nick = openFromSettings(R.id.name_rl);
        // The current nickname appears as the hint, not as text already filled in.
        assertEquals("139****0032", ((TextView) nick.findViewById(R.id.name_et)).getHint().toString());
        // Input made only of spaces counts as empty.
        AppRunner.type(nick, R.id.name_et, "  ");
        AppRunner.click(nick, R.id.submit_btn);
        toast("修改昵称不能为空");
        // Text that contains an emoji leaves the field empty, so the whole input is dropped.
        AppRunner.type(nick, R.id.name_et, "乐乐😀");
        assertEquals("", text(nick, R.id.name_et));
        AppRunner.type(nick, R.id.name_et, "乐乐妈妈");
        AppRunner.click(nick, R.id.submit_btn);
        backToSettings(nick);
        assertEquals("乐乐妈妈", text(settings.get(), R.id.name_tv));
        assertEquals("乐乐妈妈", text(main.get(), R.id.user_name_tv));
    }

    @Test
    public void thePhoneChangesInTwoStepsWithItsChecks() throws Exception {
        openSettings("13910100033");
        Activity modify = openFromSettings(R.id.phone_rl);
        // The current number is shown masked on step one.
        assertEquals("139****0033", text(modify, R.id.phone_Orgnum));

        // Step one: a code sent to the current number.
        AppRunner.click(modify, R.id.submit_btn);
        // Submitting before any code is typed.
        toast("验证码不能为空");
        AppRunner.click(modify, R.id.certifer_send_tv);
        AppRunner.run(500);
        String code = BackendServer.smsCode("13910100033", "5");
        // Builds a wrong code from the real one, which must have at least six characters, by
        // changing only the sixth character: 0 becomes 1 and anything else becomes 0, so 482910
        // becomes 482911.
        AppRunner.type(modify, R.id.regidet_et, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        AppRunner.click(modify, R.id.submit_btn);
        AppRunner.run(800);
        // A wrong code brings up an alert dialog rather than a toast, and confirming it shows the
        // resend link.
        AlertDialog wrong = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("验证码输入错误", shadowOf(wrong).getTitle().toString());
        wrong.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(0);
        assertEquals(View.VISIBLE, modify.findViewById(R.id.certifer_rsend_tv).getVisibility());
        AppRunner.type(modify, R.id.regidet_et, code);
        AppRunner.click(modify, R.id.submit_btn);
        AppRunner.run(800);
        // Moves the clock past the screen's delayed switch to the new-number step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(View.GONE, modify.findViewById(R.id.ll_phone_orgnum).getVisibility());
        assertEquals(View.VISIBLE, modify.findViewById(R.id.ll_phone_newnum).getVisibility());

        // Step two: the new number's checks, its code, the change.
        String[][] sendChecks = {{"", "手机号不能为空"}, {"13910100033", "手机号不能为原来的号码"}, {"1391010003", "手机号格式不正确"}};
        for (String[] check : sendChecks) {
            AppRunner.type(modify, R.id.phone_et, check[0]);
            AppRunner.click(modify, R.id.certifer_send_tv);
            toast(check[1]);
        }
        // Each entry is a phone, a code and the expected toast on submit; the third phone has ten
        // digits and starts with 2.
        String[][] submitChecks = {{"", "123456", "手机号不能为空"}, {"13910100034", "", "验证码不能为空"}, {"2391010003", "123456", "手机号格式不正确"}};
        for (String[] check : submitChecks) {
            AppRunner.type(modify, R.id.phone_et, check[0]);
            AppRunner.type(modify, R.id.regidet_et, check[1]);
            AppRunner.click(modify, R.id.submit_btn);
            toast(check[2]);
        }
        AppRunner.type(modify, R.id.phone_et, "13910100034");
        AppRunner.click(modify, R.id.certifer_send_tv);
        AppRunner.run(500);
        AppRunner.type(modify, R.id.regidet_et, BackendServer.smsCode("13910100034", "5"));
        AppRunner.click(modify, R.id.submit_btn);
        backToSettings(modify);
        // The success toast was shown by the phone screen before it closed, so it is still the
        // latest one.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13910100034", text(settings.get(), R.id.phone_tv));
        // The new number also replaces the login id.
        assertEquals("13910100034", BaseInfo.getInstance().getmUserInfoItem().getLoginId());
    }

    @Test
    public void interestAndAgeTagsPageAllowThreeAndSaveAfterWhichSettingsStopAsking() throws Exception {
        openSettings("13910100035");
        Activity tags = openFromSettings(R.id.intrest_tv);
        ViewGroup interests = tags.findViewById(R.id.all_flow_layout);
        ViewGroup ages = tags.findViewById(R.id.age_flow_layout);
        ViewGroup chosen = tags.findViewById(R.id.user_select_tag);
        // The catalogue gives 15 interest tags and 3 age tags; a tag is shown with a + prefix
        // until it is chosen.
        assertEquals(15, interests.getChildCount());
        assertEquals("+美术", tag(interests, 0));
        assertEquals(3, ages.getChildCount());
        // The change button pages through the catalogue: the second page holds 3 tags, and
        // pressing again goes back to a page of 15.
        AppRunner.click(tags, R.id.tv_xingqu_change);
        AppRunner.run(800);
        assertEquals(3, interests.getChildCount());
        assertEquals("+武术", tag(interests, 0));
        AppRunner.click(tags, R.id.tv_xingqu_change);
        AppRunner.run(1200);
        assertEquals(15, interests.getChildCount());

        // The first two picks switch their prefix to a check mark, and pressing Enter in the
        // custom field adds a third chip.
        interests.getChildAt(0).performClick();
        interests.getChildAt(1).performClick();
        assertEquals("✓美术", tag(interests, 0));
        TextView custom = tags.findViewById(R.id.id_tv_all);
        custom.setText("乐高");
        custom.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(3, chosen.getChildCount());
        assertEquals("乐高  ×", tag(chosen, 2));
        // A fourth pick is refused with a toast, and that tag keeps its + prefix.
        interests.getChildAt(3).performClick();
        toast("最多只能选择3个哦~");
        assertEquals("+编程", tag(interests, 3));
        // Clearing the earlier toast means the assertion below proves the custom entry raised its
        // own.
        ShadowToast.reset();
        custom.setText("积木");
        custom.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        toast("最多只能选择3个哦~");
        assertEquals(3, chosen.getChildCount());

        // An age tag is chosen as well before saving.
        ages.getChildAt(1).performClick();
        AppRunner.click(tags, R.id.id_btn_save);
        backToSettings(tags);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        // Once tags are saved, settings shows an empty prompt instead of asking again.
        assertEquals("", text(settings.get(), R.id.intrest_tv));
    }

    @Test
    public void anEmptyTagCatalogueIsAskedForOnlyWhenTheUserAsks() throws Exception {
        AppRunner.registerAndLogIn("13910100036");
        JsonArray catalogue = BackendServer.data().getAsJsonArray("tags");
        // Swaps in an empty catalogue for the screen's first load and keeps the original to put
        // back.
        BackendServer.data().add("tags", new JsonArray());
        Activity tags = AppRunner.launch(new Intent(AppRunner.app(), InterestTagActivity.class));
        AppRunner.run(800);
        // Putting the tags back after the first load must not change the screen by itself; the run
        // below allows any refresh, and the list must stay empty until the change button is
        // pressed.
        BackendServer.data().add("tags", catalogue); // the operator adds tags afterwards
        AppRunner.run(800);
        ViewGroup interests = tags.findViewById(R.id.all_flow_layout);
        assertEquals(0, interests.getChildCount());
        AppRunner.click(tags, R.id.tv_xingqu_change);
        AppRunner.run(800);
        assertEquals("+武术", tag(interests, 0));
    }

    private static String tag(ViewGroup layout, int index) {
        // Each tag is a ViewGroup whose first child is the TextView holding its label.
        return ((TextView) ((ViewGroup) layout.getChildAt(index)).getChildAt(0)).getText().toString();
    }
}
