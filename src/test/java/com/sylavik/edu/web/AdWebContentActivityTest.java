/*
 * Drives AdWebContentActivity under Robolectric. Each test opens the page from an intent, calls
 * its "mobile" bridge reflectively as page script would, and reads back what the shadow WebView
 * recorded and what the activity started. The recorded data includes loaded URLs, evaluated
 * JavaScript and callbacks. Screens started for a result are launched with nextForResult, and
 * their results are handed back with returnTo, so the login, student and address screens
 * round-trip into javascript: calls on the page. The package-level static helpers are shared with
 * the reduced-bridge test.
 */
package com.sylavik.edu.web;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.photoselector.ui.PhotoSelectorActivity;
import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.login.UserInfoItem;
import com.sylavik.edu.home.MainActivity;
import com.sylavik.edu.login.LoginActivity;
import com.sylavik.edu.mine.AddressManagerActivity;
import com.sylavik.edu.mine.StudentInfoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H5 pages in AdWebContentActivity, their "mobile" bridge, the back key and the URL branches. */
@RunWith(RobolectricTestRunner.class)
public class AdWebContentActivityTest {

    /**
     * Null until page() assigns it before each test; every test here builds its page from it.
     */
    static String PAGE;

    @Rule
    public final AppRunner.Session session = new AppRunner.Session();

    /** Read once the stand-in runs: WebUrl takes its address when first loaded, for its whole sandbox. */
    @Before
    public void page() {
        PAGE = WebUrl.WEB_ROOT_ADDRESS + "/#/course/detail?id=c1";
    }

    @Test
    public void aLinkOnTheLoginScreenOpensItsPage() throws Exception {
        // The login screen is built directly, with no user signed in; clicking the id_tv_sytk view
        // must start the page.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRunner.click(login, R.id.id_tv_sytk);
        Activity page = AppRunner.next(2000);
        assertTrue(page instanceof AdWebContentActivity);
        assertEquals(WebUrl.WEB_ROOT_ADDRESS + "/#/clause/protocol?is_first=1", web(page).getLastLoadedUrl());
        // The last evaluated script ending in ";androidBack()" shows the activity ran script on
        // the page it loaded.
        assertTrue(web(page).getLastEvaluatedJavascript().endsWith(";androidBack()"));
    }

    @Test
    public void aLoginAskedByThePageHandsItTheIds() throws Exception {
        // The account is registered but not signed in, so the bridge's login call must start
        // LoginActivity for a result.
        AppRunner.register("13912000041");
        Activity page = open(PAGE);
        js(page, "login");
        Activity login = nextForResult(page);
        assertTrue(login instanceof LoginActivity);
        AppRunner.signIn(login, "13912000041", "6", R.id.login_btn);
        // Once the login result is handed back, the activity evaluates getLoginData with the ids
        // from BaseInfo. A user id u1 and parent id p1 would give
        // javascript:getLoginData('u1','p1').
        returnTo(page, login);
        UserInfoItem user = BaseInfo.getInstance().getmUserInfoItem();
        assertEquals("javascript:getLoginData('" + user.getUserId() + "','" + user.getParentId() + "')",
                web(page).getLastEvaluatedJavascript());
    }

