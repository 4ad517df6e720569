/*
 * Table mapping for the logged-in user. Each annotation names the column for its field, so a field
 * can be renamed in Java while its stored column keeps its name. BaseInfo clears every row before
 * inserting, so on that path the table holds at most one user.
 */
package com.sylavik.edu.common.bean.login;

import com.sylavik.edu.common.db.DatabaseField;
import com.sylavik.edu.common.db.DatabaseTable;

/**
 * The logged-in user, kept in the one table of the local database.
 */
@DatabaseTable(tableName = "user_info")
public class UserInfoItem {

    /**
     * Primary key: unlike the fields below, it is not marked canBeNull = true, so it must be set
     * before BaseInfo inserts the item.
     */
    @DatabaseField(name = "user_id", isPrimaryKey = true)
    private String userId;

    /**
     * Optional, like the three fields after it; a user stored with only userId set is still valid.
     */
    @DatabaseField(name = "parent_id", canBeNull = true)
    private String parentId;

    @DatabaseField(name = "login_id", canBeNull = true)
    private String loginId;

    @DatabaseField(name = "nick_name", canBeNull = true)
    private String nickName;

    /**
     * The avatar's path or address as a string; no image data is stored in the table.
     */
    @DatabaseField(name = "avatar", canBeNull = true)
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
