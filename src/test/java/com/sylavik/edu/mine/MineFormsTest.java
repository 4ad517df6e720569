/*
 * Walks the mine tab's forms against BackendServer: feedback, station application, the address
 * list with its map picker, and the web page that asks for an address. The photo selector is never
 * really run. pickPhotos answers its request with PNG files of all-different widths, and
 * assertWidths decodes the uploaded bytes to show which photos arrived and in what order. submit
 * checks a refusal toast, returnResult hands a finished screen's result back by hand, and waitFor
 * polls while AppRunner.run lets the app work.
 */
package com.sylavik.edu.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;
import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.web.AdWebContentActivity;
import com.yyydjk.library.BannerLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.BackendServer;

import static com.sylavik.edu.mine.MineScreensTest.mineTab;
import static com.sylavik.edu.mine.MineScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, station application, addresses and the map picker: forms with photos and places. */
@RunWith(RobolectricTestRunner.class)
public class MineFormsTest {

    /**
     * JUnit applies this rule around every test method in the class.
     */
    @Rule
    public final AppRunner.Session session = new AppRunner.Session();

    @Test
    public void feedbackSendsItsTypeTextAndEightPhotosAfterItsChecks() throws Exception {
        AppRunner.registerAndLogIn("13911000011");
        Activity help = open(mineTab(), R.id.feedback_rl);
        Activity feed = open(help, R.id.feedback_rl);
        assertTrue(feed instanceof FeedActivity);
        assertFalse(feed.findViewById(R.id.submit_btn).isEnabled());

        // Two spaces are typed. The type check fires first, and the content check later shows that
        // blank content counts as missing.
        AppRunner.type(feed, R.id.edtTxt_content, "  ");
        submit(feed, R.id.submit_btn, "请选择意见类型");
        AppRunner.click(feed, R.id.feed_request_tv);
        AppRunner.run(200);
        // The type choices are a dialog's ListView, found by walking the dialog's window. Item 0
        // is the type later sent as feedback_tp "1".
        ListView types = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        shadowOf(types).performItemClick(0);
        AppRunner.run(200);
        assertEquals("平台意见", ((TextView) feed.findViewById(R.id.feed_request_tv)).getText().toString());
        submit(feed, R.id.submit_btn, "请输入反馈内容");

        // Eight photos of widths 31 to 38, so each upload can be told apart by its width.
        pickPhotos(feed, R.id.feed_grid, 31, 32, 33, 34, 35, 36, 37, 38);
        assertEquals("(8/8)", ((TextView) feed.findViewById(R.id.photo_nums_tv)).getText().toString());
        // Exactly eight cells: with the limit reached, the grid shows no add cell.
        assertEquals(8, ((GridView) feed.findViewById(R.id.feed_grid)).getAdapter().getCount());
        AppRunner.type(feed, R.id.edtTxt_content, "课程页面打开很慢");
        // The size is taken before the click, so the wait and get(before) look only at the entry
        // this submit adds.
        int before = BackendServer.feedback().size();
        AppRunner.click(feed, R.id.submit_btn);
        waitFor(() -> BackendServer.feedback().size() > before);
        AppRunner.run(300);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("反馈成功！"));
        JsonObject sent = BackendServer.feedback().get(before).getAsJsonObject();
        assertEquals("1", sent.get("feedback_tp").getAsString());
        assertEquals("课程页面打开很慢", sent.get("feedback_content").getAsString());
        assertWidths(sent.get("feedback_affixs").getAsString(), 31, 32, 33, 34, 35, 36, 37, 38);
        // Idling the main looper for 2 seconds lets the form close after the success dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(feed.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes files as a phone does, so a broken file is no picture
    public void aFailedPhotoUploadEndsTheWaitAndTheNextSubmitSendsEachPhotoOnce() throws Exception {
        AppRunner.registerAndLogIn("13911000017");
        Activity feed = open(open(mineTab(), R.id.feedback_rl), R.id.feedback_rl);
        AppRunner.click(feed, R.id.feed_request_tv);
        AppRunner.run(200);
        shadowOf(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(0);
        pickPhotos(feed, R.id.feed_grid, 51, 52);
        // Photo 52 is overwritten with non-image bytes after it has been picked, so its upload
        // fails when submit reads it.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "DCIM/photo52.png"))) {
            out.write("no longer a picture".getBytes());
        }
        AppRunner.type(feed, R.id.edtTxt_content, "第二张图片打不开");
        AppRunner.click(feed, R.id.submit_btn);
        // The wait ends when the latest dialog closes, which the failed upload has to bring about.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((GridView) feed.findViewById(R.id.feed_grid)).getChildAt(1).findViewById(R.id.del_tv).performClick();
        // The broken photo's cell (index 1) has been deleted, leaving only 51. Exactly one uuid is
        // expected, so 51 must not be sent twice even if the first attempt uploaded it.
        int before = BackendServer.feedback().size();
        AppRunner.run(200);
        AppRunner.click(feed, R.id.submit_btn);
        waitFor(() -> BackendServer.feedback().size() > before);
        assertWidths(BackendServer.feedback().get(before).getAsJsonObject().get("feedback_affixs").getAsString(), 51);
    }

