/*
 * Exercises MainActivity and its home tab under Robolectric, with data served by BackendServer.
 * Each test opens the activity through open, which waits for the list adapter to reach a row
 * count. The tests then drive it with synthetic touches, clicks and looper runs, and read outgoing
 * pages back from the URL extra of the next started activity. setUp snapshots the server data and
 * clears the location and EventBus singletons. tearDown destroys the activity, puts the snapshot
 * back and deletes the database, so no test sees another's state.
 */
package com.sylavik.edu.home;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.login.UserInfoItem;
import com.sylavik.edu.common.map.BLocationUtil;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.home.adapter.HomeAdapter;
import com.yyydjk.library.BannerLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen and its home tab against the stand-in: tabs, location, banner, menu, notices,
 * hot block, search, and the course and institution lists with their paging.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Toast text shown when a page arrives shorter than requested. It appears after a first page
     * of 2 rows, and after a page of 20 followed by 2, but not after a single full page.
     */
    private static final String DONE = "数据已经全部加载完成";
    /**
     * Null until open runs, which tearDown checks before destroying.
     */
    private ActivityController<MainActivity> main;
    /**
     * Snapshot of every top-level entry of BackendServer's data, so tests may edit courses,
     * banners and institutions in place.
     */
    private JsonObject saved;

    @Before
    public void setUp() throws Exception {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        // deepCopy keeps later in-place edits to the live arrays from reaching the snapshot.
        saved = BackendServer.data().deepCopy();
        // A new process: no fix yet, and no home tab of an earlier test listening for one.
        BLocationUtil.getInstance(AppRunner.app()).detoryLocation();
        // Both fields are static, so set(null, null) writes them without a receiver. setAccessible
        // lets the reflective write reach them whatever their access.
        for (Field instance : new Field[]{BLocationUtil.class.getDeclaredField("sInstance"), EventBus.class.getDeclaredField("defaultInstance")}) {
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Starts toast history empty, so getTextOfLatestToast and shownToastCount only count this
        // test's toasts.
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        // A test that fails before open leaves main null.
        if (main != null) {
            main.pause().stop().destroy();
        }
        // add replaces each saved key with its snapshot. A key only added during a test would
        // stay, but none of these tests adds one.
        for (String key : saved.keySet()) {
            BackendServer.data().add(key, saved.get(key));
        }
        // Removes any user a test registered, so the next test starts logged out.
        CommonUtils.deleteDatabase(AppRunner.app());
    }

    @Test
    public void tabsSwitchPagesAndANewIntentWithoutJumpToHomeReturnsHome() throws Exception {
        open(0);
        ViewPager pager = main.get().findViewById(R.id.container);
        int[] layouts = {R.id.layout_mine, R.id.layout_course, R.id.layout_message};
        // The ViewPager index each layout selects: mine is 3, course is 1, message is 2.
        int[] pages = {3, 1, 2};
        for (int i = 0; i < layouts.length; i++) {
            AppRunner.click(main.get(), layouts[i]);
            AppRunner.run(100);
            assertEquals(pages[i], pager.getCurrentItem());
        }
        // With JUMP_TO_HOME the pager stays on the message page the last click left; the plain
        // intent below brings it back to page 0 and checks the home button.
        main.newIntent(new Intent(AppRunner.app(), MainActivity.class).putExtra(MainActivity.JUMP_TO_HOME, 1));
        assertEquals(2, pager.getCurrentItem());
        main.newIntent(new Intent(AppRunner.app(), MainActivity.class));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((android.widget.RadioButton) main.get().findViewById(R.id.btn_home)).isChecked());
    }

    @Test
    public void theFirstFixShowsTheAddressAndStartsTheCourseList() throws Exception {
        // With edu.location.lat cleared, no position arrives: the address keeps its waiting text
        // and the list stays empty.
        System.clearProperty("edu.location.lat");
        open(0);
        AppRunner.run(500);
        assertEquals("定位中…", text(main.get(), R.id.location_tv));
        assertEquals(0, adapter().getData().size());

        // Back in the app with a position: the fix arrives, RequestProductEvent loads the list.
        AppRunner.startServer();
        main.pause().resume();
        // Two rows make a short first page, hence the DONE toast, and the second course is 2.7km
        // from the reported position.
        until(() -> adapter().getData().size() == 2);
        assertEquals("上海市黄浦区人民大道", text(main.get(), R.id.location_tv));
        assertEquals(DONE, ShadowToast.getTextOfLatestToast());
        assertEquals("2.7km", adapter().getData().get(1).getDistance());
    }

    @Test
    public void bannerClicksOpenByTheAdsModeAndType() throws Exception {
        open(2);
        BannerLayout banner = main.get().findViewById(R.id.banner);
        until(() -> banner.getPager() != null);
        // Four banners, one per opening path checked below: the news detail screen, an activity
        // page, a course page and an education news page.
        assertEquals(4, banner.getPager().getAdapter().getCount());

        Intent news = clickBanner(banner, 0);
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("b1", news.getStringExtra("DATA_UUID"));
        assertEquals("秋季课程开始报名", news.getStringExtra("TITLE"));
        // Logged out, userid and parentid are still sent, only empty.
        assertEquals(WebUrl.WEB_ROOT_ADDRESS + "/#/activity/detail?is_first=1&&activity_uuid=act1&&userid=&&parentid=", url(clickBanner(banner, 1)));
        assertEquals(WebUrl.WEB_ROOT_ADDRESS + "/#/courseDetail?is_first=1&&course_uuid=c1&&userid=&&parentid=", url(clickBanner(banner, 2)));
        assertEquals(WebUrl.WEB_ROOT_ADDRESS + "/#/educationDetail?news_uuid=n2&&is_first=1", url(clickBanner(banner, 3)));
    }

    @Test
    public void menuNoticesHotBlockAndSearchOpenTheirPagesWithTheUsersIdsAndPosition() throws Exception {
        AppRunner.registerAndLogIn("13900080001");
        UserInfoItem user = BaseInfo.getInstance().getmUserInfoItem();
        // ids and place are the parameter tails the pages append. place carries the city, city
        // code and coordinates the location reports.
        String ids = "&&userid=" + user.getUserId() + "&&parentid=" + user.getParentId();
        String place = "&&city=上海市&&city_code=310101&&latitude=31.2304&&longitude=121.4737";
        open(2);
        // The hot block's title appears only once the home data is bound, so the menu and notices
        // can be read after it.
        until(() -> ((TextView) main.get().findViewById(R.id.tv_hot_message)).getText().toString().equals("暑期精选活动"));

        GridView menu = main.get().findViewById(R.id.menu_gv);
        assertEquals(4, menu.getAdapter().getCount());
        assertEquals("美术", text(menu.getChildAt(0), R.id.menu_tv));
        View art = menu.getChildAt(0);
        // Fires the grid's item listener as a tap on the first subject would, with position 0 and
        // id 0.
        menu.performItemClick(art, 0, 0);
        assertEquals(WebUrl.WEB_ROOT_ADDRESS + "/#/allList/list?is_first=1&&subject_uuid=s1" + ids + place, url(opened()));
        menu.performItemClick(art, 0, 0);
        assertNull("a second tap within a second is dropped", opened());

        ViewGroup notices = main.get().findViewById(R.id.message_nv);
        assertEquals("秋季课程开始报名", ((TextView) notices.getChildAt(0)).getText().toString());
        // The notice view holds three items, but a click on the whole view opens one list page
        // with no item id.
        assertEquals(3, notices.getChildCount());
        notices.performClick();
        assertEquals(WebUrl.WEB_ROOT_ADDRESS + "/?tdsourcetag=s_pcqq_aiomsg#/educationInfoList?is_first=1" + ids, url(opened()));

        main.get().findViewById(R.id.hot_rl).performClick();
        // The hot block sends only the coordinates, without the city pair that the menu and search
        // add.
        assertEquals(WebUrl.WEB_ROOT_ADDRESS + "/#/activity/list?is_first=1" + ids + "&&latitude=31.2304&&longitude=121.4737", url(opened()));

        AppRunner.click(main.get(), R.id.search_iv);
        assertEquals(WebUrl.WEB_ROOT_ADDRESS + "/?tdsourcetag=s_pcqq_aiomsg#/search?is_first=1" + ids + place, url(opened()));
    }

    @Test
    public void theListPagesOnScrollingToTheEndUntilAPageIsShortAndRowsOpenTheirDetail() throws Exception {
        // Twenty copies of the second course with new uuids make 22 courses: a full page of 20,
        // then a short page of 2.
        JsonArray list = BackendServer.data().getAsJsonArray("courses");
        for (int i = 1; i <= 20; i++) {
            JsonObject c = list.get(1).getAsJsonObject().deepCopy();
            c.addProperty("course_uuid", "p" + i);
            list.add(c);
        }
        open(20);
        // A full first page must not show the DONE toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        // A page that fails (no server) hides the footer, and the next scroll to the end asks again.
        String server = System.getProperty(BackendServer.PROPERTY);
        // The next page request goes to an address the test expects to fail; the saved property is
        // put back right after.
        System.setProperty(BackendServer.PROPERTY, "http://127.0.0.1:1");
        dragToEnd();
        AppRunner.run(1000);
        System.setProperty(BackendServer.PROPERTY, server);
        assertEquals(View.GONE, main.get().findViewById(R.id.line_load).getVisibility());
        dragToEnd();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.navigation_layout).getVisibility());
        // The retried second page adds the 2 remaining rows and, being short, shows DONE.
        until(() -> adapter().getData().size() == 22);
        assertEquals(DONE, ShadowToast.getTextOfLatestToast());
        dragToEnd();
        AppRunner.run(500);
        // Only one toast in total, so the drag after the short page asked for nothing more.
        assertEquals("no page after a short one", 1, ShadowToast.shownToastCount());

        // A tab switch reloads from page one: three institutions, then 20 courses for the try tab.
        tab(R.id.btn_organization);
        until(() -> adapter().getData().size() == 3);
        // rows() keeps only data rows, so index 0 is the first course or institution.
        rows().get(0).performClick();
        assertEquals(WebUrl.WEB_ROOT_ADDRESS + "/#/organizationDetail?is_first=1&&ins_uuid=i1&&userid=&&parentid=", url(opened()));
        tab(R.id.btn_product_try);
        until(() -> adapter().getData().size() == 20);
        rows().get(0).performClick();
        assertEquals(WebUrl.WEB_ROOT_ADDRESS + "/#/courseDetail?is_first=1&&course_uuid=c1&&userid=&&parentid=", url(opened()));
    }

    @Test
    public void rowsShowFreePricesTeachersClassSizesDistancesAndRatings() throws Exception {
        open(2);
        dragToEnd();
        // Fields follow row(): title, class size, price, company, place, distance, then the try
        // and open flags. The first row has no distance and shows its free-price text.
        assertEquals("少儿美术体验课|2-6人班|免费|启明艺术中心|人民路100号||try|open", row(0));
        // The second row carries a numeric price and a distance, and has no open label.
        assertEquals("篮球试训|4-8人班|50.00/人|青苗体育俱乐部|滨江大道8号|2.7km|try|", row(1));
        // Rows bound again for another tab show an empty class, price or place as empty.
        JsonObject piano = BackendServer.data().getAsJsonArray("courses").get(3).getAsJsonObject();
        piano.addProperty("teach_mode", "");
        piano.addProperty("course_price", "");
        BackendServer.data().getAsJsonArray("institutions").get(0).getAsJsonObject().addProperty("address", "");
        tab(R.id.btn_check_for_you);
        until(() -> adapter().getData().size() == 2);
        dragToEnd();
        // With mode, price and address emptied, those fields and both flags render empty while the
        // teacher text stays.
        assertEquals("钢琴启蒙|||个人老师||||", row(0));
        tab(R.id.btn_organization);
        until(() -> adapter().getData().size() == 3);
        dragToEnd();
        // After dragging to the end, the last row on screen is the third institution.
        View ins = rows().get(rows().size() - 1);
        assertEquals("星河编程|3.0", text(ins, R.id.title_tv) + "|" + ((RatingBar) ins.findViewById(R.id.ratingBar)).getRating());
        // Institution rows hide the price block and show a rating bar instead.
        assertEquals(View.GONE, ins.findViewById(R.id.price_rl).getVisibility());
    }

    @Test
    public void aPullToRefreshReloadsTheListFromAFreshFix() throws Exception {
        open(2);
        tab(R.id.btn_organization);
        until(() -> adapter().getData().size() == 3);
        SwipeRefreshLayout refresh = main.get().findViewById(R.id.home_refresh);
        // The first drag moves from y 30 down to 9030 to bring the list to its top; the small
        // downward drag after it, from 30 to 630, pulls the refresh layout.
        drag(list(), 30, 300);
        drag(refresh, 30, 20);
        assertTrue(refresh.isRefreshing());
        // Robolectric ends the spinner's animation without the View callback a drawn frame makes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // onAnimationEnd is not public, so it is reached by reflection on the refresh layout's
        // child at index 1.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(refresh.getChildAt(1));
        // The refresh restarts location; the fix brings back the first tab's first page.
        until(() -> adapter().getData().size() == 2 && !refresh.isRefreshing());
        assertEquals("少儿美术体验课", adapter().getData().get(0).getCourse_name());
        // After the refresh, the bottom tabs are back on btn_product_try, the first tab.
        assertTrue(((android.widget.RadioButton) main.get().findViewById(R.id.navigation_layout).findViewById(R.id.btn_product_try)).isChecked());
    }

    @Test
    public void loggedInTheNewsDetailShowsItsTitleAndRichTextAndAFailedLoadTheEmptyState() throws Exception {
        AppRunner.registerAndLogIn("13900080002");
        open(2);
        BannerLayout banner = main.get().findViewById(R.id.banner);
        until(() -> banner.getPager() != null);
        // The detail activity is launched from the intent the first banner opened, so it gets that
        // banner's DATA_UUID and TITLE.
        NewsDetailActivity detail = (NewsDetailActivity) AppRunner.launch(clickBanner(banner, 0));
        until(() -> text(detail, R.id.content_tv).trim().equals("秋季课程开始报名，欢迎试听。"));
        // Joins the toolbar title and the article title to check both in one assertion.
        assertEquals("详情|秋季课程开始报名", detail.getMTitleTV().getText() + "|" + text(detail, R.id.title_tv));
        assertEquals(View.GONE, detail.findViewById(R.id.no_data_layout).getVisibility());

        // The operator withdraws the article while its banner is still on screen.
        BackendServer.data().getAsJsonArray("banners").remove(0);
        // The banner still holds the withdrawn article's DATA_UUID, so the detail request finds
        // nothing.
        NewsDetailActivity failed = (NewsDetailActivity) AppRunner.launch(clickBanner(banner, 0));
        until(() -> failed.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE);
        assertEquals("内容不存在", ShadowToast.getTextOfLatestToast());
        // A failed load leaves the content text empty.
        assertEquals("", text(failed, R.id.content_tv));

        // Logged out, nothing is requested: no failure either.
        CommonUtils.deleteDatabase(AppRunner.app());
        // b1 was withdrawn above, so any request would fail; an empty state that stays hidden
        // shows nothing was requested.
        NewsDetailActivity loggedOut = (NewsDetailActivity) AppRunner.launch(new Intent(AppRunner.app(), NewsDetailActivity.class).putExtra("DATA_UUID", "b1"));
        AppRunner.run(500);
        assertEquals("nothing requested", "|" + View.GONE, text(loggedOut, R.id.content_tv) + "|" + loggedOut.findViewById(R.id.no_data_layout).getVisibility());
    }

    // Launches the main screen and waits for the first page of rows.
    private void open(int rows) throws Exception {
        // setup runs the whole start-up lifecycle at once. rows 0 skips the wait, for tests that
        // expect no first page or wait themselves.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        if (rows > 0) {
            until(() -> adapter().getData().size() == rows);
        }
    }

    private HomeAdapter adapter() {
        return (HomeAdapter) list().getAdapter();
    }

    private RecyclerView list() {
        return main.get().findViewById(R.id.home_rv);
    }

    /**
     * Taps one of the list tabs inside navigation_layout and lets 100 ms run so its first page
     * request starts.
     */
    private void tab(int id) throws InterruptedException {
        main.get().findViewById(R.id.navigation_layout).findViewById(id).performClick();
        AppRunner.run(100);
    }

    private void dragToEnd() throws InterruptedException {
        // Dragging upward 300 per step scrolls the list toward its end, which is what asks for the
        // next page.
        drag(list(), 300, -300);
    }

    // A slow finger drag from y 300 in 30 steps of dy, released without a fling.
    private static void drag(View view, int start, int dy) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, start, 0));
        for (int k = 1; k <= 30; k++) {
            // One second between moves keeps the velocity at release near zero, so the list moves
            // only by the dragged distance.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000 * k, MotionEvent.ACTION_MOVE, 100, start + dy * k, 0));
        }
        // UP lands 2000 ms after the last move (32000 against 30000) at the final position.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 32000, MotionEvent.ACTION_UP, 100, start + dy * 30, 0));
        AppRunner.run(100);
    }

    private List<View> rows() {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            // Only children holding a distance_tv count as data rows.
            if (list().getChildAt(i).findViewById(R.id.distance_tv) != null) {
                rows.add(list().getChildAt(i));
            }
        }
        return rows;
    }

    // The row of data index i on screen: title, class, price, company, place, distance, icons.
    private String row(int index) {
        for (View r : rows()) {
            // Adapter positions run 3 ahead of data indexes, so adapter position 5 is data index
            // 2.
            if (list().getChildAdapterPosition(r) - 3 == index) {
                StringBuilder s = new StringBuilder();
                for (int id : new int[]{R.id.title_tv, R.id.class_type_tv, R.id.price_tv, R.id.company_tv, R.id.place_tv, R.id.distance_tv}) {
                    s.append(text(r, id)).append('|');
                }
                return s + (r.findViewById(R.id.try_listen_iv).getVisibility() == View.VISIBLE ? "try" : "") + "|"
                        + (r.findViewById(R.id.status_lable_tv).getVisibility() == View.VISIBLE ? "open" : "");
            }
        }
        // Returning a message instead of throwing lets the failed assertion name the missing row.
        return "row " + index + " not on screen";
    }

    private Intent clickBanner(BannerLayout banner, int position) throws Exception {
        ViewPager pager = banner.getPager();
        // Moves without smooth scrolling; the page on screen is then the child whose left edge
        // equals the pager's scrollX.
        pager.setCurrentItem(position, false);
        AppRunner.run(100);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        Intent intent = null;
        // Polls up to 100 times at 50 ms each, about five seconds, for the activity the click
        // started.
        for (int i = 0; i < 100 && intent == null; i++) {
            intent = opened();
        }
        return intent;
    }

    private static Intent opened() throws InterruptedException {
        AppRunner.run(50);
        // Each call takes the next started intent off the queue, and null means nothing further
        // was started.
        return shadowOf(AppRunner.app()).getNextStartedActivity();
    }

    private static String url(Intent intent) {
        // Every web page opens through AdWebContentActivity with its address in the URL extra.
        assertEquals("com.sylavik.edu.web.AdWebContentActivity", intent.getComponent().getClassName());
        return intent.getStringExtra("URL");
    }

    private static String text(Object parent, int id) {
        // Accepts either a View or an Activity as the parent to search.
        View v = parent instanceof View ? ((View) parent).findViewById(id) : ((android.app.Activity) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void until(Callable<Boolean> condition) throws Exception {
        // Checks up to 300 times, with 50 ms of run time between checks (about 15 s), then asserts
        // once more so a timeout fails with a message.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            AppRunner.run(50);
        }
        assertTrue("timed out", condition.call());
    }
}
