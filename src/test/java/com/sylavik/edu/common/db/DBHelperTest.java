/*
 * Round-trips one UserInfoItem through OrmSupport on a database opened by DBHelper under
 * Robolectric: insert, existence check, a query by login_id, then a delete.
 */
package com.sylavik.edu.common.db;

import android.database.sqlite.SQLiteDatabase;

import com.sylavik.edu.common.bean.login.UserInfoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void aUserIsStoredFoundAndDeletedInTheHelpersTable() throws Exception {
        // Every OrmSupport call below uses this one writable handle, so insert, query and delete
        // all work on the same table.
        SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication(), "test.db", null, 1).getWritableDatabase();
        OrmSupport orm = OrmSupport.getInstance();
        UserInfoItem item = new UserInfoItem();
        item.setUserId("u1");
        item.setParentId("p1");
        item.setLoginId("13800001111");
        orm.insert(db, item);

        assertTrue(orm.isExist(db, item));
        // Only the selection and its argument are given, and the query must map the row back to a
        // bean so the parent id survives the round trip.
        List<UserInfoItem> found = orm.query(db, UserInfoItem.class, null, "login_id = ?",
                new String[]{"13800001111"}, null, null, null);
        assertEquals(1, found.size());
        assertEquals("p1", found.get(0).getParentId());

        // The returned count is the number of rows removed, exactly one for the single insert.
        assertEquals(1, orm.delete(db, item));
        assertFalse(orm.isExist(db, item));
    }
}
