/*
 * Drives the app in Robolectric tests through its real screens. A Session rule prepares each test,
 * and helpers build activities, type, click, and run the main looper in short slices until
 * something happens or a time limit passes. run is the basic step, and next, untilFinished,
 * toastAfterClick and sentCode poll with it. Registration and login go through the real register
 * and login activities, with SMS codes read back from BackendServer. restart drops the database
 * handle and the user singleton between simulated processes.
 */
package com.sylavik.edu;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would under Robolectric: the backend stand-in and a position for the
 * location stand-in, the launcher activity, then each activity that a screen starts.
 */
public final class AppRunner {

    /**
     * These are the two storage permissions the splash presenter asks for, plus location and
     * phone-state permissions, all granted up front so screens find them already held.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE};

    private AppRunner() {
    }

    /** Per test: the stand-in and the permissions before, a logout after. */
    public static final class Session extends org.junit.rules.ExternalResource {
        @Override
        protected void before() {
            startServer();
            grantPermissions();
        }

        @Override
        protected void after() {
            // ExternalResource runs this after every test, whether the test passed or failed.
            com.sylavik.edu.core.util.CommonUtils.deleteDatabase(app());
        }
    }

    /** The backend stand-in and the device's position (Shanghai, near the stand-in's courses). */
    public static void startServer() {
        // These are set as system properties in the test JVM before BackendServer starts.
        System.setProperty("edu.location.lat", "31.2304");
        System.setProperty("edu.location.lng", "121.4737");
        BackendServer.start();
        // ButterKnife ignores clicks until the main looper runs the task its last click posted; a
        // test that ends right after a click leaves that task unrun, so clicks start enabled again.
        try {
            // The flag is a static field shared by every debouncing listener, hence the null
            // receiver; a missing class or field fails setup with IllegalStateException.
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        // Only explicit intents work here, because getComponent() must be set; next only passes
        // those.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Idles the main looper, letting replies from the stand-in and timers arrive, for millis. */
    public static void run(long millis) throws InterruptedException {
        // Idles the looper every 20 ms of wall-clock time, so work posted from background threads,
        // such as network replies, is picked up as it arrives.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final idle ensures at least one pass even when millis is 0.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app starts an activity, then launches it; null on time-out. */
    public static Activity next(long timeoutMillis) throws Exception {
        for (long end = System.currentTimeMillis() + timeoutMillis; System.currentTimeMillis() < end; ) {
            run(50);
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // seen once, and intents without a component are dropped while polling.
            Intent started = shadowOf(app()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                return launch(started);
            }
        }
        return null;
    }

    /** Types into the activity's EditText and clicks its view, as a user would. */
    public static void type(Activity activity, int editId, String text) {
        ((android.widget.EditText) activity.findViewById(editId)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Runs the main looper until the activity finishes; false on time-out. */
    public static boolean untilFinished(Activity activity, long timeoutMillis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + timeoutMillis; System.currentTimeMillis() < end; ) {
            run(50);
            // This is checked after every 50 ms slice, so the answer may come up to one slice
            // late.
            if (activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /** What a new process would find: the user singleton and the database opened afresh. */
    public static void restart() throws Exception {
        // Closes the open database and then nulls BaseInfo's static sInstance by reflection, so no
        // user data held in memory carries over to what follows.
        com.sylavik.edu.common.db.DBManager.getInstance().closeDB();
        java.lang.reflect.Field instance = com.sylavik.edu.common.bean.login.BaseInfo.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Registers the phone and logs it in through the app's register and login screens. */
    public static void registerAndLogIn(String phone) throws Exception {
        Activity register = Robolectric.buildActivity(com.sylavik.edu.register.RegisterActivity.class).setup().get();
        // Each screen gets its own SMS purpose, passed as given to BackendServer.smsCode, and both
        // screens must close for this method to return.
        signIn(register, phone, "2", R.id.register_btn);
        Activity login = Robolectric.buildActivity(com.sylavik.edu.login.LoginActivity.class).setup().get();
        signIn(login, phone, "6", R.id.login_btn);
    }

    /** Registers the phone through the app's register screen, without logging in. */
    public static void register(String phone) throws Exception {
        signIn(Robolectric.buildActivity(com.sylavik.edu.register.RegisterActivity.class).setup().get(), phone, "2", R.id.register_btn);
    }

    /**
     * Clicks the screen's send-code link: "60s" counts down in place of the send links, and when
     * the main looper's clock has run 60 s on, only the resend link is left.
     */
    public static void countDown(Activity screen) throws InterruptedException {
        click(screen, R.id.certifer_send_tv);
        run(300);
        android.widget.TextView timer = screen.findViewById(R.id.certifer_timmer_tv);
        // The timer text is recorded only if the send link is hidden; otherwise a marker is
        // recorded that makes the final comparison fail.
        String shown = timer.getVisibility() == View.VISIBLE && screen.findViewById(R.id.certifer_send_tv).getVisibility() != View.VISIBLE
                ? timer.getText().toString() : "send links still shown";
        // idleFor advances Robolectric's looper clock instead of waiting, so the 60-second
        // countdown runs at once.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        shown += " " + timer.getText();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        shown += " " + (timer.getVisibility() == View.VISIBLE) + " " + (screen.findViewById(R.id.certifer_send_tv).getVisibility() == View.VISIBLE)
                + " " + (screen.findViewById(R.id.certifer_rsend_tv).getVisibility() == View.VISIBLE);
        // The expected trace is 60s right after the click and 30s halfway, then the timer and send
        // link hidden and only the resend link shown.
        if (!shown.equals("60s 30s false false true")) {
            throw new AssertionError("countdown, then timer/send/resend shown: " + shown);
        }
    }

    /** Clicks the view and returns the toast it brings (from the screen or the stand-in's reply), or null. */
    public static String toastAfterClick(Activity screen, int id) throws InterruptedException {
        // Reset first, so a toast from an earlier step isn't taken as the one this click brings.
        org.robolectric.shadows.ShadowToast.reset();
        click(screen, id);
        // Idled at least once: ButterKnife ignores a click until its re-enable task has run.
        for (int i = 0; i == 0 || i < 100 && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null; i++) {
            run(50);
        }
        // After up to 100 slices of 50 ms, about five seconds, this is still null if no toast
        // appeared.
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the stand-in to have sent an SMS code to the phone for purpose (rand_type); null on time-out. */
    public static String sentCode(String phone, String purpose) throws InterruptedException {
        String code = null;
        // Polls BackendServer up to 100 times with 50 ms of looper time between tries, about five
        // seconds in all.
        for (int i = 0; i < 100 && code == null; i++) {
            run(50);
            code = BackendServer.smsCode(phone, purpose);
        }
        return code;
    }

    /** Gets the SMS code for purpose from the stand-in and signs in on the register or login screen. */
    public static void signIn(Activity screen, String phone, String purpose, int button) throws Exception {
        type(screen, R.id.phone_et, phone);
        click(screen, R.id.certifer_send_tv);
        // Gives the send-code request 300 ms of looper time before the code is read from
        // BackendServer.
        run(300);
        type(screen, R.id.password_et, BackendServer.smsCode(phone, purpose));
        click(screen, button);
        // Success is judged only by the screen finishing within ten seconds.
        if (!untilFinished(screen, 10000)) {
            throw new AssertionError(screen.getClass().getSimpleName() + " did not close");
        }
    }

    /** Draws the activity's window into target/screens/name.png (needs NATIVE graphics). */
    public static File saveScreen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that hasn't been laid out has width and height 0, and 480 by 800 is used then.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        // Measuring and laying out at exactly the bitmap's size makes the drawing fill the bitmap
        // even if the window was never drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
