/*
 * Calls HomeInteractor.requestProduct against BackendServer and records each listener callback
 * into one shared list in arrival order. awaitEnd idles the main looper until the end marker is
 * recorded, and the test then reads the begin marker and the reply bean by position. The first
 * page near the given point returns two courses, nearest first, with distances; a second page
 * without a position returns none.
 */
package com.sylavik.edu.home.interactor;

import android.os.Looper;

import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.home.HomeProductResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeInteractorTest {

    /** Callbacks in order: "begin", the reply bean, "fail", "end". */
    static final List<Object> events = new ArrayList<>();

    /**
     * Shared by both tests; setUp clears it so each test starts empty.
     */
    static final HomeInteractor.OnHomeInteractorListener listener = new HomeInteractor.OnHomeInteractorListener() {
        public void onBegin() { events.add("begin"); }
        public void onEnd() { events.add("end"); }
        public void onSuccess(RequestReponse response) { events.add(response); }
        public void onFail(RequestReponse response) { events.add("fail"); }
    };

    /** Idles the main looper until the call has ended (Rx delivers through it). */
    public static void awaitEnd(List<Object> events) throws InterruptedException {
        // Sleeps 20 ms between idles and fails once ten seconds pass without an end marker.
        for (long end = System.currentTimeMillis() + 10000; !events.contains("end"); Thread.sleep(20)) {
            assertTrue("no reply in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void setUp() {
        BackendServer.start();
        events.clear();
    }

    @Test
    public void productsComeBackPagedNearestFirstWithTheirDistance() throws Exception {
        new HomeInteractor().requestProduct(RuntimeEnvironment.getApplication(), null, "1", "1", "20",
                "31.2304", "121.4837", listener);
        awaitEnd(events);

        assertEquals("begin", events.get(0));
        HomeProductResponse reply = (HomeProductResponse) events.get(1);
        assertEquals(2, reply.getCourseList().size());
        assertEquals("c1", reply.getCourseList().get(0).getCourse_uuid());
        // The nearer course comes first, its distance shown in metres; the farther one is shown in
        // km.
        assertEquals("951m", reply.getCourseList().get(0).getDistance());
        assertEquals("1.9km", reply.getCourseList().get(1).getDistance());
        assertEquals(0, reply.getInsList().size());

        events.clear();
        // Both matching courses fit on page one, so page two with empty coordinates brings an
        // empty course list.
        new HomeInteractor().requestProduct(RuntimeEnvironment.getApplication(), null, "1", "2", "20", "", "", listener);
        awaitEnd(events);
        assertEquals(0, ((HomeProductResponse) events.get(1)).getCourseList().size());
    }
}