    @Test
    public void cancellingFeedbackAsksFirstThenClosesTheForm() throws Exception {
        AppRunner.registerAndLogIn("13911000012");
        Activity feed = open(open(mineTab(), R.id.feedback_rl), R.id.feedback_rl);
        AppRunner.type(feed, R.id.edtTxt_content, "写了一半");
        AppRunner.click(feed, R.id.cancle_btn);
        AppRunner.run(200);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认取消当前编辑内容？", shadowOf(confirm).getTitle().toString());
        // The positive button keeps the edit, and the form stays open.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(200);
        assertFalse(feed.isFinishing());
        AppRunner.click(feed, R.id.cancle_btn);
        AppRunner.run(200);
        // The negative button confirms the cancel: the form finishes and its content is cleared.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRunner.run(200);
        assertTrue(feed.isFinishing());
        assertEquals("", ((EditText) feed.findViewById(R.id.edtTxt_content)).getText().toString());
    }

    @Test
    public void stationApplicationShowsItsBannerAndSendsTheFormWithItsPhotosInOrder() throws Exception {
        AppRunner.registerAndLogIn("13911000013");
        Activity station = open(mineTab(), R.id.admission_rl);
        assertTrue(station instanceof ApplyStationAddActivity);
        assertEquals(1, ((BannerLayout) station.findViewById(R.id.banner)).getPager().getAdapter().getCount());

        AppRunner.type(station, R.id.structure_name_et, "启明艺术中心");
        AppRunner.type(station, R.id.product_et, "启明艺术");
        AppRunner.type(station, R.id.contact_name_et, "王老师");
        AppRunner.type(station, R.id.contact_phone_et, "13911000013");
        AppRunner.type(station, R.id.structure_et, "少儿美术与书法");
        // Two photos go in pic_grid and one each in business_grid and structure_grid. The label
        // counts pic_grid against its limit of 3.
        pickPhotos(station, R.id.pic_grid, 41, 42);
        pickPhotos(station, R.id.business_grid, 43);
        pickPhotos(station, R.id.structure_grid, 44);
        assertEquals("(2/3)", ((TextView) station.findViewById(R.id.add_pic_nums_tv)).getText().toString());
        int before = BackendServer.stations().size();
        AppRunner.click(station, R.id.submit_btn);
        // The screen finishing marks a successful submit; the toast and the stored request are
        // checked after that.
        waitFor(station::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = BackendServer.stations().get(before).getAsJsonObject();
        assertEquals("启明艺术中心", sent.get("name").getAsString());
        assertEquals("启明艺术", sent.get("brand_name").getAsString());
        assertEquals("王老师", sent.get("connect_person").getAsString());
        assertEquals("13911000013", sent.get("phone").getAsString());
        assertEquals("少儿美术与书法", sent.get("ins_desc").getAsString());
        // Each grid's uuids go in their own field: pic_grid to sale_ins_AffixUuids, business_grid
        // to business_license_AffixUuids, structure_grid to logo_AffixUuids.
        assertWidths(sent.get("sale_ins_AffixUuids").getAsString(), 41, 42);
        assertWidths(sent.get("business_license_AffixUuids").getAsString(), 43);
        assertWidths(sent.get("logo_AffixUuids").getAsString(), 44);
    }

    @Test
    public void aStationPhotoWhoseUploadFailedIsSentWhenSubmitIsTappedAgain() throws Exception {
        AppRunner.registerAndLogIn("13911000018");
        Activity station = open(mineTab(), R.id.admission_rl);
        int[] fields = {R.id.structure_name_et, R.id.product_et, R.id.contact_name_et, R.id.contact_phone_et, R.id.structure_et};
        for (int i = 0; i < fields.length; i++) {
            // Index 3 is the contact phone, so it gets a phone number; the other fields get plain
            // text.
            AppRunner.type(station, fields[i], i == 3 ? "13911000018" : "资料" + i);
        }
        pickPhotos(station, R.id.business_grid, 45);
        System.setProperty("edu.server", "http://127.0.0.1:9"); // the network is down
        AppRunner.click(station, R.id.submit_btn);
        // Waits for the submit's dialog to close once the upload fails to connect.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // startServer runs before the retry, so the second submit reaches BackendServer.
        AppRunner.startServer();
        int before = BackendServer.stations().size();
        AppRunner.click(station, R.id.submit_btn);
        waitFor(station::isFinishing);
        // A single uuid for photo 45: the photo whose upload failed is sent exactly once, on the
        // retry.
        assertWidths(BackendServer.stations().get(before).getAsJsonObject().get("business_license_AffixUuids").getAsString(), 45);
    }

    @Test
    public void stationApplicationNamesEachMissingRequiredFieldInOrder() throws Exception {
        AppRunner.registerAndLogIn("13911000014");
        Activity station = open(mineTab(), R.id.admission_rl);
        int[] fields = {R.id.structure_name_et, R.id.product_et, R.id.contact_name_et, R.id.contact_phone_et, R.id.structure_et};
        String[] messages = {"请输入机构名称", "请输入品牌名称", "请输入联系人姓名", "请输入联系方式", "请输入机构介绍"};
        for (int i = 0; i < fields.length; i++) {
            // Each submit is made before the next field is filled, so the toast names the first
            // empty field; fields and messages must stay in the same order.
            submit(station, R.id.submit_btn, messages[i]);
            AppRunner.type(station, fields[i], i == 3 ? "13911000014" : "资料" + i);
        }
        // With every text field filled, the form still refuses and stays open.
        submit(station, R.id.submit_btn, "请添加营业执照");
        assertFalse(station.isFinishing());
    }

    @Test
    public void addressesAreListedAddedOnTheMapPickedForTheWebPageAndDeleted() throws Exception {
        AppRunner.registerAndLogIn("13911000015");
        Activity addresses = open(open(mineTab(), R.id.setting_rl), R.id.address_rl);
        assertTrue(addresses instanceof AddressManagerActivity);
        RecyclerView list = addresses.findViewById(R.id.address_rv);
        // There are no addresses yet, so the empty state is on show.
        assertEquals(View.VISIBLE, addresses.findViewById(R.id.no_data_layout).getVisibility());

        Activity map = open(addresses, R.id.add_address_btn);
        ListView nearby = map.findViewById(R.id.main_pois);
        // Nearby row 1 is chosen and confirmed; its address is the one expected in the list below.
        shadowOf(nearby).performItemClick(1);
        AppRunner.run(200);
        AppRunner.click(map, R.id.asl_btn_ok);
        returnResult(addresses, map);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("上海市黄浦区中山东一路", ((TextView) list.getChildAt(0).findViewById(R.id.address_tv)).getText().toString());
        // The only address is marked as the default.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.default_tv).getVisibility());

        // the web page's checkAddress() opens the list as a picker; the tapped address goes back to the page
        Activity web = AppRunner.launch(new Intent(AppRunner.app(), AdWebContentActivity.class)
                .putExtra(AdWebContentActivity.URL, System.getProperty("edu.server") + "/apph5/order.html"));
        // The page's JavaScript bridge is taken from the WebView by its name, mobile, and
        // checkAddress is called through reflection as the page itself would call it.
        Object bridge = shadowOf((android.webkit.WebView) web.findViewById(R.id.htmlwebcontent)).getJavascriptInterface("mobile");
        Method checkAddress = bridge.getClass().getMethod("checkAddress", String.class);
        // setAccessible lets the call through even when the bridge's class is not public.
        checkAddress.setAccessible(true);
        checkAddress.invoke(bridge, "");
        Activity picker = AppRunner.next(5000);
        AppRunner.run(500);
        ((RecyclerView) picker.findViewById(R.id.address_rv)).getChildAt(0).performClick();
        returnResult(web, picker);
        // The uuid is taken from the picker's result. The page must then get the picked address,
        // latitude, longitude and that uuid in one getAddressInfo call.
        String uuid = shadowOf(picker).getResultIntent().getStringExtra(AdWebContentActivity.ADDRESS_UUID);
        assertEquals("javascript:getAddressInfo('上海市黄浦区中山东一路','31.24603','121.49732','" + uuid + "')",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.htmlwebcontent)).getLastEvaluatedJavascript());

