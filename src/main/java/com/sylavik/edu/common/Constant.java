/*
 * Holds shared constants: route fragments that are appended to the H5 base address, keys for login
 * data, the crash-restart extras and the shared-preference entries, and file paths on external
 * storage.
 */
package com.sylavik.edu.common;

import android.os.Environment;

import java.io.File;

public class Constant {
    /**
     * The fragments start with "/" and carry "#/" client-side routes, so callers append them
     * directly to a base address.
     */
    public static final String COLLECTION = "/#/collectList";// 我的收藏
    public static final String RESULT =  "/#/result/list";// 课程学习报告
    public static final String COMMENT =  "/#/evaluate/list";// 课程评价
    public static final String ORDER =  "/#/order/list";// 我的订单
    public static final String COURSE_URL = "/#/courseDetail";// 课程详情
    public static final String MY_COURSE_URL = "/#/course/myList";// 我的订课
    public static final String CHILD_ACTIVITY = "/#/activity/list"; // 首页活动
    public static final String ACTIVITY = "/#/activity/myList"; // 我的活动
    public static final String ORGNIZATION = "/#/organizationDetail"; // 机构首页
    public static final String NEWS = "/?tdsourcetag=s_pcqq_aiomsg#/educationInfoList"; // 教育资讯
    public static final String SEARCH_URL = "/?tdsourcetag=s_pcqq_aiomsg#/search"; // 搜索
    public static final String MENU_URL = "/#/allList/list"; // 全部课程
    public static final String DEATLL_ACTIVITY = "/#/activity/detail"; // 首页活动详情
    /**
     * Ends with "news_uuid=", so the caller appends the news id straight after it.
     */
    public static final String DEATLL_NEWS = "/#/educationDetail?news_uuid="; // 教育资讯详情

    public static class Login {
        public static final String Login = "Login20180507"; //登录
        public static final String USER_NAME = "userName"; //用户名
    }

    public interface H5Login {
        String LOGIN_STUDENT_INFO = "1"; //登录学生信息标识
    }

    /**
     * Extra names that UJCrashHandler puts on the intent that restarts the app at the splash
     * screen.
     */
    public interface CrashConst {
        String LOGIN_ID = "LOGIN_ID";//登录ID
        String ERROR_MSG = "ERROR_MSG";//错误信息
    }

    /**
     * Evaluated once at class load; the trailing separator lets the paths below append names
     * directly.
     */
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.sylavik.edu.parent" + File.separator;// APP目录
    public static final String APP_IMAGE_DIR = Constant.APP_DIR + "images" + File.separator;// 图片目录
    public static final String APP_UPLOADING_DIR = Constant.APP_DIR + "uploading" + File.separator;// 上传目录
    /**
     * The database file sits directly in APP_DIR, not inside DB_DIR.
     */
    public static final String DB_PATH = Constant.APP_DIR + "ujoy.db";// 数据库文件名
    public static final String DB_DIR = Constant.APP_DIR + "db" + File.separator;// 数据库文件夹名

    /**
     * SplashBiz uses the *_KEY values as preference names and the BACHNO values as keys. Changing
     * any string here loses the values already cached under the old one.
     */
    public interface SharePreference {
        String SPLASH_KEY = "SPLASH_KEY"; //引导页key
        String ADV_BACHNO = "ADV_BACHNO"; //引导页批次号
        String GUIDE_KEy = "GUIDE_KEy"; //导航页key
        String GUIDE_BACHNO = "GUIDE_BACHNO"; //导航页批次号
    }

}
