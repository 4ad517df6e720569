/*
 * Follows the edu deep link the way the system would and checks the web page it opens. The linked
 * URL's %s placeholders for user id and parent id are filled with empty strings when logged out
 * and with the user's ids once logged in. A link with no data, or one pointing to another site,
 * leaves JumpAppActivity open and showing an error text.
 */
package com.sylavik.edu.splash;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.WebUrl;
import com.sylavik.edu.common.bean.login.UserInfoItem;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.web.AdWebContentActivityNew;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The edu://edu/?url=... deep link opens the app's own page, with the user's ids filled in. */
@RunWith(RobolectricTestRunner.class)
public class JumpAppActivityTest {


    @Rule
    public final AppRunner.Session session = new AppRunner.Session();

    @Test
    public void aDeepLinkOpensItsPageWithTheUsersIds() throws Exception {
        // read once the stand-in runs: WebUrl takes its address when first loaded
        String page = WebUrl.WEB_ROOT_ADDRESS + "/#/activity/detail";
        // Logged out, both %s become empty, so userid=%s turns into userid=, while id and sign
        // pass through unchanged.
        assertEquals(page + "?repairParams=&&userid=&&parentid=&&id=a1&&sign=a==", follow(page));

        AppRunner.registerAndLogIn("13912000045");
        UserInfoItem user = BaseInfo.getInstance().getmUserInfoItem();
        assertEquals(page + "?repairParams=&&userid=" + user.getUserId() + "&&parentid=" + user.getParentId() + "&&id=a1&&sign=a==", follow(page));
    }

    @Test
    public void aLinkWithoutDataOrToAnotherSiteShowsATransferError() throws Exception {
        for (Uri data : new Uri[]{null, Uri.parse("edu://edu/?url=" + Uri.encode("http://other.example/apph5/#/x"))}) {
            // Started explicitly with setClass, so a null data Uri and a foreign host still reach
            // JumpAppActivity.
            Activity jump = Robolectric.buildActivity(JumpAppActivity.class,
                    new Intent(Intent.ACTION_VIEW, data).setClass(AppRunner.app(), JumpAppActivity.class)).setup().get();
            assertEquals("传输错误", ((TextView) jump.findViewById(R.id.detail)).getText().toString());
            assertFalse(jump.isFinishing());
        }
    }

    /** Opens the link as the system would (through the manifest's filter); the page's loaded URL. */
    private static String follow(String url) throws Exception {
        // The whole target URL, template included, is encoded into the single url parameter, so
        // its own ? and && survive as part of that value.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("edu://edu/?url="
                + Uri.encode(url + "?repairParams=&&userid=%s&&parentid=%s&&id=a1&&sign=a==")));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the PackageManager checks that the manifest's filter really maps a
        // browsable edu link to JumpAppActivity.
        ResolveInfo handler = AppRunner.app().getPackageManager().resolveActivity(link, 0);
        assertEquals(JumpAppActivity.class.getName(), handler.activityInfo.name);
        Activity jump = AppRunner.launch(link.setClassName(AppRunner.app(), handler.activityInfo.name));
        Activity page = AppRunner.next(2000);
        // JumpAppActivity only forwards: it finishes, and the page opens in
        // AdWebContentActivityNew, whose WebView's last loaded URL is returned.
        assertTrue(jump.isFinishing());
        assertTrue(page instanceof AdWebContentActivityNew);
        return shadowOf((android.webkit.WebView) page.findViewById(R.id.htmlwebcontent)).getLastLoadedUrl();
    }
}
