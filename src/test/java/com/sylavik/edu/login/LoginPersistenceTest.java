package com.sylavik.edu.login;

import com.sylavik.edu.AppRunner;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.login.UserInfoItem;
import com.sylavik.edu.core.util.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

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
        String userId = BaseInfo.getInstance().getmUserInfoItem().getUserId();

        AppRunner.restart();
        UserInfoItem stored = BaseInfo.getInstance().getmUserInfoItem();
        assertNotNull(stored);
        assertEquals("13800000046", stored.getLoginId());
        assertEquals(userId, stored.getUserId());

        CommonUtils.deleteDatabase(AppRunner.app());
        AppRunner.restart();
        assertFalse(CommonUtils.isLogin());
    }
}
