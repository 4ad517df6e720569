/*
 * Builds AdWebContentActivityNew from an intent carrying URL and TITLE extras, then calls its
 * "mobile" bridge with the reflective js helper shared with AdWebContentActivityTest. The checks
 * cover which bridge methods exist, what login and navigation start or show, and that pausing
 * reloads the page. They also cover how the back key walks the WebView history before the activity
 * finishes, and that an empty URL loads nothing.
 */
package com.sylavik.edu.web;

import android.app.Activity;
import android.content.Intent;

import com.sylavik.edu.AppRunner;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static com.sylavik.edu.web.AdWebContentActivityTest.js;
import static com.sylavik.edu.web.AdWebContentActivityTest.pressBack;
import static com.sylavik.edu.web.AdWebContentActivityTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** H5 pages in AdWebContentActivityNew with the reduced "mobile" bridge. */
@RunWith(RobolectricTestRunner.class)
public class AdWebContentActivityNewTest {

    /**
     * A fixed address, only ever compared with what the shadow WebView recorded. Unlike
     * AdWebContentActivityTest, it does not depend on WebUrl.
     */
    static final String PAGE = "http://host/apph5/#/activity/detail?id=a1";

    @Before
    public void setUp() {
        AppRunner.startServer();
    }

    @Test
    public void theReducedBridgeLogsInNavigatesAndCloses() throws Exception {
        ActivityController<AdWebContentActivityNew> controller = open(PAGE);
        Activity page = controller.get();
        assertEquals(PAGE, web(page).getLastLoadedUrl());
        assertEquals("活动", ((ToolBarActivity) page).getMTitleTV().getText().toString());
        // js throws NoSuchMethodException when no @JavascriptInterface method has that name.
        // Reaching fail therefore means the reduced bridge exposes takePicture.
        try {
            js(page, "takePicture", "1", "1", "1");
            fail("takePicture is not in the reduced bridge");
        } catch (NoSuchMethodException expected) {
        }

        js(page, "login");
        // The login screen is started for a result, so it shows up in the for-result queue. Only
        // its target class is checked, and it is never finished here.
        Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        js(page, "navigation", "少年宫", "31.23", "121.47", "人民大道");
        assertEquals("未安装地图应用", ShadowToast.getTextOfLatestToast());

        // Pausing through the controller must cause exactly one WebView reload, counted from zero
        // on the freshly built activity.
        controller.pause();
        assertEquals(1, web(page).getReloadInvocations());
        js(page, "back");
        assertTrue(page.isFinishing());
    }

    @Test
    public void theBackKeyGoesBackInThePageThenClosesAndAnEmptyUrlIsToldOf() throws Exception {
        Activity page = open(PAGE).get();
        ShadowWebView web = web(page);
        // Two history entries give the WebView somewhere to go back to. The first back press
        // therefore calls goBack and keeps the activity open. Once that step is used, the second
        // press finishes it.
        web.pushEntryToHistory(PAGE);
        web.pushEntryToHistory(PAGE + "&tab=2");
        pressBack(page);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        pressBack(page);
        assertTrue(page.isFinishing());

        // An empty URL extra must produce the empty-URL toast and leave the WebView with no loaded
        // URL.
        Activity empty = open("").get();
        assertEquals("网址为空", ShadowToast.getTextOfLatestToast());
        assertNull(web(empty).getLastLoadedUrl());
    }

    /**
     * setup() takes the activity through create, start and resume, so the page is loaded and the
     * bridge registered before any test calls into it.
     */
    private static ActivityController<AdWebContentActivityNew> open(String url) {
        return Robolectric.buildActivity(AdWebContentActivityNew.class, new Intent(AppRunner.app(), AdWebContentActivityNew.class)
                .putExtra(AdWebContentActivityNew.URL, url).putExtra(AdWebContentActivityNew.TITLE, "活动")).setup();
    }
}
