/*
 * Exercises the messages tab of the main screen against BackendServer's shared "messages" array:
 * the system and course lists, paging when the list is dragged to its end, the empty state after a
 * failed load, and a row's detail. Tests append to that array, so setUp keeps a deep copy and
 * tearDown puts it back. The helpers find the list of the tab on show, count rows from the
 * adapter's data, and drag with slow touch events, so paging starts the way it would under a
 * finger.
 */
package com.sylavik.edu.message;

import android.app.Activity;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.core.util.CommonUtils;
import com.sylavik.edu.home.MainActivity;
import com.sylavik.edu.message.adapter.MessageAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The messages tab (system and course lists, paging, the empty state) and the message detail. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * The copy is a deepCopy because a plain reference would be the same array that the tests
     * append to.
     */
    private JsonArray operatorMessages;

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
        operatorMessages = BackendServer.data().getAsJsonArray("messages").deepCopy();
    }

    @After
    public void tearDown() {
        // Restoring the copy drops the messages this test added, which would otherwise change the
        // counts in later tests.
        BackendServer.data().add("messages", operatorMessages);
        CommonUtils.deleteDatabase(AppRunner.app());
    }

    @Test
    public void eachTabListsItsMessagesAndPagesAtTheEnd() throws Exception {
        addSystemMessages(20);
        Activity main = openMessages("13900090001");
        RecyclerView system = shownList(main);
        // The 20 added messages and the 2 system messages already in the data make 22; the first
        // page shows 20 of them.
        assertEquals(20, rows(system));
        assertEquals("版本更新", title(system, 0));
        // The selected tab's label is 28 sp and the other is 18 sp; the course case below swaps
        // the two.
        assertLabels(main, 28, 18);

        // A page that fails (no server) keeps the list on show, and the next scroll to the end asks again.
        String server = System.getProperty(BackendServer.PROPERTY);
        System.setProperty(BackendServer.PROPERTY, "http://127.0.0.1:1");
        scrollToEnd(system);
        // The address is restored before the next drag, so the retry reaches the server.
        System.setProperty(BackendServer.PROPERTY, server);
        assertEquals(20, rows(system));
        assertEquals(View.GONE, ((View) system.getParent()).findViewById(R.id.no_data_layout).getVisibility());
        scrollToEnd(system);
        // The retry brings the remaining 2 rows. Index 21 is the message that was added first (i =
        // 0).
        assertEquals(22, rows(system));
        assertEquals("通知0", ((MessageAdapter) system.getAdapter()).getData().get(21).getMSG_TITLE());

        AppRunner.click(main, R.id.course_msg_rb);
        AppRunner.run(1500);
        RecyclerView course = shownList(main);
        assertEquals(1, rows(course));
        assertEquals("上课提醒", title(course, 0));
        assertLabels(main, 18, 28);
    }

    @Test
    public void aShortPageStopsThePaging() throws Exception {
        Activity main = openMessages("13900090002");
        RecyclerView system = shownList(main);
        // Only 2 rows come back, fewer than the 20 of a full page. Messages added to the server
        // afterwards must not appear when the list is dragged to its end.
        assertEquals(2, rows(system));
        addSystemMessages(20);
        scrollToEnd(system);
        assertEquals(2, rows(system));
    }

    @Test
    public void aFailedLoadShowsTheEmptyState() throws Exception {
        AppRunner.registerAndLogIn("13900090003");
        String server = System.getProperty(BackendServer.PROPERTY);
        // Port 0 asks the system for a free port. Closing the socket right away leaves nothing
        // listening there, so requests to that port fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(BackendServer.PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            // The login happened before the address changed, so only the message load fails; null
            // skips a second login.
            Activity main = openMessages(null);
            View shown = (View) shownList(main).getParent();
            assertEquals(0, rows(shownList(main)));
            assertEquals(View.VISIBLE, shown.findViewById(R.id.no_data_layout).getVisibility());
        } finally {
            // Restored in finally, so a failing assertion can't leave later tests pointed at the
            // closed port.
            System.setProperty(BackendServer.PROPERTY, server);
        }
    }

    @Test
    public void aRowOpensItsDetail() throws Exception {
        Activity main = openMessages("13900090004");
        shownList(main).getChildAt(0).performClick();
        Activity detail = AppRunner.next(3000);
        assertTrue(detail instanceof MessageDetailActivity);
        assertEquals("版本更新", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("2019-09-20 10:30", ((TextView) detail.findViewById(R.id.time_tv)).getText().toString());
        assertEquals("新版本已发布。", ((TextView) detail.findViewById(R.id.content_tv)).getText().toString().trim());
    }

    /** Logs the phone in (unless null), starts the main screen and opens its messages tab. */
    private Activity openMessages(String phone) throws Exception {
        if (phone != null) {
            AppRunner.registerAndLogIn(phone);
        }
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRunner.click(main, R.id.btn_message);
        AppRunner.run(1500);
        return main;
    }

    /**
     * Appends system messages (MSG_TYPE "1") titled with their index. The timestamp's day is i +
     * 1, zero-padded, so i = 0 gives 01 and i = 19 gives 20.
     */
    private static void addSystemMessages(int count) {
        for (int i = 0; i < count; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("MSG_TYPE", "1");
            m.addProperty("MSG_TITLE", "通知" + i);
            m.addProperty("MSG_CONTENT", "<p>通知" + i + "</p>");
            m.addProperty("REC_CRT_TS", String.format("2019-08-%02d 08:00:00", i + 1));
            BackendServer.data().getAsJsonArray("messages").add(m);
        }
    }

    /** The list of the tab on show. */
    private static RecyclerView shownList(Activity main) {
        return find(main.findViewById(R.id.message_content));
    }

    /**
     * Depth-first search for the first message_rv that isShown. isShown is false when any ancestor
     * is hidden, which skips the other tab's list. Returns null if no such list is found.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView && view.getId() == R.id.message_rv && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int rows(RecyclerView list) {
        // Counts items in the adapter's data, not laid-out children, so rows off screen are
        // counted too.
        return ((MessageAdapter) list.getAdapter()).getData().size();
    }

    private static String title(RecyclerView list, int row) {
        // row is an index among the laid-out child views, so it reaches only rows that are on
        // screen.
        return ((TextView) list.getChildAt(row).findViewById(R.id.title_tv)).getText().toString();
    }

    private static void assertLabels(Activity main, int system, int course) {
        // Pixels per sp on this display: if 1 sp is 1.5 px, 28 sp must measure 42 px, within 0.01.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, main.getResources().getDisplayMetrics());
        assertEquals(system * sp, ((RadioButton) main.findViewById(R.id.sys_msg_rb)).getTextSize(), 0.01);
        assertEquals(course * sp, ((RadioButton) main.findViewById(R.id.course_msg_rb)).getTextSize(), 0.01);
    }

    /** Drags the list up with a finger, slowly (no fling), until it moves no further, then waits for replies. */
    private static void scrollToEnd(RecyclerView list) throws Exception {
        // The drag runs at mid-width from 7/8 to 1/8 of the height; for a height of 800, that is y
        // 700 to y 100.
        int x = list.getWidth() / 2, top = list.getHeight() / 8, bottom = list.getHeight() * 7 / 8;
        // offset starts at -1, so at least one drag is made. The loop stops when a whole drag
        // leaves the scroll offset unchanged.
        for (int offset = -1; offset != list.computeVerticalScrollOffset(); ) {
            offset = list.computeVerticalScrollOffset();
            long t = SystemClock.uptimeMillis();
            touch(list, MotionEvent.ACTION_DOWN, t, t, x, bottom);
            for (int step = 1; step <= 4; step++) {
                // Four moves 500 ms apart, each a quarter of the distance (550, 400, 250, 100 for
                // a height of 800). The finger then rests until the up at 5000 ms, so the release
                // speed is near zero and no fling starts.
                touch(list, MotionEvent.ACTION_MOVE, t, t + step * 500, x, bottom - (bottom - top) * step / 4);
            }
            touch(list, MotionEvent.ACTION_UP, t, t + 5000, x, top);
            AppRunner.run(300);
        }
        // Gives the page request that reaching the end may have sent time to answer.
        AppRunner.run(1000);
    }

    private static void touch(View view, int action, long down, long at, int x, int y) {
        MotionEvent event = MotionEvent.obtain(down, at, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
