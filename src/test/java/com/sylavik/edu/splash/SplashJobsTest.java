/*
 * Runs the launcher's start-up path against BackendServer and checks each job the application and
 * splash take on. These are the folders, SDKs and crash handler at start, the storage permission
 * request, the update dialog with its download and install, the ad countdown, the guide, and crash
 * reports. Tests edit the server's update and guide config objects in place. setUp keeps deep
 * copies and tearDown puts them back, so every test starts from the same config. The helpers
 * launch the splash as the launcher would, answer permission requests as the system dialog does,
 * and call AppRunner.run in 50 ms steps until a condition holds or an activity is started.
 */
package com.sylavik.edu.splash;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.UjoyApplication;
import com.sylavik.edu.common.Constant;
import com.sylavik.edu.common.UJCrashHandler;
import com.sylavik.edu.core.util.MyActivityManager;
import com.sylavik.edu.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start-up, the splash's permissions and config, the update (download, MD5,
 * installer), the splash ad, the guide, and the crash report, each from the launcher against the
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {

    /**
     * Deep copies of the server's update and guide objects, taken before each test.
     */
    private JsonObject savedUpdate, savedGuide;

    @Before
    public void setUp() {
        AppRunner.startServer();
        // deepCopy matters because tests call addProperty on the live object, which would
        // otherwise change the saved copy as well.
        savedUpdate = update().deepCopy();
        savedGuide = BackendServer.data().getAsJsonObject("guide").deepCopy();
    }

    @After
    public void tearDown() {
        // Put back even when a test removed the key entirely, as the guide test does.
        BackendServer.data().add("update", savedUpdate);
        BackendServer.data().add("guide", savedGuide);
    }

    @Test
    public void theApplicationPreparesFoldersSdksAndCrashHandlerAndTracksTheScreen() throws Exception {
        update().addProperty("ADV_WAIT_TM", 0);
        update().addProperty("ANDROID_VERSION_CODE", "999"); // older than the app's: no update asked
        // The folders, image loader, MobSDK context, push id and crash handler are all ready from
        // application start, before any activity is launched.
        for (String dir : new String[]{Constant.APP_DIR, Constant.DB_DIR, Constant.APP_IMAGE_DIR}) {
            assertTrue(dir, new File(dir).isDirectory());
        }
        assertTrue(ImageLoader.getInstance().isInited());
        assertSame(AppRunner.app(), MobSDK.getContext());
        assertFalse(JPushInterface.getRegistrationID(AppRunner.app()).isEmpty());
        assertSame(UJCrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        Activity splash = splash();
        // MyActivityManager tracks the resumed screen: first the splash, then whatever the splash
        // opens.
        assertSame(splash, MyActivityManager.getInstance().getCurrentActivity());
        Activity next = AppRunner.next(15000);
        assertSame(next, MyActivityManager.getInstance().getCurrentActivity());
    }

    @Test
    public void aRefusedPermissionIsAskedAgainThenExplainedAndOnceGrantedTheSplashMovesOn() throws Exception {
        update().addProperty("ADV_WAIT_TM", 0);
        // Built by hand rather than through splash(), so permissions are not granted beforehand
        // and the request can be seen.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        SplashActivity splash = controller.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(SplashActivity.EXTERNAL_STORAGE_REQUEST, asked.requestCode);
        // When a rationale may be shown, a denial asks again: the last request is a new object and
        // no toast appears.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        answer(splash, asked.requestedPermissions, PackageManager.PERMISSION_DENIED);
        assertNotSame(asked, shadowOf(splash).getLastRequestedPermission());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Without a rationale, a denial shows the storage toast and the splash opens nothing
        // within 500 ms.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        answer(splash, asked.requestedPermissions, PackageManager.PERMISSION_DENIED);
        assertEquals("需要赋予存储权限", ShadowToast.getTextOfLatestToast());
        assertNull(AppRunner.next(500));

        AppRunner.grantPermissions();
        // The answer is delivered between pause and resume. The second started() returning null
        // shows the granted path starts exactly one screen.
        controller.pause();
        answer(splash, asked.requestedPermissions, PackageManager.PERMISSION_GRANTED);
        controller.resume();
        assertTrue(started(10000) != null);
        assertNull(started(1000));
    }

    @Test
    public void aForcedUpdateDownloadsTheApkWithProgressAndHandsItToTheInstaller() throws Exception {
        // This version code makes the splash offer an update, unlike 999 in the first test. The
        // force flag makes the dialog non-cancelable, with no negative button.
        update().addProperty("ANDROID_VERSION_CODE", "2019090927");
        update().addProperty("ANDROID_FORCE_UPDATE", "1");
        SplashActivity splash = splash();
        AlertDialog dialog = updateDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Pressing update downloads the apk. By the time the installer intent arrives, the
        // progress text reads 100% and the progress bar is still visible.
        Intent install = started(10000);
        assertEquals("下载进度  100%", ((TextView) splash.findViewById(R.id.splash_processtext)).getText().toString());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.line_upload).getVisibility());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The apk at APP_DIR/parent.apk is exposed through the FileProvider authority, with read
        // permission granted to the installer.
        assertEquals(FileProvider.getUriForFile(splash, "com.sylavik.edu.parent.fileprovider", new File(Constant.APP_DIR, "parent.apk")), install.getData());
    }

    @Test
    public void anOptionalUpdateCanBeCancelledAndAFailedOrAlteredDownloadInstallsNothing() throws Exception {
        update().addProperty("ANDROID_VERSION_CODE", "2019090927");
        update().addProperty("ADV_WAIT_TM", 0);
        splash();
        // Declining an optional update lets the splash go on to MainActivity.
        updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(AppRunner.next(1000) instanceof MainActivity);

        // With a download path the server does not serve, the download fails: a failure toast, a
        // hidden progress bar and nothing started.
        update().addProperty("ANDROID_DOWNLOAD_URL", "download/missing.apk");
        SplashActivity splash = splash();
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.line_upload).getVisibility());
        assertNull(started(300));

        // The download URL is restored from the saved copy but paired with an ANDROID_UPDATE_MD5
        // the file does not match. The download still reaches 100%, yet no installer is started.
        update().add("ANDROID_DOWNLOAD_URL", savedUpdate.get("ANDROID_DOWNLOAD_URL"));
        update().addProperty("ANDROID_UPDATE_MD5", "0123456789abcdef0123456789abcdef");
        splash = splash();
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView progress = splash.findViewById(R.id.splash_processtext);
        until(() -> progress.getText().toString().equals("下载进度  100%"), 10000);
        assertNull(started(1000));
    }

    @Test
    public void anAdOfANewBatchCountsDownOrIsSkippedAndIsShownOncePerBatch() throws Exception {
        // A batch number unique to this run makes the ad count as unseen.
        update().addProperty("APP_ADV_BATCHNO", "i6-" + System.nanoTime());
        SplashActivity splash = splash();
        View skip = splash.findViewById(R.id.jump_ll);
        TextView time = splash.findViewById(R.id.time_tv);
        until(() -> skip.getVisibility() == View.VISIBLE, 10000);
        // The countdown starts at 3s with the ad picture set; once it runs out, MainActivity is
        // started.
        assertEquals("3s", time.getText().toString());
        assertTrue(((ImageView) splash.findViewById(R.id.splash_iv)).getDrawable() != null);
        until(() -> time.getText().toString().equals("2s"), 3000);
        Intent next = started(5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        update().addProperty("APP_ADV_BATCHNO", "i6-" + System.nanoTime());
        splash = splash();
        View skip2 = splash.findViewById(R.id.jump_ll);
        until(() -> skip2.getVisibility() == View.VISIBLE, 10000);
        // Skipping starts MainActivity at once, without waiting out the countdown.
        skip2.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(AppRunner.app()).getNextStartedActivity().getComponent().getClassName());

        // With the same batch again, no ad is shown and the skip view stays gone, but the splash
        // still moves on.
        splash = splash();
        assertTrue(started(10000) != null);
        assertEquals(View.GONE, splash.findViewById(R.id.jump_ll).getVisibility());

        // backed out of during the countdown: nothing opens after it
        update().addProperty("APP_ADV_BATCHNO", "i6-" + System.nanoTime());
        // A controller gives the test the pause, stop and destroy steps that follow backing out
        // mid-countdown.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        View skip3 = controller.get().findViewById(R.id.jump_ll);
        until(() -> skip3.getVisibility() == View.VISIBLE, 10000);
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        assertNull(started(4000));

        // an ad picture that fails to load: the splash goes on
        update().addProperty("APP_ADV_BATCHNO", "i6-" + System.nanoTime());
        update().addProperty("ADV_AFFIX_PATH", "upload/missing.gif");
        splash();
        assertTrue(started(10000) != null);
    }

    @Test
    public void aNewGuideBatchOpensTheGuideOnceAndItsSkipGoesToTheMainScreen() throws Exception {
        update().addProperty("ADV_WAIT_TM", 0);
        // A new guide batch opens the guide once; the next splash, with the same batch, goes
        // straight to MainActivity.
        BackendServer.data().getAsJsonObject("guide").addProperty("guide_batchno", "i6-" + System.nanoTime());
        splash();
        Activity guide = AppRunner.next(10000);
        assertTrue(guide instanceof GuideActivity);
        AppRunner.click(guide, R.id.tv_guide_skip);
        assertTrue(AppRunner.next(1000) instanceof MainActivity);

        splash();
        assertTrue(AppRunner.next(10000) instanceof MainActivity);

        // a failed guide or config request: the splash goes on
        BackendServer.data().remove("guide");
        splash();
        assertTrue(AppRunner.next(10000) instanceof MainActivity);
        // tearDown puts both removed keys back for later tests.
        BackendServer.data().remove("update");
        splash();
        assertTrue(AppRunner.next(10000) instanceof MainActivity);
    }

    @Test
    public void aCrashIsSavedAndSentByTheRestartedSplashAndALeftReportAtTheNextStart() throws Exception {
        update().addProperty("ADV_WAIT_TM", 0);
        // received is the server's live array, so it grows as crashes arrive; before marks where
        // this test's reports start.
        JsonArray received = BackendServer.crashes();
        int before = received.size();
        // An uncaught exception on a fresh thread reaches the default handler, UJCrashHandler. It
        // kills the process, writes one .cr report into the files dir and restarts SplashActivity
        // with the stack trace as ERROR_MSG.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("i6 crash");
        });
        crashing.start();
        crashing.join(10000);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        File[] reports = AppRunner.app().getFilesDir().listFiles((dir, name) -> name.endsWith(".cr"));
        assertEquals(1, reports.length);
        Intent restart = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        String trace = restart.getStringExtra(Constant.CrashConst.ERROR_MSG);
        assertTrue(trace, trace.contains("IllegalStateException: i6 crash"));

        AppRunner.grantPermissions();
        // The restarted splash sends the trace it was given, unchanged, as error_msg.
        AppRunner.launch(restart);
        until(() -> received.size() == before + 1, 10000);
        assertEquals(trace, received.get(before).getAsJsonObject().get("error_msg").getAsString());

        ((UjoyApplication) AppRunner.app()).onCreate();
        // Application.onCreate, run again just above as at a next start, sends the report left on
        // disk and then deletes its file.
        until(() -> received.size() == before + 2 && !reports[0].exists(), 10000);
        assertTrue(received.get(before + 1).getAsJsonObject().get("error_msg").getAsString().contains("i6 crash"));
    }

    private static JsonObject update() {
        return BackendServer.data().getAsJsonObject("update");
    }

    /**
     * The launcher's own intent for this package, so the splash is reached through the manifest's
     * launcher entry.
     */
    private static Intent launcher() {
        return AppRunner.app().getPackageManager().getLaunchIntentForPackage(AppRunner.app().getPackageName());
    }

    /**
     * Grants permissions first, so the splash makes no permission request and goes on.
     */
    private static SplashActivity splash() throws Exception {
        AppRunner.grantPermissions();
        return (SplashActivity) AppRunner.launch(launcher());
    }

    /** The system's answer to the splash's permission request, as the permission dialog gives it. */
    private static void answer(Activity activity, String[] permissions, int result) {
        // Both entries of the results array carry the same answer. Dispatching under the
        // requestPermissions tag makes Activity route the answer to its permission callback with
        // EXTERNAL_STORAGE_REQUEST.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result});
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:",
                SplashActivity.EXTERNAL_STORAGE_REQUEST, Activity.RESULT_OK, data);
    }

    private static AlertDialog updateDialog() throws Exception {
        // Waits for an alert dialog that is showing, then checks it has the update title before
        // returning it.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新版本更新", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    /** The next activity the app starts, not launched; null on time-out. */
    private static Intent started(long millis) throws InterruptedException {
        // Checks every 50 ms until the deadline. getNextStartedActivity consumes the intent it
        // returns, so a later call sees only a later start.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            AppRunner.run(50);
            Intent intent = shadowOf(AppRunner.app()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        }
        return null;
    }

    private static void until(Callable<Boolean> condition, long millis) throws Exception {
        // The condition is checked before the deadline, so a condition already true passes without
        // running anything; otherwise the loop fails with an AssertionError once millis have
        // passed.
        for (long end = System.currentTimeMillis() + millis; !condition.call(); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            AppRunner.run(50);
        }
    }
}
