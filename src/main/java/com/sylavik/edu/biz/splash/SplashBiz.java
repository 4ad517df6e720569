/*
 * Tells whether the splash-ad batch and the guide-page batch are the same as the ones seen last
 * time, using numbers cached in shared preferences. On a mismatch the new number is stored, so a
 * given batch reports "new" only once.
 */
package com.sylavik.edu.biz.splash;

import android.content.Context;

import com.sylavik.edu.common.Constant;
import com.sylavik.edu.core.util.SharedPreferencesUtil;

public class SplashBiz {

    /**
     * 判断是否是同一批引导页
     *
     * @param context 上下文
     * @param bachNo  本次批次号
     * @return true 缓存引导页和本次引导页是同一批，否则缓存本次批次号并返回false
     */
    public static boolean isSameAdvBach(Context context, String bachNo) {
        // Until a number is cached the empty fallback is compared, so the first real batch number
        // counts as new and is stored.
        String bachNoCache = SharedPreferencesUtil.getString(context, Constant.SharePreference.SPLASH_KEY, Constant.SharePreference.ADV_BACHNO, "");
        if (bachNoCache.equals(bachNo)) {
            return true;
        } else {
            SharedPreferencesUtil.save(context, Constant.SharePreference.SPLASH_KEY, Constant.SharePreference.ADV_BACHNO, bachNo);
            return false;
        }
    }

    /**
     * 判断是否是同一批导航页
     *
     * @param context 上下文
     * @param bachNo  本次导航页批次号
     * @return true 是同一批，否则不是
     */
    public static boolean isSameGuideBach(Context context, String bachNo) {
        // A separate preference name and key keep the guide batch apart from the ad batch, so each
        // is tracked on its own.
        String bachNoCache = SharedPreferencesUtil.getString(context, Constant.SharePreference.GUIDE_KEy, Constant.SharePreference.GUIDE_BACHNO, "");
        if (bachNoCache.equals(bachNo)) {
            return true;
        } else {
            SharedPreferencesUtil.save(context, Constant.SharePreference.GUIDE_KEy, Constant.SharePreference.GUIDE_BACHNO, bachNo);
            return false;
        }
    }
}
