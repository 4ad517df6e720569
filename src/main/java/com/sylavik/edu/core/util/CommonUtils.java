/*
 * Static helpers shared across the app, keeping no state of their own: login checks, image loading
 * through Universal Image Loader, status bar handling, unit conversion, input checks, version and
 * install, logout, map and dial intents, and date text conversion. The status bar helpers work as
 * a pair: hideStatusBar lets the window draw under the bar, and changeToolViewHeight then moves a
 * top view down by the bar's height. Most methods need a Context only to reach resources, the
 * package manager or preferences.
 */
package com.sylavik.edu.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sylavik.edu.common.Constant;
import com.sylavik.edu.common.bean.login.BaseInfo;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    public static boolean isLogin() {
        // The login state depends only on whether BaseInfo holds a user item; deleteDatabase
        // clears that item.
        return BaseInfo.getInstance().getmUserInfoItem() != null;
    }

    public static void initImageLoader(Context context) {
        // Must run once before any displayImage call, because ImageLoader.getInstance needs its
        // configuration first.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options).build());
    }

    /** defaultRes -1: no placeholder. */
    public static void displayImage(String url, ImageView imageView, int defaultRes) {
        displayImage(url, imageView, defaultRes, null);
    }

    public static void displayImage(String url, ImageView imageView, int defaultRes, ImageLoadingListener listener) {
        // Options are built fresh for each call so the placeholder can vary, and they repeat the
        // cache flags because explicit options replace the configured defaults.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
        if (defaultRes != -1) {
            // One resource covers loading, an empty URL and a failure.
            builder.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes);
        }
        ImageLoader.getInstance().displayImage(url, imageView, builder.build(), listener);
    }

    /** The screens that call setLight/WhiteStatusBarTxt draw below a transparent status bar. */
    public static boolean isStatusBarHide() {
        // True from API 21, where a window can set its own status bar colour.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static void setLightStatusBarTxt(Activity activity) {
        hideStatusBar(activity, true);
    }

    public static void setWhiteStatusBarTxt(Activity activity) {
        hideStatusBar(activity, false);
    }

    private static void hideStatusBar(Activity activity, boolean darkText) {
        Window window = activity.getWindow();
        // Translucent status adds its own shade, so it is cleared and the window paints the bar
        // itself, here fully transparent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN puts the content under the bar, and LAYOUT_STABLE keeps the insets
        // steady while the bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Dark status bar icons exist only from API 23; on older versions darkText has no effect
        // and the text stays white.
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** Moves a view that sits at the top of the window out from under the status bar. */
    public static void changeToolViewHeight(Activity activity, View view) {
        int statusBar = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that fills its parent can't grow, so its top margin moves instead. Otherwise a
        // fixed height grows by the bar height and the top padding grows by the same amount, so a
        // 48 px bar with a 24 px status bar becomes 72 px with 24 px more padding. Views with
        // WRAP_CONTENT only get the padding.
        if (params.height == ViewGroup.LayoutParams.MATCH_PARENT && params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += statusBar;
        } else {
            if (params.height > 0) {
                params.height += statusBar;
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBar, view.getPaddingRight(), view.getPaddingBottom());
        }
        // Setting the params again requests a new layout; calling this twice on the same view adds
        // the offset twice.
        view.setLayoutParams(params);
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's status bar dimension. If that resource is missing it uses 24 dp,
        // for example 24 × 3 + 0.5 truncated to 72 px at density 3.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : (int) dip2px(context, 24);
    }

    public static float dip2px(Context context, float dp) {
        // The added 0.5 makes an int cast round to the nearest pixel; for example, 11 dp at
        // density 1.5 gives 16.5 + 0.5 = 17.
        return dp * getDensity(context) + 0.5f;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean checkPhoneNumStrict(String phone) {
        // Accepts exactly eleven digits, starting with 1 and with a second digit from 3 to 9: a
        // number beginning 13 passes, while one beginning 12, or one with spaces or a country
        // prefix, fails.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isNumber(String text) {
        // Needs at least one digit and nothing else, so signs, decimal points and spaces fail.
        return text != null && text.matches("\\d+");
    }

    public static String getVersion(Context context) {
        try {
            // Any failure in the lookup gives an empty string here, and 0 in getVersionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Opens the system installer; the file is handed over through the app's FileProvider. */
    public static void installApp(String apkPath, Context context) {
        File file = new File(apkPath);
        // From API 24 file URIs can't be handed to other apps, so a content URI is taken from the
        // provider whose authority is the package name plus .fileprovider. That provider must be
        // declared with a path that covers apkPath.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows a non-Activity context to start the installer, and READ_URI_PERMISSION
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** Logs out: deletes the user's local database (the file DBManager opens) and the login. */
    public static void deleteDatabase(Context context) {
        // The file name is built from the user name saved in the login preferences, so that entry
        // must still be present when this runs.
        String userName = context.getSharedPreferences(Constant.Login.Login, Context.MODE_PRIVATE).getString(Constant.Login.USER_NAME, "");
        SQLiteDatabase.deleteDatabase(new File(Constant.DB_DIR + "ttj_" + userName + ".db"));
        // After this, isLogin returns false.
        BaseInfo.getInstance().setmUserInfoItem(null);
    }

    /** Offers the installed map apps to navigate to the place. */
    public static void showNavigationDialog(Activity activity, String name, String lat, String lng, String address) {
        String label = TextUtils.isEmpty(name) ? address : name;
        // A geo URI that any map app can handle: the point is given twice, as the centre and as
        // the query, with the label in parentheses and URI-encoded. For example, lat 30.5, lng
        // 114.3 and name "A B" give geo:30.5,114.3?q=30.5,114.3(A%20B).
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(label) + ")"));
        // startActivity would throw if no app could handle the intent, so a toast is shown
        // instead.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            CustomToast.showToast(activity, "未安装地图应用");
            return;
        }
        // The chooser asks the user each time and does not use a saved default app.
        activity.startActivity(Intent.createChooser(intent, "选择导航应用"));
    }

    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
        // permission.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** "yyyy-MM-dd HH:mm:ss" as sent in REC_CRT_TS, shown to the minute. */
    public static String getMsgDate(String time) {
        // Drops the seconds; text that fails to parse comes back unchanged.
        return reformat(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
    }

    /** The birth date as sent to the server. */
    public static String getDayTime(Date date) {
        // The fixed locale keeps the output the same whatever the device's locale settings are.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static String getStringDate(Date date) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(date);
    }

    /** A stored birth date (getDayTime's form) for display. */
    public static String getPauseStringData(String day) {
        return reformat(day, "yyyy-MM-dd", "yyyy年MM月dd日");
    }

    private static String reformat(String text, String from, String to) {
        // Null gives an empty string and text that fails to parse is returned as it came, so
        // callers always have something to show.
        if (text == null) {
            return "";
        }
        try {
            // New formatters are made on each call because SimpleDateFormat is not thread-safe;
            // parse reads only a leading match, so text after a valid date is ignored.
            return new SimpleDateFormat(to, Locale.CHINA).format(new SimpleDateFormat(from, Locale.CHINA).parse(text));
        } catch (ParseException e) {
            return text;
        }
    }
}
