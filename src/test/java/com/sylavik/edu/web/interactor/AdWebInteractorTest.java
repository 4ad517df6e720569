/*
 * Calls AdWebInteractor.IsOKDistance against BackendServer and records each listener callback, in
 * order, into events, then waits with HomeInteractorTest.awaitEnd. An unknown course id must end
 * in onFail with a null result. The known course c3 must succeed with result "1".
 */
package com.sylavik.edu.web.interactor;


import com.sylavik.edu.common.bean.AdWeb.postionDistanceResponse;
import com.sylavik.edu.common.bean.IInteractorListener;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.home.interactor.HomeInteractorTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AdWebInteractorTest {

    /**
     * The listener appends "begin", then either the response or "fail" followed by the response,
     * then "end". So index 1 is the response on success or "fail" on failure, and index 2 is the
     * failed response.
     */
    final List<Object> events = new ArrayList<>();
    final IInteractorListener listener = new IInteractorListener() {
        public void onBegin() { events.add("begin"); }
        public void onEnd() { events.add("end"); }
        public void onSuccess(RequestReponse response) { events.add(response); }
        public void onFail(RequestReponse response) { events.add("fail"); events.add(response); }
    };

    @Before
    public void setUp() {
        BackendServer.start();
    }

    @Test
    public void anUnknownCourseIsRefusedAndReachesOnFail() throws Exception {
        // The arguments after the course id are passed as longitude, latitude and "3", with the
        // application as context.
        new AdWebInteractor().IsOKDistance("no-such-course", "121.4837", "31.2304", "3",
                RuntimeEnvironment.getApplication(), listener);
        HomeInteractorTest.awaitEnd(events);
        assertEquals("fail", events.get(1));
        assertNull(((postionDistanceResponse) events.get(2)).getResult());
    }

    @Test
    public void aKnownCourseIsMeasuredFromThePosition() throws Exception {
        new AdWebInteractor().IsOKDistance("c3", "121.4837", "31.2304", "3", RuntimeEnvironment.getApplication(), listener);
        HomeInteractorTest.awaitEnd(events);
        assertEquals("1", ((postionDistanceResponse) events.get(1)).getResult());
    }
}