        list.getChildAt(0).findViewById(R.id.delete_tv).performClick();
        AppRunner.run(200);
        // Confirming the dialog deletes the address, and the 800 ms wait lets the list update.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(800);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, addresses.findViewById(R.id.no_data_layout).getVisibility());
    }

    @Test
    public void mapPickerStartsAtTheDevicePositionSuggestsByKeywordAndReturnsTheChosenPlace() throws Exception {
        AppRunner.registerAndLogIn("13911000016");
        Activity addresses = open(open(mineTab(), R.id.setting_rl), R.id.address_rl);
        Activity map = open(addresses, R.id.add_address_btn);
        assertTrue(map instanceof BaiduMapSearchLocation);
        com.baidu.mapapi.map.MapStatus centre = ((com.baidu.mapapi.map.MapView) map.findViewById(R.id.main_bdmap)).getMap().getMapStatus();
        // The map opens centred on the device position, within 1e-6 degrees.
        assertEquals(31.2304, centre.target.latitude, 1e-6);
        assertEquals(121.4737, centre.target.longitude, 1e-6);
        ListView nearby = map.findViewById(R.id.main_pois);
        assertEquals(5, nearby.getAdapter().getCount());
        assertEquals("人民广场", ((com.baidu.mapapi.search.core.PoiInfo) nearby.getAdapter().getItem(0)).name);
        shadowOf(nearby).performItemClick(1); // a nearby row, then a searched place: the searched place is returned
        AppRunner.run(200);

        EditText search = map.findViewById(R.id.main_search_address);
        // A tap on the search box (down then up at 5,5) is what brings cancle_tv into view.
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(map).setCurrentFocus(search); // Robolectric keeps the activity's focus apart
        assertEquals(View.VISIBLE, map.findViewById(R.id.cancle_tv).getVisibility());
        search.setText("公园");
        // The 300 ms wait lets the keyword search for the typed text answer before the suggestions
        // are checked.
        AppRunner.run(300);
        ListView suggestions = map.findViewById(R.id.main_search_pois);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals(1, suggestions.getAdapter().getCount());
        shadowOf(suggestions).performItemClick(0);
        AppRunner.run(300);
        TextView done = map.findViewById(R.id.cancle_tv);
        // Once a suggestion is picked, cancle_tv's text changes, and clicking it finishes the
        // screen with the result.
        assertEquals("完成", done.getText().toString());
        done.performClick();
        assertTrue(map.isFinishing());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        // Every result field comes from the searched place, not from the nearby row tapped
        // earlier.
        assertEquals("31.22253", result.getStringExtra(BaiduMapSearchLocation.LATITUDE));
        assertEquals("121.55872", result.getStringExtra(BaiduMapSearchLocation.LONGITUDE));
        assertEquals("上海市", result.getStringExtra(BaiduMapSearchLocation.CITY));
        assertEquals("浦东新区", result.getStringExtra(BaiduMapSearchLocation.DISTRICT));
        assertEquals("310115", result.getStringExtra(BaiduMapSearchLocation.ADDRESS_CODE));
        assertEquals("上海市浦东新区锦绣路1001号", result.getStringExtra(BaiduMapSearchLocation.ADDRESS_DETAIL));
    }

    /** Clicks submit and expects the toast, with nothing sent. */
    private static void submit(Activity form, int button, String toast) throws Exception {
        // Clearing earlier toasts ensures the toast read after the click was shown by this click.
        ShadowToast.reset();
        AppRunner.click(form, button);
        AppRunner.run(100);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the grid's add cell and answers the photo selector it opens, as the selector would, with
     * PNG files of the given widths made on the device's external storage.
     */
    private static void pickPhotos(Activity host, int gridId, int... widths) throws Exception {
        GridView grid = host.findViewById(gridId);
        // The last cell of the grid is the add cell.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // The selector request is read from the application's shadow, where the started intent is
        // recorded.
        Intent pick = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(PhotoSelectorActivity.class.getName(), pick.getComponent().getClassName());
        // The selector must allow at least as many photos as are handed back.
        assertTrue(pick.getIntExtra("intent_photo_num_limit", 0) >= widths.length);
        ArrayList<PhotoModel> photos = new ArrayList<>();
        for (int w : widths) {
            File file = new File(Environment.getExternalStorageDirectory(), "DCIM/photo" + w + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file is a PNG w pixels wide and 30 high; only the width is used to identify
                // it later.
                Bitmap.createBitmap(w, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(new PhotoModel(file.getPath()));
        }
        // The host receives its own request intent with RESULT_OK, so its result handler runs as
        // after a real selection.
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("photos", photos));
        AppRunner.run(200);
    }

    /** The uploaded files that the comma-joined uuids name have these widths, in this order. */
    private static void assertWidths(String uuids, int... widths) {
        // The uuid count must equal the width count, so an extra or missing upload fails here
        // before any width is compared.
        String[] ids = uuids.split(",");
        assertEquals(widths.length, ids.length);
        for (int i = 0; i < ids.length; i++) {
            byte[] file = BackendServer.uploaded(ids[i]);
            assertEquals(widths[i], BitmapFactory.decodeByteArray(file, 0, file.length).getWidth());
        }
    }

    /** Hands the finished callee's result to its caller, as Android does. */
    private static void returnResult(Activity caller, Activity callee) throws Exception {
        assertTrue(callee.isFinishing());
        // The callee's own intent identifies which of the caller's requests this result answers.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        // The 800 ms gives the caller time to act on the result before the test goes on.
        AppRunner.run(800);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // The condition is tested before the deadline, so one that is already true returns at
        // once. Otherwise the app runs in 100 ms steps for up to 20000 ms of wall time.
        for (long end = System.currentTimeMillis() + 20000; !condition.call(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            AppRunner.run(100);
        }
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first with the root included; returns the first view of the type, or null.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> texts(View root) {
        // Gathers the text of every TextView under root, root first, so a dialog's message can be
        // found without knowing its id.
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }
}
