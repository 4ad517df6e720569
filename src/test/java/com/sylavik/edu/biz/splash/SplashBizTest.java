/*
 * Checks that SplashBiz reports an unseen batch as new and a stored one as seen, and that the ad
 * and guide batches are remembered separately.
 */
package com.sylavik.edu.biz.splash;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashBizTest {

    @Test
    public void aNewBatchIsStoredOnceAndAdAndGuideBatchesStayApart() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(SplashBiz.isSameAdvBach(context, "7"));
        assertTrue(SplashBiz.isSameAdvBach(context, "7"));
        assertFalse(SplashBiz.isSameGuideBach(context, "7"));
        assertTrue(SplashBiz.isSameGuideBach(context, "7"));
        // Changing the ad batch to 8 must leave the stored guide batch untouched, so 7 still
        // counts as seen.
        assertFalse(SplashBiz.isSameAdvBach(context, "8"));
        assertTrue(SplashBiz.isSameGuideBach(context, "7"));
    }
}