    @Test
    public void thePickersHandThePageTheChosenStudentAndAddress() throws Exception {
        AppRunner.register("13912000042");
        Activity page = open(PAGE);
        // checkStudent with nobody signed in first asks for login. After the login result returns,
        // the activity starts StudentInfoActivity with no further bridge call, and the
        // nextForResult below picks that up.
        js(page, "checkStudent");
        Activity login = nextForResult(page);
        assertTrue(login instanceof LoginActivity);
        AppRunner.signIn(login, "13912000042", "6", R.id.login_btn);
        String userId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
        // P022 creates a student and P028 an address through the parent endpoint. This runs after
        // signIn, so the user id is known, and before returnTo, so both pickers find a row. The
        // returned student_uuid is the second argument expected in getStudentInfo.
        String student = post("{\"serviceCode\":\"P022\",\"client_user_uuid\":\"" + userId
                + "\",\"first_name\":\"王小明\",\"birth\":\"2015-03-01\"}").get("student_uuid").getAsString();
        post("{\"serviceCode\":\"P028\",\"client_user_uuid\":\"" + userId
                + "\",\"address\":\"上海市黄浦区人民大道1号\",\"latitude\":\"31.2304\",\"longitude\":\"121.4737\"}");
        returnTo(page, login);

        Activity students = nextForResult(page);
        assertTrue(students instanceof StudentInfoActivity);
        pickFirstRow(students, R.id.student_rv);
        returnTo(page, students);
        assertEquals("javascript:getStudentInfo('王小明','" + student + "')", web(page).getLastEvaluatedJavascript());

        js(page, "checkAddress", "1");
        Activity addresses = nextForResult(page);
        assertTrue(addresses instanceof AddressManagerActivity);
        pickFirstRow(addresses, R.id.address_rv);
        returnTo(page, addresses);
        // The test never learns the address uuid, so the regex accepts any 32 lowercase hex
        // characters as the last argument. The actual call is passed as the assertion message.
        assertTrue(web(page).getLastEvaluatedJavascript(), web(page).getLastEvaluatedJavascript()
                .matches("javascript:getAddressInfo\\('上海市黄浦区人民大道1号','31.2304','121.4737','[0-9a-f]{32}'\\)"));
    }

    @Test
    public void anAddressAskedBeforeLoginIsPickedAfterIt() throws Exception {
        AppRunner.register("13912000049");
        Activity page = open(PAGE);
        js(page, "checkAddress", "1");
        Activity login = nextForResult(page);
        AppRunner.signIn(login, "13912000049", "6", R.id.login_btn);
        returnTo(page, login);
        // The address request made before login survives it: once login returns, the activity
        // starts AddressManagerActivity without being asked again.
        assertTrue(nextForResult(page) instanceof AddressManagerActivity);
    }

