/*
 * Process-wide holder of the logged-in user and of the share and download strings. The user is
 * mirrored in the local database: getInstance reads it back once, and setmUserInfoItem rewrites or
 * clears the stored row. Both paths hold the BaseInfo class lock. A static flag stops a database
 * call from re-entering while one is running on the same thread.
 */
package com.sylavik.edu.common.bean.login;

import android.util.Log;

import com.sylavik.edu.common.db.DBManager;

import java.util.List;

/**
 * 全局信息：登录用户（保存在本地数据库，重启后读回）以及启动页下发的分享、下载信息。
 */
public class BaseInfo {

    private static final String TAG = BaseInfo.class.getSimpleName();
    /**
     * Created lazily by getInstance and never replaced; every caller shares this one object.
     */
    private static BaseInfo sInstance;
    // Set while the database is in use: DBManager calls CommonUtils.deleteDatabase (which ends
    // here) when it fails to open, and that must not re-enter it.
    private static boolean sDbBusy;

    /**
     * The in-memory user; it can differ from the stored row after a failed write, because it is
     * assigned before the database is touched.
     */
    private UserInfoItem mUserInfoItem;
    /**
     * The share and download strings are not stored in the database, so they are null after a
     * restart until set again.
     */
    private String SHARE_DESC;
    private String SHARE_TITLE;
    private String ANDROID_DOWNLOAD_URL;

    /**
     * static synchronized locks BaseInfo.class, the same lock setmUserInfoItem takes, so the read
     * and the writes never overlap and sDbBusy is only touched under that lock.
     */
    public static synchronized BaseInfo getInstance() {
        if (sInstance == null) {
            sInstance = new BaseInfo();
            // sInstance is assigned before the read, so a nested getInstance reached from the
            // database returns this object instead of building a second one. If the query throws,
            // the exception leaves getInstance, yet later calls return this instance with a null
            // user.
            sInstance.mUserInfoItem = readStoredUser();
        }
        return sInstance;
    }

    private static UserInfoItem readStoredUser() {
        // Already inside a database call: report no user rather than open the database again.
        if (sDbBusy) {
            return null;
        }
        sDbBusy = true;
        try {
            // Reads a single stored row; null means there is no stored user, or the guard above
            // has fired.
            return DBManager.getInstance().querySingleRecord(UserInfoItem.class, null, null);
        } finally {
            // Cleared in finally, so a throwing query does not leave later reads and writes
            // blocked.
            sDbBusy = false;
        }
    }

    public UserInfoItem getmUserInfoItem() {
        return mUserInfoItem;
    }

    /**
     * Stores the user in the database file of the "userName" login pref (replacing any stored
     * row); null removes the stored user (logout).
     */
    public void setmUserInfoItem(UserInfoItem userInfoItem) {
        // The in-memory field is updated even when the guard below skips the database, so readers
        // always see the latest value.
        synchronized (BaseInfo.class) {
            mUserInfoItem = userInfoItem;
            // A nested call made during a database operation only changes the field; the outer
            // operation owns the database work.
            if (sDbBusy) {
                return;
            }
            sDbBusy = true;
            try {
                // Logout: delete every stored row instead of only the one for the current id, so
                // no earlier user remains.
                if (userInfoItem == null) {
                    DBManager manager = DBManager.getInstance();
                    try {
                        clearStoredUsers(manager);
                    } finally {
                        // CommonUtils.deleteDatabase may have removed the file: open afresh next time.
                        manager.closeDB();
                    }
                } else {
                    // The file was chosen when DBManager opened; LoginActivity has just written a
                    // new "userName", so reopen to store the user in that user's file.
                    DBManager.getInstance().closeDB();
                    // The instance obtained after closeDB is the one used for both the clear and
                    // the insert.
                    DBManager manager = DBManager.getInstance();
                    // Clearing first keeps at most one row in the table, so a later single-record
                    // read returns the user just inserted.
                    clearStoredUsers(manager);
                    manager.insert(userInfoItem);
                }
            } catch (Exception e) {
                // Failures are logged and swallowed; the caller sees no error, and the memory and
                // the database may then disagree.
                Log.e(TAG, "store user failed", e);
            } finally {
                // Reset on every path, so one failed write does not block later ones.
                sDbBusy = false;
            }
        }
    }

    /**
     * Queries every stored user and deletes them one by one; an empty table does nothing. The
     * reflective exceptions it declares are caught by setmUserInfoItem's catch.
     */
    private static void clearStoredUsers(DBManager manager) throws IllegalAccessException, InstantiationException {
        List<UserInfoItem> stored = manager.query(UserInfoItem.class);
        for (UserInfoItem item : stored) {
            manager.delete(item);
        }
    }

    public String getSHARE_DESC() {
        return SHARE_DESC;
    }

    public void setSHARE_DESC(String SHARE_DESC) {
        this.SHARE_DESC = SHARE_DESC;
    }

    public String getSHARE_TITLE() {
        return SHARE_TITLE;
    }

    public void setSHARE_TITLE(String SHARE_TITLE) {
        this.SHARE_TITLE = SHARE_TITLE;
    }

    public String getANDROID_DOWNLOAD_URL() {
        return ANDROID_DOWNLOAD_URL;
    }

    public void setANDROID_DOWNLOAD_URL(String ANDROID_DOWNLOAD_URL) {
        this.ANDROID_DOWNLOAD_URL = ANDROID_DOWNLOAD_URL;
    }
}
