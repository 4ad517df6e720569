/*
 * Drives the mine tab's secondary screens through Robolectric the way a user reaches them. Each
 * test logs in through AppRunner, or starts from the launcher, and opens MainActivity on its mine
 * tab with mineTab. It then follows clicks with open, which asserts that a next activity was
 * started and gives it time to load from BackendServer. Tests that change BackendServer's shared
 * data or the BaseInfo singleton put it back before returning, because later tests read the same
 * state. Native graphics mode lets the introduce test read real pixels from the QR bitmap.
 */
package com.sylavik.edu.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.home.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab's wallet, coupons, introduce, help centre and about screens, reached as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineScreensTest {

    @Rule
    public final AppRunner.Session session = new AppRunner.Session();

    /** The main screen on its mine tab. */
    static Activity mineTab() throws Exception {
        // setup() runs create, start and resume, so the activity is visible and clickable before
        // the tab button is pressed.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.click(main, R.id.btn_mine);
        // Gives the tab switch time to finish before callers look up views on it.
        AppRunner.run(300);
        return main;
    }

    /** Clicks the view and launches the screen it starts, after the stand-in's replies arrive. */
    static Activity open(Activity from, int id) throws Exception {
        AppRunner.click(from, id);
        // Waits up to 5000 for the activity the click started; null means nothing was started, and
        // the assertion turns that into a clear failure instead of a later NullPointerException.
        Activity next = AppRunner.next(5000);
        assertNotNull(next);
        // The extra run lets the new screen's requests to BackendServer complete, so callers can
        // read list and text views straight away.
        AppRunner.run(500);
        return next;
    }

    @Test
    public void walletShowsTheRecordsAPageAtATimeOrTheEmptyState() throws Exception {
        // records is a live reference into BackendServer's data, so padding or clearing it changes
        // what the wallet screen receives; given keeps a deep copy for the finally block.
        JsonArray records = BackendServer.data().getAsJsonObject("account").getAsJsonArray("accountList");
        JsonArray given = records.deepCopy();
        try {
            // Tops the list up to exactly 25 entries, for example 3 existing records get 22 more,
            // so there is a full page of 20 plus a second page of 5.
            for (int i = records.size(); i < 25; i++) {
                JsonObject r = new JsonObject();
                r.addProperty("AMOUNT", "-1.00");
                r.addProperty("TRADE_DESC", "记录" + i);
                r.addProperty("REC_CRT_TS", "2019-09-20 10:00:00");
                records.add(r);
            }
            AppRunner.registerAndLogIn("13911000001");
            Activity mine = mineTab();
            Activity wallet = open(mine, R.id.wallet_tv);
            assertTrue(wallet instanceof AccountDetailActivity);
            assertEquals("30.00", ((TextView) wallet.findViewById(R.id.balance_tv)).getText().toString());
            RecyclerView list = wallet.findViewById(R.id.account_rv);
            // Only the first page of 20 is loaded on opening, although 25 records exist.
            assertEquals(20, list.getAdapter().getItemCount());
            // Child 0 is an existing record, not one of the padding entries, which were appended
            // at the end.
            assertEquals("充值", ((TextView) list.getChildAt(0).findViewById(R.id.desc_tv)).getText().toString());
            // Scrolling to the last loaded row asks for the next page; after the 2000 run the
            // adapter holds 20 + 5 = 25.
            list.smoothScrollToPosition(19);
            AppRunner.run(2000);
            assertEquals(25, list.getAdapter().getItemCount());

            // asList is a live view, so clearing it empties the backend's array in place; the
            // wallet is then reopened from the same mine tab to get an empty reply.
            records.asList().clear();
            Activity empty = open(mine, R.id.wallet_tv);
            assertEquals(0, ((RecyclerView) empty.findViewById(R.id.account_rv)).getAdapter().getItemCount());
            // With zero records the list stays empty and the no-data layout is shown instead.
            assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data_layout).getVisibility());
        } finally {
            // Restores the original records even if an assertion failed, because BackendServer's
            // data outlives this test.
            records.asList().clear();
            records.addAll(given);
        }
    }

    @Test
    public void couponsOpenWithTheirTitleAndNoRequest() throws Exception {
        AppRunner.registerAndLogIn("13911000002");
        Activity coupons = open(mineTab(), R.id.coupon_tv);
        assertTrue(coupons instanceof CouponActivity);
        // The title is read through the activity's own getter, and the screen opens straight into
        // its empty state.
        assertEquals("优惠券", ((CouponActivity) coupons).getMTitleTV().getText().toString());
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.no_data_layout).getVisibility());
    }

    @Test
    public void introduceShowsTheDownloadQrCodeWithTheIconAndSaysWhatIsMissingForSharing() throws Exception {
        // Starts from the app's launcher intent with no login, so every screen the launcher
        // activity leads through is passed on the way.
        Intent launcher = AppRunner.app().getPackageManager().getLaunchIntentForPackage(AppRunner.app().getPackageName());
        Activity screen = AppRunner.launch(launcher);
        // Follows each started activity, waiting up to 15000 per step, until MainActivity appears;
        // if next returns null the loop ends and the assertion below fails.
        while (screen != null && !(screen instanceof MainActivity)) {
            screen = AppRunner.next(15000);
        }
        assertNotNull(screen);
        AppRunner.click(screen, R.id.btn_mine);
        AppRunner.run(300);
        Activity introduce = open(screen, R.id.introduce_rl);
        // Takes the rendered bitmap; the code is treated as square, so its width serves as both
        // sides.
        Bitmap qr = ((BitmapDrawable) ((ImageView) introduce.findViewById(R.id.qr_iv)).getDrawable()).getBitmap();
        int side = qr.getWidth();
        int[] pixels = new int[side * side];
        // Copies all pixels row by row with stride side, so the ZXing luminance source and the
        // centre scan below share one array.
        qr.getPixels(pixels, 0, side, 0, 0, side, side);
        // A successful ZXing decode shows the code stays readable with the icon over it, and that
        // it points at the download page under the edu.server system property.
        assertEquals(System.getProperty("edu.server") + "/download/index.html", new QRCodeReader().decode(
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(side, side, pixels)))).getText());
        int iconPixels = 0; // the app icon covers the code's centre
        // Scans the middle fifth in each direction, counting pixels that are neither pure black
        // nor pure white; for side 500 this covers x and y from 200 to 299, which is 10000 pixels.
        for (int y = side * 2 / 5; y < side * 3 / 5; y++) {
            for (int x = side * 2 / 5; x < side * 3 / 5; x++) {
                iconPixels += pixels[y * side + x] != Color.BLACK && pixels[y * side + x] != Color.WHITE ? 1 : 0;
            }
        }
        // More than 1% of the whole bitmap must be coloured, which is 2500 for side 500, a quarter
        // of the scanned square, so a few stray grey edge pixels do not pass.
        assertTrue(iconPixels > side * side / 100);

        // sharing with a config that lacks the share title (the share sheet itself: IntroduceShareTest)
        BaseInfo.getInstance().setSHARE_TITLE(null);
        ((IntroduceActivity) introduce).getRightImageView().performClick();
        // The share title was cleared just before the click, so the share button sees a config
        // without it.
        AppRunner.run(500);
        // A title is put back before the assertions, so a failing assertion does not leave
        // BaseInfo without one for later tests.
        BaseInfo.getInstance().setSHARE_TITLE("家长端");
        // Sharing is refused with a toast, and nothing is started.
        assertEquals("缺少必要信息，无法分享", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppRunner.app()).getNextStartedActivity());
    }

    @Test
    public void helpCentreListsHotQuestionsAndCategoriesOpensADetailAndDialsTheHotline() throws Exception {
        AppRunner.registerAndLogIn("13911000004");
        Activity help = open(mineTab(), R.id.feedback_rl);
        assertTrue(help instanceof FeedHelpActivity);
        RecyclerView hot = help.findViewById(R.id.feed_rv);
        // The two hot questions come from BackendServer's data.
        assertEquals(2, hot.getAdapter().getItemCount());

        // Child 1 is the second hot question, and its detail screen must show that question's
        // title and content.
        hot.getChildAt(1).performClick();
        Activity detail = AppRunner.next(5000);
        AppRunner.run(500);
        assertEquals("如何申请退款？", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("在订单详情页申请退款，原路退回。", ((TextView) detail.findViewById(R.id.content_tv)).getText().toString().trim());

        // the three categories: each tab keeps its own list of that category's questions
        Activity category = open(help, R.id.structure_tv);
        assertTrue(category instanceof FeedQuestionActivity);
        // Selecting the other two tabs creates their fragments' views, so every fragment returned
        // by getFragments below has a view to search.
        AppRunner.click(category, R.id.question_course_rb);
        AppRunner.run(500);
        AppRunner.click(category, R.id.question_pay_rb);
        AppRunner.run(500);
        // Maps each fragment's QUESTION_TYPE argument to the title of its single question; the
        // TreeMap gives a fixed key order for the string comparison.
        Map<String, String> titles = new HashMap<>();
        for (Fragment f : ((FeedQuestionActivity) category).getSupportFragmentManager().getFragments()) {
            RecyclerView rv = f.getView().findViewById(R.id.feed_rv);
            assertEquals(1, rv.getAdapter().getItemCount());
            titles.put(f.getArguments().getString(FeedQuestionFragment.QUESTION_TYPE),
                    ((TextView) rv.getChildAt(0).findViewById(R.id.question_tv)).getText().toString());
        }
        assertEquals("{1=如何预约试听课？, 2=如何申请退款？, 3=机构如何入驻？}", new TreeMap<>(titles).toString());

        // The contact row starts a dial intent rather than placing a call; Robolectric records it
        // on the application.
        AppRunner.click(help, R.id.contact_rl);
        Intent dial = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() throws Exception {
        Activity mine = mineTab();
        // About is reached only through settings, so two opens are chained.
        Activity setting = open(mine, R.id.setting_rl);
        Activity about = open(setting, R.id.about_us_rl);
        assertTrue(about instanceof AboutUsActivity);
        assertEquals(AppRunner.app().getString(R.string.app_name), ((TextView) about.findViewById(R.id.about_name_tv)).getText().toString());
        assertEquals("版本号 V1.0.0", ((TextView) about.findViewById(R.id.about_version_tv)).getText().toString());
    }
}