    @Test
    public void picturesTakenForThePageAreUploadedAndListed() throws Exception {
        AppRunner.registerAndLogIn("13912000043");
        Activity page = open(PAGE);
        // "two" is not a number, and the test checks that nothing is started for a result in that
        // case.
        js(page, "takePicture", "two", "7", "1");
        assertNull(shadowOf(page).getNextStartedActivityForResult());

        // Gallery serves these three files as the device's pictures. Registering it under
        // MediaStore.AUTHORITY is what makes the photo picker list them.
        Gallery.files = new File[]{picture("a.png"), picture("b.png"), picture("c.png")};
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        js(page, "takePicture", "2", "7", "1");
        Activity picker = nextForResult(page);
        assertTrue(picker instanceof PhotoSelectorActivity);
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // Clicking three items with a limit of 2 (the first takePicture argument) makes the third
        // click show the limit toast. The done button then reads 完成(2/2).
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(null, i, i);
        }
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        TextView done = find(picker.getWindow().getDecorView(), TextView.class, "完成(2/2)");
        done.performClick();
        returnTo(page, picker);
        String call = web(page).getLastEvaluatedJavascript();
        // The upload finishes asynchronously, so this polls for up to 10 s, running the looper in
        // 100 ms steps until getPhotos is evaluated. If it never comes, the assertion below fails
        // with the last call as its message.
        for (long end = System.currentTimeMillis() + 10000; !call.startsWith("javascript:getPhotos(") && System.currentTimeMillis() < end; ) {
            AppRunner.run(100);
            call = web(page).getLastEvaluatedJavascript();
        }
        assertTrue(call, call.startsWith("javascript:getPhotos('") && call.endsWith("')"));
        // The javascript:getPhotos(' prefix is cut off, along with the closing "')", which is 2
        // characters, and the rest is parsed as a JSON array.
        JsonArray photos = JsonParser.parseString(call.substring("javascript:getPhotos('".length(), call.length() - 2)).getAsJsonArray();
        assertEquals(2, photos.size());
        assertFalse(photos.get(0).equals(photos.get(1)));
        for (int i = 0; i < 2; i++) {
            JsonObject photo = photos.get(i).getAsJsonObject();
            // Each path must be upload/7/<affix_uuid>.jpg. The 7 matches the second takePicture
            // argument, and the PNG inputs come back with a .jpg name.
            assertTrue(photo.toString(), photo.get("affix_path").getAsString()
                    .matches("upload/7/" + photo.get("affix_uuid").getAsString() + "\\.jpg"));
        }
    }

    @Test
    public void theBridgeOpensPhoneHomeShareAndMapAndAnswersUserInfo() throws Exception {
        Activity page = open(PAGE);
        // Sharing before login sends the URL unchanged. The chooser's text is the description, a
        // newline, then the URL.
        js(page, "shareGroup", "拼团", "一起上课", "http://img/x.png", "http://h5/group?id=2");
        assertShared(page, "拼团", "一起上课\nhttp://h5/group?id=2");
        AppRunner.registerAndLogIn("13912000044");
        UserInfoItem user = BaseInfo.getInstance().getmUserInfoItem();
        js(page, "callPhone", "4008001234");
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        js(page, "jumpToHome");
        Intent home = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The default of -1 tells a missing JUMP_TO_HOME extra apart from the expected 0.
        assertEquals(0, home.getIntExtra("JUMP_TO_HOME", -1));

        js(page, "share", "春季课程", "快来报名", "http://img/x.png", "http://h5/course?id=1");
        assertShared(page, "春季课程", "快来报名\nhttp://h5/course?id=1");
        js(page, "shareGroup", "拼团", "一起上课", "http://img/x.png", "http://h5/group?id=2");
        // After login, the same shareGroup call appends the user's userid and parentid as query
        // parameters to the shared URL.
        assertShared(page, "拼团", "一起上课\nhttp://h5/group?id=2&userid=" + user.getUserId() + "&parentid=" + user.getParentId());

        // With no app resolving the geo intent, navigation only shows the no-map-app toast. Once a
        // resolver is registered for exactly this geo URI, the same call starts a chooser wrapping
        // it.
        js(page, "navigation", "少年宫", "31.23", "121.47", "人民大道");
        assertEquals("未安装地图应用", ShadowToast.getTextOfLatestToast());
        // The expected URI has latitude,longitude followed by a query of the same pair with the
        // place name URL-encoded in parentheses.
        Uri geo = Uri.parse("geo:31.23,121.47?q=31.23,121.47(" + Uri.encode("少年宫") + ")");
        android.content.pm.ResolveInfo map = new android.content.pm.ResolveInfo();
        map.activityInfo = new android.content.pm.ActivityInfo();
        // The same string serves as both package and activity name. The ResolveInfo needs
        // activityInfo set for the package manager to match it.
        map.activityInfo.packageName = map.activityInfo.name = "map.Navi";
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, geo), map);
        js(page, "navigation", "少年宫", "31.23", "121.47", "人民大道");
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(geo, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());

        // getUserInfo is called from a separate thread, as a bridge call from page script would
        // arrive.
        Thread bridge = new Thread(() -> {
            try {
                js(page, "getUserInfo");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        bridge.start();
        bridge.join();
        // After join, setUserInfo has not been evaluated yet; it appears only once the main looper
        // runs, so the activity hands the call to the main thread. String.valueOf guards the case
        // where nothing has been evaluated.
        assertFalse(String.valueOf(web(page).getLastEvaluatedJavascript()).contains("setUserInfo"));
        AppRunner.run(100);
        // The payload expected is Gson's serialization of the same UserInfoItem held by BaseInfo.
        assertEquals("javascript:setUserInfo('" + new com.google.gson.Gson().toJson(user) + "')", web(page).getLastEvaluatedJavascript());
        assertEquals(PAGE, web(page).getLastLoadedUrl());

        js(page, "back");
        assertTrue(page.isFinishing());
    }

    @Test
    public void theBackKeyStepsBackInThePageBeforeItCloses() throws Exception {
        Activity page = open(PAGE);
        ShadowWebView web = web(page);
        // A link under the same root is loaded in the WebView itself rather than handed to another
        // app.
        web.getWebViewClient().shouldOverrideUrlLoading(webView(page), PAGE + "&tab=2");
        assertEquals(PAGE + "&tab=2", web.getLastLoadedUrl());
        web.pushEntryToHistory(PAGE);
        web.pushEntryToHistory(PAGE + "&tab=2");

        // The first back press asks the page through script ending in ";androidBack()". A "true"
        // reply makes the activity evaluate backAll() instead of calling goBack.
        pressBack(page);
        assertTrue(web.getLastEvaluatedJavascript().endsWith(";androidBack()"));
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertEquals("javascript:backAll()", web.getLastEvaluatedJavascript());
        assertEquals(0, web.getGoBackInvocations());

        pressBack(page);
        // A "false" reply makes the activity step back in the WebView history instead.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());

        // With the history stepped back, the third press finishes the activity without waiting for
        // a script reply.
        pressBack(page);
        assertTrue(page.isFinishing());
    }

    @Test
    public void urlsLoadInPlaceDownloadsOpenAndAnEmptyUrlIsToldOf() throws Exception {
        Activity empty = open("");
        assertEquals("网址为空", ShadowToast.getTextOfLatestToast());
        assertNull(web(empty).getLastLoadedUrl());

        Activity page = open(PAGE);
        // A download is not handled by the WebView; the activity starts ACTION_VIEW on the
        // download URL.
        web(page).getDownloadListener().onDownloadStart("http://host/a.apk", "ua", "", "application/vnd.android.package-archive", 10);
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://host/a.apk", view.getDataString());
        // URLs under WEB_ROOT_ADDRESS load in place. Other URLs also return true, but they are
        // sent out as an intent, and the last loaded URL stays the same.
        assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(webView(page), WebUrl.WEB_ROOT_ADDRESS + "/next.html"));
        assertEquals(WebUrl.WEB_ROOT_ADDRESS + "/next.html", web(page).getLastLoadedUrl());
        assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(webView(page), "http://other.example/next.html"));
        assertEquals(WebUrl.WEB_ROOT_ADDRESS + "/next.html", web(page).getLastLoadedUrl());
        assertEquals("http://other.example/next.html", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void wechatPayGoesToWeChatOnlyWhenItIsInstalled() throws Exception {
        // The com.tencent.mm package is not installed at first. In that state a tenpay page shows
        // the install toast and is not loaded, and a weixin: URL starts nothing.
        String tenpay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1";
        String weixin = "weixin://wap/pay?prepayid%3D1";
        Activity page = open(PAGE);
        pay(page, tenpay);
        assertEquals("请安装微信客户端后支付", ShadowToast.getTextOfLatestToast());
        assertEquals(PAGE, web(page).getLastLoadedUrl());
        pay(page, weixin);
        assertNull(shadowOf(page).getNextStartedActivity());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(page.getPackageManager()).installPackage(wechat);
        pay(page, weixin);
        // Even after install, a weixin: URL starts nothing until a tenpay page has been loaded.
        assertNull(shadowOf(page).getNextStartedActivity());
        pay(page, tenpay);
        assertEquals(tenpay, web(page).getLastLoadedUrl());
        // The tenpay page must be loaded with this Referer header.
        assertEquals("https://wx.edu-app.example", web(page).getLastAdditionalHttpHeaders().get("Referer"));
        pay(page, weixin);
        Intent toWechat = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, toWechat.getAction());
        assertEquals(weixin, toWechat.getDataString());
        // After one weixin: URL has been handed out, a second one starts nothing.
        pay(page, weixin);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    // ---- helpers, also used by the deep link and reduced bridge tests ----

    static Activity open(String url) {
        // Unlike the reduced-bridge test, no TITLE extra is passed.
        return Robolectric.buildActivity(AdWebContentActivity.class,
                new Intent(AppRunner.app(), AdWebContentActivity.class).putExtra(AdWebContentActivity.URL, url)).setup().get();
    }

    static WebView webView(Activity page) {
        return page.findViewById(R.id.htmlwebcontent);
    }

    static ShadowWebView web(Activity page) {
        return shadowOf(webView(page));
    }

    /** Calls window.mobile.name(args) as the page's script would: only @JavascriptInterface methods are reachable. */
    static void js(Activity page, String name, String... args) throws Exception {
        // getMethods lists only public methods, inherited ones included. Only those carrying
        // @JavascriptInterface count, so a method the page cannot reach is reported as missing.
        // The first method with a matching name is the one invoked, so the number of strings must
        // fit its parameters.
        Object mobile = web(page).getJavascriptInterface("mobile");
        for (Method m : mobile.getClass().getMethods()) {
            if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class)) {
                m.setAccessible(true);
                // The cast to Object[] spreads the strings as separate arguments instead of
                // passing them as one array argument.
                m.invoke(mobile, (Object[]) args);
                return;
            }
        }
        throw new NoSuchMethodException("mobile." + name);
    }

    /** Launches the screen the activity started for a result. */
    static Activity nextForResult(Activity from) throws Exception {
        // Running the looper first lets a start that was posted rather than made directly reach
        // the queue.
        AppRunner.run(100);
        ShadowActivity.IntentForResult started = shadowOf(from).peekNextStartedActivityForResult();
        if (started == null) {
            return null;
        }
        // peek leaves the for-result entry for returnTo to take. getNextStartedActivity removes
        // the same start from the plain queue, so later checks of started activities don't see it.
        shadowOf(from).getNextStartedActivity();
        return AppRunner.launch(started.intent);
    }

    /** Hands the finished screen's result back to the activity that started it. */
    static void returnTo(Activity from, Activity finished) throws Exception {
        // Waits up to 10 s for the screen to finish. It then takes the for-result entry
        // nextForResult left behind and delivers the finished screen's result code and intent.
        assertTrue(AppRunner.untilFinished(finished, 10000));
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppRunner.run(100);
    }

    static void pressBack(Activity page) {
        // A full key press is sent, down then up, as the hardware back key would deliver it.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void pay(Activity page, String url) {
        web(page).getWebViewClient().shouldOverrideUrlLoading(webView(page), url);
    }

    private static void assertShared(Activity page, String title, String text) {
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(title, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static void pickFirstRow(Activity screen, int listId) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        // List rows may arrive asynchronously, so this polls for up to 10 s. If the list is still
        // empty, getChildAt(0) is null and the click throws.
        for (long end = System.currentTimeMillis() + 10000; list.getChildCount() == 0 && System.currentTimeMillis() < end; ) {
            AppRunner.run(100);
        }
        list.getChildAt(0).performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type, String... text) {
        // Searches depth-first and returns the first match in child order, or null if nothing
        // matches. The text filter applies only when a text is given, and it casts to TextView, so
        // it needs a TextView type.
        if (type.isInstance(root) && (text.length == 0 || ((TextView) root).getText().toString().equals(text[0]))) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static File picture(String name) throws Exception {
        File file = new File(AppRunner.app().getCacheDir(), name);
        // An 8x8 bitmap is written as PNG into the cache directory, so the picker gets real image
        // files to list and upload.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A request to the stand-in's parent endpoint, for what the user made on other screens. */
    private static JsonObject post(String json) throws Exception {
        // Uses the base URL returned by BackendServer.start() and posts UTF-8 JSON to /app/parent.
        // The whole reply is read through the \A delimiter and must carry respCode 0000; otherwise
        // the assertion fails with the full reply.
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.start() + "/app/parent").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject reply = JsonParser.parseString(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        assertEquals(reply.toString(), "0000", reply.get("respCode").getAsString());
        return reply;
    }

    /** The device's pictures, as MediaStore lists them to the photo picker. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so a test can fill it before the provider is created. The empty default makes
         * query return no rows.
         */
        static File[] files = new File[0];

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A single DATA column holds absolute paths, one row per file; projection, selection
            // and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (File f : files) {
                cursor.addRow(new Object[]{f.getAbsolutePath()});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
