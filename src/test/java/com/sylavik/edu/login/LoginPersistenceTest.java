/*
 * Checks that a login is kept in the user's own database, so it survives an app restart, and that
 * deleting that file or making it impossible to open turns the app back to logged out. The class
 * has no teardown, so each test deletes the database at its end.
 */
package com.sylavik.edu.login;

import android.database.sqlite.SQLiteDatabase;

import com.sylavik.edu.AppRunner;
import com.sylavik.edu.R;
import com.sylavik.edu.common.Constant;
import com.sylavik.edu.common.db.DBManager;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.login.UserInfoItem;
import com.sylavik.edu.core.util.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginPersistenceTest {

    @Before
    public void setUp() {
        AppRunner.startServer();
        AppRunner.grantPermissions();
    }

    @Test
    public void aLoginOutlivesARestartUntilLogout() throws Exception {
        AppRunner.registerAndLogIn("13800000046");
        // The id read here is compared with the one reloaded after the restart, which shows that
        // the same stored record came back.
        String userId = BaseInfo.getInstance().getmUserInfoItem().getUserId();
        // A query that fails (no such column) finds nothing and leaves the stored user in place.
        assertNull(DBManager.getInstance().querySingleRecord(UserInfoItem.class, "no_such_column = ?", new String[]{"x"}));

        AppRunner.restart();
        UserInfoItem stored = BaseInfo.getInstance().getmUserInfoItem();
        assertNotNull(stored);
        assertEquals("13800000046", stored.getLoginId());
        assertEquals(userId, stored.getUserId());

        // Once the database is deleted and the app restarted, no user is left, so the login status
        // is read from that file.
        CommonUtils.deleteDatabase(AppRunner.app());
        AppRunner.restart();
        assertFalse(CommonUtils.isLogin());
    }

    @Test
    public void aFileThatWillNotOpenGivesWayToAFreshOneThatKeepsTheNextLogin() throws Exception {
        AppRunner.registerAndLogIn("13800000047");
        // The restart comes before the file is edited; the file is named after the phone number,
        // as in ttj_13800000047.db.
        AppRunner.restart();
        // The user's file now says it is of a later version than the app's, so it won't open.
        SQLiteDatabase later = SQLiteDatabase.openOrCreateDatabase(Constant.DB_DIR + "ttj_13800000047.db", null);
        later.setVersion(2);
        later.close();
        // When the file can't be opened, the login check reports logged out instead of throwing.
        assertFalse(CommonUtils.isLogin());

        // Signing in again with the same phone must leave a new file behind, and that file must
        // keep the login through the next restart.
        AppRunner.signIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000047", "6", R.id.login_btn);
        AppRunner.restart();
        assertTrue(CommonUtils.isLogin());
        CommonUtils.deleteDatabase(AppRunner.app());
    }
}
